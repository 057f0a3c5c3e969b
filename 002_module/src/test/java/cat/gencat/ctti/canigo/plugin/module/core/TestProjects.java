package cat.gencat.ctti.canigo.plugin.module.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;

/**
 * Test helper: project folders holding a minimal pom.xml, and their pom read back.
 */
public final class TestProjects {

    private TestProjects() {
    }

    /**
     * Writes a minimal pom.xml with the given groupId into the folder and returns the folder's path.
     */
    public static String withPom(final File folder, final String groupId) throws IOException {
        Files.write(new File(folder, "pom.xml").toPath(), ("<project xmlns=\"http://maven.apache.org/POM/4.0.0\">"
                + "<modelVersion>4.0.0</modelVersion><groupId>" + groupId + "</groupId><artifactId>app</artifactId>"
                + "<version>1.0</version></project>").getBytes(StandardCharsets.UTF_8));
        return folder.getPath();
    }

    public static Model pom(final String projectLocation) throws Exception {
        try (InputStream in = new FileInputStream(projectLocation + "/pom.xml")) {
            return new MavenXpp3Reader().read(in);
        }
    }
}
