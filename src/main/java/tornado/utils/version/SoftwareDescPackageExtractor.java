package tornado.utils.version;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

class SoftwareDescPackageExtractor implements ISoftwareDescExtractor {

    @Override
    public String getVersion() {
        return SoftwareDescPackageExtractor.class.getPackage().getImplementationVersion();
    }

    @Override
    public String getSoftwareName() {
        return SoftwareDescPackageExtractor.class.getPackage().getImplementationTitle();
    }

    @Override
    public String getCompanyName() {
        return SoftwareDescPackageExtractor.class.getPackage().getImplementationVendor();
    }

    @Override
    public String getFullCopyright() {
        // The cast requires the defining class loader to be a URLClassLoader.
        URLClassLoader classLoader = (URLClassLoader) SoftwareDescPackageExtractor.class.getClassLoader();
        URL url;
        String s = null;
        try {
            // findResource searches only this loader's own URLs, not its parents.
            url = classLoader.findResource("META-INF/MANIFEST.MF");
            try (InputStream stream = url.openStream()) {
                Manifest manifest = new Manifest(stream);
                final Attributes mainAttributes = manifest.getMainAttributes();
                s = mainAttributes.getValue("Full-Copyright");
            }
        } catch (IOException e) {

        }

        // Stays null when the attribute is absent or reading throws an IOException.
        return s;
    }
}
