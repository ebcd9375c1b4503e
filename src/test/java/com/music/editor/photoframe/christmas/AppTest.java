package com.music.editor.photoframe.christmas;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brileno.tablayout.HomeTab;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures in two folders of external storage, the media store stand-in over them, and the
 * permissions allowed, as a user's phone would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    File ext = Environment.getExternalStorageDirectory();
    // Holidays: tree (newest of all, 120x90), snow; Family Xmas: dinner (oldest, 80x120)
    File tree = new File(ext, "Holidays/tree.png"), snow = new File(ext, "Holidays/snow.png"), dinner = new File(ext, "Family Xmas/dinner.png");

    @Before
    public void phone() throws Exception {
        // a new process: the app's static state starts empty
        Utils.myUri.clear();
        Utils.imageUri.clear();
        Utils.s = null;
        Utils.bits = null;
        Utils.forResult = false;
        MyUtils.uri.clear();
        MyUtils.realBitmap = null;
        MyUtils.selected = 0;
        HomeTab.sagar = null;
        picture(dinner, Color.BLUE, 80, 120, 1000000L);
        picture(snow, Color.WHITE, 100, 100, 2000000L);
        picture(tree, Color.GREEN, 120, 90, 3000000L);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        allow(true);
    }

    static void picture(File file, int color, int width, int height, long modified) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    static void allow(boolean allowed) {
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (allowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(all);
        }
    }

    /** Runs what the main thread has queued, after the background work has had time. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The activity that the given one started last, now running. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // the start asks for the permissions whether or not they are allowed
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    static int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    /** The middle pixel of a view as drawn once its image loader has had time. */
    static int shown(View view) throws InterruptedException {
        settle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return pixel(bitmap, 0.5f, 0.5f);
    }

    /** Lays out a list that the test reads, as the screen would. */
    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
