/*
 * Reads a MANIFEST.MF file from the process's working directory once, at construction, and answers
 * each description query from its main attributes.
 */
package tornado.utils.version;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class SoftwareDescManifestExtractor implements ISoftwareDescExtractor {
    private Attributes attributes;

    SoftwareDescManifestExtractor() {
        try {
            String curDir   = System.getProperty("user.dir");
            // The path becomes a file URI string so it can be opened through URL.
            String pathToManifest  = new File(curDir, "MANIFEST.MF").toURI().toString();

            try (InputStream stream = new URL(pathToManifest).openStream()) {
                Manifest manifest = new Manifest(stream);

                this.attributes = manifest.getMainAttributes();
            }
        }
        catch (Exception e) {  }
    }

    @Override
    public String getVersion() {
        return attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
    }

    @Override
    public String getSoftwareName() {
        return attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
    }

    @Override
    public String getCompanyName() {
        return attributes.getValue(Attributes.Name.IMPLEMENTATION_VENDOR);
    }

    @Override
    public String getFullCopyright() {
        return attributes.getValue("Full-Copyright");
    }
}
