/*
 * Drives the photo path of the app under Robolectric. The start screen's gallery button opens
 * HomeTab, whose album and photo pages list pictures from the media store. Picking one puts its
 * path in Utils.s and opens CropActivity, whose skip button passes MyUtils.realBitmap on to
 * EditorActivity. The editor frames and tints the photo and writes it into savedFolder, which
 * Gallery then lists. Each test starts with main() and reaches each later screen with next().
 * Screens hand data on through static fields (Utils.s, Utils.imageUri, Utils.myUri,
 * Utils.saveBitmap, HomeTab.sagar, MyUtils.realBitmap), so the tests read those fields directly.
 */
package com.music.editor.photoframe.christmas;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brileno.tablayout.HomeTab;
import com.example.model.AlbumImages;
import com.example.model.SelectBucketImage;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pick a photo in the album or photo tab, crop it, frame it, save it and see it under My images.
 */
public class PickAndFrameTest extends AppTest {

    /**
     * The folder the editor saves into. Two tests also write files here themselves, and the save
     * test expects exactly one file in it after its save.
     */
    File savedFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Christmas Photo Frame");

    /**
     * Opens HomeTab as a user would, by clicking gallery on a fresh MainActivity. When permissions
     * are refused, that click requests them and starts nothing, so this helper only works while
     * permissions are allowed.
     */
    HomeTab home() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.gallery).performClick();
        return next(main, HomeTab.class);
    }

    /**
     * Chooses the page by its place in the fragment manager's list: the tests use 0 for the album
     * tab and 1 for the photo tab. The list is passed through laidOut before its rows are read
     * with getChildAt.
     */
    static RecyclerView list(HomeTab home, int page) {
        Fragment fragment = home.getSupportFragmentManager().getFragments().get(page);
        return laidOut((RecyclerView) fragment.getView().findViewById(R.id.recycler_view));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The tab strip must hold exactly two tabs, ALBUM then PHOTO, the order that list(home, page)
     * relies on.
     */
    @Test
    public void galleryOpensTheAlbumAndPhotoTabs() throws Exception {
        TabLayout tabs = home().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("ALBUM", tabs.getTabAt(0).getText());
        assertEquals("PHOTO", tabs.getTabAt(1).getText());
    }

    @Test
    public void galleryWithoutPermissionsAsksForThem() throws Exception {
        // Permissions are refused before the start screen is built. The gallery click must then
        // ask for READ_EXTERNAL_STORAGE with MainActivity's request code and open no screen.
        allow(false);
        MainActivity main = main();
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.RequestPermissionCode, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void albumTabListsTheFoldersAndOpensTheirPhotos() throws Exception {
        assertEquals(2, list(home(), 0).getAdapter().getItemCount());
        // then a framed photo is saved, whose folder is not an album to pick from, and a new
        // folder comes, which is listed first
        File framed = new File(savedFolder, "framed.png"), advent = new File(ext, "Advent/star.png");
        picture(framed, Color.RED, 10, 10, 4000000L);
        picture(advent, Color.RED, 10, 10, 4000000L);
        // Adds both files to the media store so that the next HomeTab query returns them.
        HomeTab.getImageContentUri(RuntimeEnvironment.getApplication(), framed);
        HomeTab.getImageContentUri(RuntimeEnvironment.getApplication(), advent);
        HomeTab home = home();
        RecyclerView albums = list(home, 0);
        // Three albums, not four: the save folder is left out even though its file was added to
        // the media store.
        assertEquals(3, albums.getAdapter().getItemCount());
        assertEquals("Advent", text(albums.getChildAt(0), R.id.tvAlbumTitle));
        assertEquals("Family Xmas", text(albums.getChildAt(1), R.id.tvAlbumTitle));
        assertEquals("1", text(albums.getChildAt(1), R.id.tvCount));
        assertEquals("Holidays", text(albums.getChildAt(2), R.id.tvAlbumTitle));
        assertEquals("2", text(albums.getChildAt(2), R.id.tvCount));

        // Opens Holidays, the third row. Its two photos appear in a three-column grid, and
        // clicking the second thumbnail must set Utils.s to the snow picture's path before
        // CropActivity starts.
        albums.getChildAt(2).performClick();
        DisplayAlbumActivity album = next(home, DisplayAlbumActivity.class);
        RecyclerView grid = laidOut((RecyclerView) album.findViewById(R.id.recycler_view));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(1).findViewById(R.id.ivThumbImg).performClick();
        assertEquals(snow.getPath(), Utils.s);
        next(album, CropActivity.class);
    }

    @Test
    public void twoFoldersOfOneNameAreTwoAlbumsEachWithItsOwnPhotos() throws Exception {
        // added in this order, their ids interleave with those of Holidays' own photos
        File old = new File(ext, "Old/Holidays/old.png"), star = new File(ext, "Holidays/star.png");
        // Old/Holidays and Holidays both show the name Holidays but are different folders. Albums
        // must be grouped by folder, not by name, so three albums are listed.
        for (File file : new File[]{old, star}) {
            picture(file, Color.RED, 10, 10, 4000000L);
            HomeTab.getImageContentUri(RuntimeEnvironment.getApplication(), file);
        }
        assertEquals(3, list(home(), 0).getAdapter().getItemCount());
        // One SelectBucketImage for each listed album, filled when the album page loads.
        assertEquals(3, Utils.imageUri.size());
        for (SelectBucketImage album : Utils.imageUri) {
            Set<String> folders = new HashSet<>();
            for (AlbumImages image : album.imgUri) {
                // Turns each image uri back into a file path with MyUtils.getRealPathFromURI and
                // keeps its parent folder. A set of size one means the album mixes no folders.
                folders.add(new File(MyUtils.getRealPathFromURI(RuntimeEnvironment.getApplication(), image.imgUri)).getParent());
            }
            assertEquals(1, folders.size());
        }
    }

    @Test
    public void photoTabAfterTheScreenTurnsOpensTheCrop() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.gallery).performClick();
        // Builds HomeTab from the intent the gallery click started, instead of calling home(), so
        // the controller can recreate it as a screen turn does. settle runs before and after
        // recreation so loading can finish.
        ActivityController<HomeTab> turned = Robolectric.buildActivity(HomeTab.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        HomeTab home = turned.recreate().get();
        settle();
        list(home, 1).getChildAt(0).findViewById(R.id.ivThumbImg).performClick();
        // After recreation the photo page must still work: a click finishes HomeTab and then
        // starts the crop screen.
        assertTrue(home.isFinishing());
        next(home, CropActivity.class);
    }

    @Test
    public void photoTabListsEveryPhotoNewestFirst() throws Exception {
        HomeTab home = home();
        RecyclerView photos = list(home, 1);
        // All three photos appear on one page, whichever album they belong to.
        assertEquals(3, photos.getAdapter().getItemCount());
        // the newest photo, tree, shows its green rather than the placeholder
        assertEquals(Color.GREEN, shown(photos.getChildAt(0).findViewById(R.id.ivThumbImg)));
        photos.getChildAt(0).findViewById(R.id.ivThumbImg).performClick();
        assertEquals(tree.getPath(), Utils.s);
        next(home, CropActivity.class);
    }

    @Test
    public void homeTabBackAndNext() throws Exception {
        HomeTab home = home();
        // Back must start MainActivity. A second HomeTab then tests Next.
        home.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home = home();
        // Next must copy the paths gathered in Utils.myUri into HomeTab.sagar and open the editor
        // with Utils.saveBitmap at the dinner picture's 80x120 size.
        Utils.myUri.add(dinner.getPath());
        home.findViewById(R.id.btnNext).performClick();
        assertArrayEquals(new String[]{dinner.getPath()}, HomeTab.sagar);
        next(home, EditorActivity.class);
        assertEquals(80, Utils.saveBitmap.getWidth());
        assertEquals(120, Utils.saveBitmap.getHeight());
    }

    /**
     * Starts CropActivity directly, without HomeTab. CropActivity takes the chosen picture from
     * Utils.s, so Utils.s is set before setup.
     */
    static CropActivity crop(File picture) throws Exception {
        Utils.s = picture.getPath();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        settle();
        return crop;
    }

    @Test
    public void cropShowsRotatesAndHandsOnTheCrop() throws Exception {
        CropActivity crop = crop(dinner);
        // dinner is 80 wide and 120 high. rotate11 turns it a quarter turn, so the sizes swap to
        // 120x80.
        assertEquals(80, crop.bmp.getWidth());
        assertEquals(120, crop.bmp.getHeight());
        crop.findViewById(R.id.rotate11).performClick();
        settle();
        assertEquals(120, crop.bmp.getWidth());
        assertEquals(80, crop.bmp.getHeight());
        // skip passes on the rotated bitmap as MyUtils.realBitmap, now wider than tall with the
        // picture's blue at its centre. btnback then goes back to HomeTab.
        crop.findViewById(R.id.skip).performClick();
        assertTrue(MyUtils.realBitmap.getWidth() > MyUtils.realBitmap.getHeight());
        assertEquals(Color.BLUE, pixel(MyUtils.realBitmap, 0.5f, 0.5f));
        next(crop, EditorActivity.class);
        crop.findViewById(R.id.btnback).performClick();
        assertEquals(HomeTab.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds an adapter position by calling equals on each item, so either a String asset name or
     * an Integer colour resource id can be looked up. An item that is not listed fails the test
     * instead of returning -1.
     */
    static int position(GridView grid, Object item) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(item)) {
                return i;
            }
        }
        throw new AssertionError(item + " not listed");
    }

    @Test
    public void editorFramesTintsAndSavesThePhoto() throws Exception {
        main();
        CropActivity crop = crop(dinner);
        crop.findViewById(R.id.skip).performClick();
        EditorActivity editor = next(crop, EditorActivity.class);
        // With no frame yet, the corner point 2% in from the edges still shows the photo's blue.
        assertEquals(Color.BLUE, pixel(Utils.saveBitmap, 0.02f, 0.02f));

        GridView frames = editor.findViewById(R.id.grid_frames);
        // The frame grid has one cell for each file in the thumb assets folder.
        assertEquals(Arrays.asList(editor.getAssets().list("thumb")).size(), frames.getAdapter().getCount());
        // frame_red paints the corner rgb(211, 47, 47) while the centre stays blue, so the frame
        // covers the edge and leaves the middle of the photo visible.
        frames.performItemClick(null, position(frames, "frame_red.png"), 0);
        assertEquals(Color.rgb(211, 47, 47), pixel(Utils.saveBitmap, 0.02f, 0.02f));
        assertEquals(Color.BLUE, pixel(Utils.saveBitmap, 0.5f, 0.5f));

        // Tints are checked on the white frame. After the green tint, the corner's green channel
        // must beat both red and blue by more than 50.
        frames.performItemClick(null, position(frames, "frame_white.png"), 0);
        GridView colors = editor.findViewById(R.id.grid_colors);
        assertTrue(((ColorGridAdapter) colors.getAdapter()).colorSize > 0);
        colors.performItemClick(null, position(colors, R.color.tint_green), 0);
        int tinted = pixel(Utils.saveBitmap, 0.02f, 0.02f);
        assertTrue(Color.green(tinted) > Color.red(tinted) + 50 && Color.green(tinted) > Color.blue(tinted) + 50);

        // Save must write exactly one file into savedFolder with the same tinted corner and blue
        // centre as Utils.saveBitmap, and add one media store row with that file's path.
        editor.findViewById(R.id.btn_save).performClick();
        File[] saved = savedFolder.listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(tinted, pixel(file, 0.02f, 0.02f));
        assertEquals(Color.BLUE, pixel(file, 0.5f, 0.5f));
        // and the media store knows it
        assertEquals(1, editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{saved[0].getPath()}, null).getCount());
    }

    @Test
    public void myImagesListsTheSavedImagesNewestFirst() throws Exception {
        MainActivity main = main();
        // myimages starts Gallery, which is then built from that intent. With an empty save folder
        // its grid has no items.
        main.findViewById(R.id.myimages).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Gallery gallery = Robolectric.buildActivity(Gallery.class, open).setup().get();
        assertEquals(0, ((GridView) gallery.findViewById(R.id.grid_saved)).getAdapter().getCount());

        File older = new File(savedFolder, "a.png"), newer = new File(savedFolder, "b.png");
        // newer is written first but gets the later time (6000000 against 5000000). By name a.png
        // would come first, so the order must follow the time.
        picture(newer, Color.RED, 10, 10, 6000000L);
        picture(older, Color.RED, 10, 10, 5000000L);
        // A fresh Gallery is built from the same intent so its grid shows the two new files.
        gallery = Robolectric.buildActivity(Gallery.class, open).setup().get();
        GridView grid = gallery.findViewById(R.id.grid_saved);
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));
    }
}
