// Stand-in for the support library's DocumentFile over a granted document tree. Without a documents
// provider, a tree uri names a folder on this device: a file uri, or the external storage
// provider's "volume:path" tree id under the external storage folder.
package documents;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DocumentTree {
    public final File file;

    public DocumentTree(File file) {
        this.file = file;
    }

    public static DocumentTree fromTreeUri(Context context, Uri treeUri) {
        if ("file".equals(treeUri.getScheme())) {
            return new DocumentTree(new File(treeUri.getPath()));
        }
        String id = DocumentsContract.getTreeDocumentId(treeUri);
        return new DocumentTree(new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1)));
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getPath();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /** The tree's files, or null when it cannot be read. */
    public DocumentTree[] listFiles() {
        // Gives null for an unreadable folder, unlike DocumentFile, which gives an empty array.
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        DocumentTree[] children = new DocumentTree[files.length];
        for (int i = 0; i < files.length; i++) {
            children[i] = new DocumentTree(files[i]);
        }
        return children;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }
}
