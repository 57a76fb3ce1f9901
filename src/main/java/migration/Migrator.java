/*
 * Resolves a tree Uri into a DocumentTree and copies it recursively into getFilesDir, creating
 * each target folder before writing its files. A folder that can't be listed or created stops the
 * whole copy with an IOException, and files copied before that stay in place.
 */
package migration;

import android.content.Context;
import android.net.Uri;

import documents.DocumentTree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the files under a picked document tree into the app's files folder, keeping the folders.
 */
public final class Migrator {
    public final Context context;

    public Migrator(Context context) {
        this.context = context;
    }

    public void migrate(Uri treeUri) throws IOException {
        copy(DocumentTree.fromTreeUri(context, treeUri), context.getFilesDir());
    }

    void copy(DocumentTree folder, File target) throws IOException {
        // A null listing means the folder can't be read; for the root this is the "Cannot read"
        // failure that MigrationTaskTest expects.
        DocumentTree[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("Cannot read " + folder.getPath());
        }
        // mkdirs also creates missing parents and an existing folder is reused, but a plain file
        // already at that path fails here.
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("Cannot create " + target);
        }
        // One buffer is allocated per folder level, since each recursive call allocates its own.
        byte[] buffer = new byte[8192];
        for (DocumentTree file : files) {
            // FileOutputStream overwrites an existing file of the same name.
            File copy = new File(target, file.getName());
            if (file.isDirectory()) {
                copy(file, copy);
                continue;
            }
            try (InputStream in = file.openInputStream(); OutputStream out = new FileOutputStream(copy)) {
                // Copies until read returns -1; a zero-byte read would also stop the loop, but
                // with a non-empty buffer read doesn't return 0.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
