/*
 * Finds a filesystem path for a Uri. file Uris give their path directly. Document Uris are parsed
 * per provider authority: external storage from the document id, downloads and media through a
 * content query. Other content Uris read the DATA column, and anything unmatched gives null.
 * getDataColumn runs every query and closes its cursor.
 */
package com.zd.manageesb.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked file's Uri into a file path: file:// Uris directly, document and content Uris
 * through their provider's DATA column. Returns null when no path can be found.
 */
public class FilePathResolver {
    private static FilePathResolver instance;

    private FilePathResolver() {
    }

    /**
     * A lazily created shared instance; it holds no state, so sharing it is harmless.
     */
    public static synchronized FilePathResolver getInstance() {
        if (instance == null) {
            instance = new FilePathResolver();
        }
        return instance;
    }

    public String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // An id such as "primary:DCIM/a.jpg" becomes the external storage directory plus
            // "/DCIM/a.jpg". Other volumes give null.
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:relative/path" on the primary shared storage
                String[] split = docId.split(":", 2);
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path after the prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring("raw:".length());
                }
                // Otherwise the id must be a number, or parseLong throws NumberFormatException.
                // The number is appended as the row id.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:123", "video:123" or "audio:123"
                String[] split = docId.split(":", 2);
                Uri contentUri = null;
                // Any other type prefix leaves contentUri null, and the method returns null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Queries the media table for the row whose _ID is the part after the colon, for
                // example 123 from "image:123".
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
            // Every document Uri that is not resolved above ends here with null.
            return null;
        }
        // A plain content Uri is asked for its DATA column directly.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    // The part after the last '/'
    public String getFileName(String path) {
        // With no '/', lastIndexOf gives -1 and the whole string is returned; "/sdcard/a.jpg"
        // gives "a.jpg".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The resolver can return null, and a provider without a DATA column gives column -1; both
        // lead to null.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // Only the first row is read; an empty cursor gives null.
            if (column != -1 && cursor.moveToFirst()) {
                return cursor.getString(column);
            }
            return null;
        } finally {
            // The cursor is closed in finally, so it closes on the return paths and when an
            // exception is thrown.
            cursor.close();
        }
    }
}
