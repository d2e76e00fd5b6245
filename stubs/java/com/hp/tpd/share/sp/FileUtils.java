// Stand-in for the web framework (not available here): reads "name<delimiter>value" lines from a configuration file.
package com.hp.tpd.share.sp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {

    private FileUtils() {
    }

    /** The trimmed value of the first line naming the property, or null when none does. */
    public static String getProperty(File file, String name, String delimiter) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            int at = line.indexOf(delimiter);
            if (at > 0 && line.substring(0, at).trim().equals(name)) {
                return line.substring(at + delimiter.length()).trim();
            }
        }
        return null;
    }
}
