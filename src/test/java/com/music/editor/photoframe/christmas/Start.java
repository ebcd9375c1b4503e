/*
 * The photo copy comes before the provider is registered because MediaStoreProvider scans external
 * storage in onCreate and would miss pictures copied later. Permissions are granted before
 * MainActivity is built so its first frame already has them.
 */
package com.music.editor.photoframe.christmas;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the phone: copies the pictures of -Dphotos=DIR (each subfolder an
 * album) into external storage, registers the media store stand-in, allows the permissions,
 * starts MainActivity and saves its screen as target/screens/MainActivity.png.
 * Run: mvn test -Dtest=Start -Dphotos=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        if (System.getProperty("photos") != null) {
            copy(new File(System.getProperty("photos")), Environment.getExternalStorageDirectory());
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the waiting main-looper work so layout and posted tasks finish before the decor
        // view is drawn at its laid-out size.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha. PNG ignores the quality value of 100 and is
        // lossless anyway.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File("target/screens/MainActivity.png");
        // Creates target/screens if it does not exist. FileOutputStream replaces any earlier
        // screenshot.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved as " + out.getAbsolutePath());
    }

    /**
     * Copies a folder tree recursively and keeps the names. Files.copy with no options throws if a
     * target file already exists, and listFiles gives null for a missing source folder, which ends
     * in an exception.
     */
    static void copy(File from, File to) throws Exception {
        to.mkdirs();
        for (File file : from.listFiles()) {
            if (file.isDirectory()) {
                copy(file, new File(to, file.getName()));
            } else {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath());
            }
        }
    }
}
