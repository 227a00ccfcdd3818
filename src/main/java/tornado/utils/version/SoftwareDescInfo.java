/*
 * Chooses, at construction, where the software's descriptive strings come from, and every getter
 * then hands the call on to that choice. The package extractor is tried first, then the manifest
 * extractor. The first one whose four strings are all non-null and non-empty is used. If neither
 * passes, the default extractor is kept, and it is never checked.
 */
package tornado.utils.version;

import java.util.Vector;

public class SoftwareDescInfo implements ISoftwareDescExtractor {
    ISoftwareDescExtractor softwareDescExtractor;

    public SoftwareDescInfo() {
        softwareDescExtractor = new SoftwareDescDefaultExtractor();

        Vector<ISoftwareDescExtractor> softwareDescExtractors = new Vector<ISoftwareDescExtractor>();

        softwareDescExtractors.add(new SoftwareDescPackageExtractor());
        softwareDescExtractors.add(new SoftwareDescManifestExtractor());

        for (ISoftwareDescExtractor extractor : softwareDescExtractors) {
            if (isValidInfo(extractor)) {
                softwareDescExtractor = extractor;
                break;
            }
        }
    }

    public String getVersion() {
        return softwareDescExtractor.getVersion();
    }

    public String getSoftwareName() {
        return softwareDescExtractor.getSoftwareName();
    }

    public String getCompanyName() {
        return softwareDescExtractor.getCompanyName();
    }

    public String getFullCopyright() {
        // The regex matches a literal backslash followed by n, so escaped line breaks in the text
        // become real newlines.
        return softwareDescExtractor.getFullCopyright().replaceAll("\\\\n", "\n");
    }

    /**
     * Any exception while reading a value counts as invalid, so a failing source is skipped and
     * not passed on.
     */
    private boolean isValidInfo(ISoftwareDescExtractor softwareDescExtractor)
    {
        try {
            return !(softwareDescExtractor.getCompanyName() == null ||
                    softwareDescExtractor.getCompanyName().length() == 0 ||
                    softwareDescExtractor.getSoftwareName() == null ||
                    softwareDescExtractor.getSoftwareName().length() == 0 ||
                    softwareDescExtractor.getVersion() == null ||
                    softwareDescExtractor.getVersion().length() == 0 ||
                    softwareDescExtractor.getFullCopyright() == null ||
                    softwareDescExtractor.getFullCopyright().length() == 0);
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
