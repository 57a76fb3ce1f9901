/*
 * Reads build.date from the build.properties resource once, when the class initialises, and parses
 * it with a fixed pattern.
 */
package build;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * The build's date, written into build.properties when the app is built.
 */
public final class BuildInfo {
    public static final Date buildDate = readBuildDate();

    static Date readBuildDate() {
        Properties properties = new Properties();
        try (InputStream in = BuildInfo.class.getResourceAsStream("/build.properties")) {
            properties.load(in);
            // Z takes a numeric offset such as +0100, and Locale.US keeps parsing independent of
            // the device locale.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(properties.getProperty("build.date"));
        } catch (IOException | ParseException e) {
            // Read and parse failures surface during class initialisation, so the first use of
            // BuildInfo fails instead of seeing a null date.
            throw new IllegalStateException("build.properties holds no build date", e);
        }
    }
}
