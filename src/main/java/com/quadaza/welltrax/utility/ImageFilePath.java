/*
 * Resolves a uri to a file path according to its scheme and provider. file: and scheme-less uris
 * give their own path. Primary external-storage documents are built from the storage root.
 * Download and media documents, and plain content: uris, are looked up in the DATA column through
 * getDataColumn. A document lookup that finds nothing gives null, a plain content uri falls back
 * to its own path, and any case no branch handles also gives uri.getPath().
 */
package com.quadaza.welltrax.utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a media uri (file:, a MediaStore or external-storage document content: uri) into a file
 * path.
 */
public class ImageFilePath {

    /**
     * The file path of uri; for a content uri that names no file, uri.getPath().
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null scheme, as a bare path parsed into a Uri has, is treated like file:.
        if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form "type:rest", e.g. "primary:DCIM/a.jpg" or "image:42".
            // split[0] is the type and the last part is the path or row id.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped, so "primary:DCIM/a.jpg" becomes the external
                // storage root + "/DCIM/a.jpg". Other volumes fall through to uri.getPath() at the
                // end.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // The last part of the id must be a number. If it is not, parseLong throws and
                    // null is returned.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1]));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Any kind other than video or audio is looked up as an image, with split[1] as
                // the row _id.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = getDataColumn(context, uri, null, null);
            // A content uri whose DATA column yields nothing falls back to its path.
            return path != null ? path : uri.getPath();
        }
        return uri.getPath();
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor. No row, a missing column or any exception from the
        // query gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
