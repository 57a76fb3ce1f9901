package storage;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;

public final class StoragePaths {
    /**
     * The primary external storage and every volume the mount table shows under /storage or /mnt.
     */
    public static HashSet<String> getMountPoints() {
        HashSet<String> mountPoints = new HashSet<>();
        // The primary volume is listed even when the mount table can't be read.
        mountPoints.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line reads "device mount-point type options ...".
                String[] fields = line.split(" ");
                // Mount points come as written; in /proc/mounts spaces in paths appear escaped as
                // \040.
                if (fields.length > 1 && (fields[1].startsWith("/storage/") || fields[1].startsWith("/mnt/"))) {
                    mountPoints.add(fields[1]);
                }
            }
        } catch (IOException e) {
            // Without a readable mount table only the primary storage is known.
        }
        return mountPoints;
    }
}
