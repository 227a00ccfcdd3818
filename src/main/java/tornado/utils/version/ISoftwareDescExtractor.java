package tornado.utils.version;

interface ISoftwareDescExtractor {
    public String getVersion();

    public String getSoftwareName();

    public String getCompanyName();

    public String getFullCopyright();
}
