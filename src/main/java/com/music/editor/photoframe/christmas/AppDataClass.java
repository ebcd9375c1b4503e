/*
 * Builds the intents that share the app's store page, rate the app, or open a developer page, and
 * starts each one through the given context.
 */
package com.music.editor.photoframe.christmas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The store and share actions; the callers may hand in the application context, so every intent
 * starts a new task.
 */
public class AppDataClass {

    static String storeLink(Context context) {
        // The store page is built from the package name, so the link follows the package id of the
        // installed app.
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void doShare(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        // The NEW_TASK flag goes on the chooser, because the chooser is the intent actually
        // started; the inner send intent is only its content.
        Intent chooser = Intent.createChooser(share, "Share via");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void doRate(Context context) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context)));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(goToMarket);
    }

    /**
     * Opens a fixed developer page, not one derived from the package name.
     */
    public static void OpenDevloperAccount(Context context) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(goToMarket);
    }
}
