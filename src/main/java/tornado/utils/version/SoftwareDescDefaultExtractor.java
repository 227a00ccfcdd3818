/*
 * Answers every description query with one placeholder string.
 */
package tornado.utils.version;

/**
 * ISoftwareDescExtractor implementation for case of information absence
 */
public class SoftwareDescDefaultExtractor implements ISoftwareDescExtractor {
    /**
     * Single placeholder that every public field below is initialised from.
     */
    private final String UNKNOWN = "[unknown]";

    /**
     * All four public fields share the UNKNOWN value, so each getter returns the identical string.
     */
    public final String SOFTWARE_VERSION    = UNKNOWN;
    public final String SOFTWARE_TITLE      = UNKNOWN;
    public final String SOFTWARE_VENDOR     = UNKNOWN;
    public final String SOFTWARE_COPYRIGHT  = UNKNOWN;

    @Override
    public String getVersion()
    {
        return SOFTWARE_VERSION;
    }

    @Override
    public String getSoftwareName()
    {
        return SOFTWARE_TITLE;
    }

    @Override
    public String getCompanyName()
    {
        return SOFTWARE_VENDOR;
    }

    @Override
    public String getFullCopyright()
    {
        return SOFTWARE_COPYRIGHT;
    }
}
