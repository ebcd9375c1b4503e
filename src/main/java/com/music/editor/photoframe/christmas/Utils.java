/*
 * Holds state shared across the app's screens in static fields: bitmaps, text and brush settings,
 * screen size, and the album and photo selection lists. It also has a tint helper and a path
 * lookup that delegates to MyUtils. Nothing here resets these fields, so each keeps its value
 * until some screen changes it.
 */
package com.music.editor.photoframe.christmas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;

import com.example.model.ImageSelect;
import com.example.model.SelectBucketImage;

import java.util.ArrayList;

public class Utils {

    public static Bitmap saveBitmap;
    public static Bitmap tempBitmap;

    public static Bitmap stickHolder;

    // tints a copy of the bitmap with the given color
    public static Bitmap changeImageColor(Bitmap src, int newColor) {

        // A mutable copy of the whole source, so that the canvas below can draw into it.
        Bitmap image = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // LightingColorFilter multiplies each RGB channel by newColor's matching channel over 255
        // and adds 1 to blue. With newColor 0xFF0000, the drawn layer keeps red and drops green
        // and blue.
        paint.setColorFilter(new LightingColorFilter(newColor, 1));
        paint.setAlpha(200);
        Canvas canvas = new Canvas(image);
        // Drawing the image onto itself at alpha 200 of 255 blends the filtered layer over the
        // unfiltered pixels rather than replacing them.
        canvas.drawBitmap(image, 0, 0, paint);
        return image;
    }

    public static String name = "Name";
    public static boolean istext = false;

    public static String edttxt;
    public static Context mmcontext;

    public static String s;

    public static int positions;
    public static Matrix matrix;


    public static String add_text;
    public static Dialog di;

    public static LayoutInflater inflate;

    public static int addcount;

    public static int brushsize=50;

    public static Uri selectedImageUri;
    public static Uri uriHolder;

    public static String textFrom = "";

    public static boolean camera, forResult, b6;
    public static Bitmap bits;
    /**
     * Filled from the display metrics on the first album row bind while width is below 1.
     */
    public static int width, height;
    public static Typeface tf;
    // one entry per album, in FragementAlbum's order, with that album's images
    public static ArrayList<SelectBucketImage> imageUri = new ArrayList<>();
    // file paths of the picked photos
    public static ArrayList<String> myUri = new ArrayList<>();
    /**
     * Picked images with their positions, appended and then deduplicated by
     * FragementAlbum.onBackPressed.
     */
    public static ArrayList<ImageSelect> selectImageList = new ArrayList<>();
    public static ArrayList<String> selectedImagesUri = new ArrayList<>();

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        return MyUtils.getRealPathFromURI(context, contentUri);
    }
}
