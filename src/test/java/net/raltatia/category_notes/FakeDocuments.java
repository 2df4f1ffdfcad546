/*
 * Backs a picked folder with a real temporary directory. install creates the directory and
 * registers the provider under AUTHORITY; treeUri and documentUri build the Uris a test returns as
 * picker results; openFile maps a document Uri onto a file under root. createDocument only hands
 * back a Uri, and the file itself appears when that Uri is opened for writing. Queries return
 * empty cursors, and insert, update and delete change nothing.
 */
package net.raltatia.category_notes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.robolectric.Robolectric;

/**
 * A folder the user picks, for tests: a document provider over a temporary directory, enough for
 * DocumentFile.createFile and ContentResolver.openOutputStream / openInputStream.
 */
public final class FakeDocuments extends ContentProvider {
    /**
     * Uris are built with this authority and the provider is registered under it, so resolver
     * calls on those Uris reach this class.
     */
    public static final String AUTHORITY = "net.raltatia.category_notes.test.documents";
    /**
     * Static so that the static Uri helpers and the registered instance share it; install sets it
     * and every openFile reads it.
     */
    public static File root;

    /** Registers the provider over a new temporary folder and returns that folder. */
    public static File install() throws Exception {
        // Each install makes a new folder, so files from an earlier test are not seen.
        root = Files.createTempDirectory("picked").toFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // Registers the provider under the authority in info and runs its onCreate.
        Robolectric.buildContentProvider(FakeDocuments.class).create(info);
        return root;
    }

    /** The tree Uri of the picked folder. */
    public static Uri treeUri() {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    /** The document Uri of a file put into the picked folder. */
    public static Uri documentUri(String name) {
        return DocumentsContract.buildDocumentUri(AUTHORITY, name);
    }

    /**
     * The id "root" stands for the folder itself; any other id is a file name directly under it,
     * so documentUri("memos.db") resolves to root/memos.db.
     */
    private static File file(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        return "root".equals(id) ? root : new File(root, id);
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        return call(method, arg, extras);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only document creation is answered; every other method gets null.
        if (!"android:createDocument".equals(method)) {
            return null;
        }
        String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
        String mime = extras.getString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        // The extension follows the MIME type: "photos" with application/zip gives photos.zip, and
        // an unlisted type adds nothing. No file is written here.
        String ext = "application/pdf".equals(mime) ? ".pdf" : "text/plain".equals(mime) ? ".txt" : "application/zip".equals(mime) ? ".zip" : "";
        Bundle out = new Bundle();
        out.putParcelable(DocumentsContract.EXTRA_URI, documentUri(name + ext));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns strings such as "r", "w" or "rw" into open flags; "w" creates and
        // truncates the file, which is how a created document comes into existence.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Every query gets a cursor with only the document id column and no rows.
        return new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID});
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
