/*
 * Registers an image file with the MediaStore images table, keyed by its absolute path, and
 * returns the content URI of its row. An existing row with the same DATA path is updated in place;
 * otherwise a new row is inserted.
 */
package com.calvoro.wall;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class MediaStoreHelper {


    public static Uri insertOrUpdateImage(Context context, String filePath) {
        // Null or empty paths return null without touching the content resolver.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Uri uri = null;
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // File.length() gives 0 for a missing file, so such a row is written with size 0.
        values.put(MediaStore.Images.Media.SIZE, file.length());

        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        // A null projection fetches all columns, including the _ID needed to build the URI below.
        Cursor cursor = context.getContentResolver().query(mediaUri, null, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // The cursor is closed in both branches before the update or insert is issued.
            cursor.close();
            String whereClause = MediaStore.Images.Media.DATA + "=?";
            String[] whereArgs = new String[]{file.getAbsolutePath()};
            context.getContentResolver().update(mediaUri, values, whereClause, whereArgs);
            // update returns only a row count, so the URI is rebuilt from the queried id; for
            // example, id 42 gives EXTERNAL_CONTENT_URI with /42 appended.
            uri = ContentUris.withAppendedId(mediaUri, id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // The resolver's insert result is returned as is, so the method can also return null
            // here.
            uri = context.getContentResolver().insert(mediaUri, values);
        }
        return uri;
    }
}
