/*
 * Checks each start-screen button by what it starts. After each click the test reads the shadow's
 * next started intent, which also takes it off the queue, so intents are checked in the order of
 * the clicks. The More screen and the exit dialog are reached in the same way. The camera tests
 * write a photo where the capture intent asks and then pass a result back with receiveResult.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brileno.tablayout.HomeTab;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen and what its buttons open: the More screen, the store, the camera, the exit
 * dialog.
 */
public class StartScreenTest extends AppTest {

    /**
     * The app's store page and the developer's page. view compares intent data with these as
     * parsed uris, so they must match exactly, scheme included.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=com.music.editor.photoframe.christmas";
    static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Example+Developer";

    @Test
    public void startScreenShowsItsButtons() throws Exception {
        MainActivity main = main();
        // All six buttons must be visible, and the start screen must have set the save folder name
        // that PickAndFrameTest's savedFolder uses.
        for (int id : new int[]{R.id.gallery, R.id.myimages, R.id.rateus, R.id.moreapps, R.id.camera, R.id.btnsetting}) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertEquals("Christmas Photo Frame", MyUtils.savefolder);
    }

    /**
     * Takes the next started intent and checks that it is a view intent for the given uri. It
     * returns the intent so callers can check its flags.
     */
    static Intent view(Activity from, String uri) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
        return intent;
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStore() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.rateus).performClick();
        // Rate us must add FLAG_ACTIVITY_NEW_TASK. For more apps only the uri is checked.
        assertTrue((view(main, STORE).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        main.findViewById(R.id.moreapps).performClick();
        view(main, DEVELOPER);
    }

    @Test
    public void exitDialogAsksAndShowsAnAdOnlyWhenOneLoaded() throws Exception {
        MainActivity main = main();
        // First back press: with no native ad set, the dialog still holds a banner AdView but its
        // native container is empty. n11 just closes the dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.adView) instanceof AdView);
        assertEquals(0, ((FrameLayout) dialog.findViewById(R.id.native_container)).getChildCount());
        dialog.findViewById(R.id.n11).performClick();
        assertFalse(dialog.isShowing());

        // A native ad view placed in adView_native becomes the container's first child on the next
        // back press. noo opens the developer page.
        main.adView_native = (UnifiedNativeAdView) main.getLayoutInflater().inflate(R.layout.dialog11, null);
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.adView_native, ((FrameLayout) dialog.findViewById(R.id.native_container)).getChildAt(0));
        dialog.findViewById(R.id.noo).performClick();
        view(main, DEVELOPER);

        // With adloaded false the container stays empty even though adView_native is still set.
        // yess moves the task to the back without finishing the activity.
        main.adloaded = false;
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, ((FrameLayout) dialog.findViewById(R.id.native_container)).getChildCount());
        dialog.findViewById(R.id.yess).performClick();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void moreScreenSharesRatesAndShowsThePolicy() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.btnsetting).performClick();
        MoreActivity more = next(main, MoreActivity.class);

        // Share goes through a chooser flagged NEW_TASK. Its wrapped send intent carries text that
        // includes the store address.
        more.findViewById(R.id.sharelay).performClick();
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        more.findViewById(R.id.ratelay).performClick();
        assertTrue((view(more, STORE).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        more.findViewById(R.id.morelay).performClick();
        assertTrue((view(more, DEVELOPER).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // privacylay opens Privacy_Policy showing the privacy_policy string. btnhome starts
        // MainActivity with CLEAR_TOP, and b11 finishes the More screen.
        more.findViewById(R.id.privacylay).performClick();
        Privacy_Policy policy = next(more, Privacy_Policy.class);
        assertEquals(more.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.txt_policy)).getText().toString());

        more.findViewById(R.id.btnhome).performClick();
        Intent home = shadowOf(more).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        more.findViewById(R.id.b11).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void cameraPhotoOpensTheCropScreen() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // nothing more until the camera answers
        assertNull(shadowOf(main).getNextStartedActivity());
        // the camera app writes its photo where it was asked to, then answers
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a 1280x960 red picture dated now to the path from EXTRA_OUTPUT, as the camera
        // would.
        picture(photo, 0xFFFF0000, 1280, 960, System.currentTimeMillis());
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), Utils.s);
        // a camera-sized photo is read at about the screen's size, 320x470 here
        assertEquals(640, Utils.bits.getWidth());
        // 640x480 is exactly half of 1280x960, so the aspect is kept, and the crop screen keeps
        // that size.
        CropActivity crop = next(main, CropActivity.class);
        assertEquals(640, crop.bmp.getWidth());
        assertEquals(480, crop.bmp.getHeight());
    }

    @Test
    public void cancelledCameraOpensNothing() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        // A cancelled capture starts nothing and leaves the start screen open.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
