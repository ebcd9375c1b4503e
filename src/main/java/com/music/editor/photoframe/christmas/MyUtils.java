package com.music.editor.photoframe.christmas;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MyUtils {

    // the Pictures subfolder that framed photos are saved into; MainActivity sets it to app_name
    public static String savefolder;
    public static boolean isMaxSelect, isboolean;
    public static int w, h, j, selected;
    // number of photos in the "All Photos" album
    public static int AllP;
    public static ArrayList<Uri> uri = new ArrayList<>();
    // the crop handed on to EditorActivity
    public static Bitmap realBitmap;

    /**
     * The largest power of two that keeps both sides at or above the requested size; 1 when no
     * size is requested.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (reqWidth > 0 && reqHeight > 0 && options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The file decoded at the inSampleSize that calculateInSampleSize gives for the requested size;
     * null when the file cannot be read.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The file path in the media store's DATA column, or null when no row answers.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
