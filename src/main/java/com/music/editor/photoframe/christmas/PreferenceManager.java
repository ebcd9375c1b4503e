package com.music.editor.photoframe.christmas;

import android.content.Context;
import android.content.SharedPreferences;

import spring.medial.controler.ApplicationLoader;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class PreferenceManager {

    private static final String INDEX_ID = "indexId";

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("photoframe", Context.MODE_PRIVATE);
    }

    // the next index to give a picked image
    public static int getIndexId() {
        return preferences().getInt(INDEX_ID, 0);
    }

    public static void setIndexId(int indexId) {
        preferences().edit().putInt(INDEX_ID, indexId).apply();
    }
}
