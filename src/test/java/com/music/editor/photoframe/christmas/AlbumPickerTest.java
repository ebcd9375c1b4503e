/*
 * Drives the album picker from start to finish on the pictures that AppTest sets up. It checks the
 * scan's album order, counts and covers, the album list's rows and tap, and the photo grid's
 * checkbox count leading on to the crop screen. Each test starts from AppTest's reset static
 * state, so a test that reads albumsSorted must first run something that scans, such as main() or
 * DisplayPhotoActivity.
 */
package com.music.editor.photoframe.christmas;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import spring.medial.controler.MediaGalleryController;
import spring.medial.controler.MediaGalleryController.AlbumEntry;
import spring.medial.controler.MediaGalleryController.PhotoEntry;

import static com.music.editor.photoframe.christmas.PickAndFrameTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second picker: the albums of MediaGalleryController, the photos of one, and the crop.
 */
public class AlbumPickerTest extends AppTest {

    /**
     * Three pictures in two folders should give All Photos with 3, Holidays with 2 and Family Xmas
     * with 1. Tree is the newest picture, so it covers both All Photos and Holidays.
     */
    @Test
    public void startLoadsAllPhotosThenOneAlbumPerFolder() throws Exception {
        // The scan happens during main()'s start; no picker screen is opened here.
        main();
        List<String> names = new ArrayList<>(), covers = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (AlbumEntry album : MediaGalleryController.albumsSorted) {
            names.add(album.bucketName);
            covers.add(album.coverPhoto.path);
            counts.add(album.photos.size());
        }
        assertEquals(Arrays.asList("All Photos", "Holidays", "Family Xmas"), names);
        assertEquals(Arrays.asList(3, 2, 1), counts);
        assertEquals(Arrays.asList(tree.getPath(), tree.getPath(), dinner.getPath()), covers);
        assertEquals(3, MyUtils.AllP);
    }

    @Test
    public void albumListShowsNamesAndCountsAndOpensTheAlbum() throws Exception {
        // setup() runs onCreate, which scans the media store and fills the list.
        DisplayPhotoActivity albums = Robolectric.buildActivity(DisplayPhotoActivity.class).setup().get();
        // Laid out by hand so that the RecyclerView creates the child rows read below.
        RecyclerView list = laidOut((RecyclerView) albums.findViewById(R.id.recycler_view));
        assertEquals(3, list.getChildCount());
        assertEquals("All Photos", text(list.getChildAt(0), R.id.tv_bucketname));
        // tv_imae shows the album's photo count as text.
        assertEquals("3", text(list.getChildAt(0), R.id.tv_imae));
        assertEquals("Family Xmas", text(list.getChildAt(2), R.id.tv_bucketname));
        assertEquals("1", text(list.getChildAt(2), R.id.tv_imae));
        // All Photos' cover is tree, green; Family Xmas's is dinner, blue, a space in its folder's name
        assertEquals(Color.GREEN, shown(list.getChildAt(0).findViewById(R.id.iv_coverphoto)));
        assertEquals(Color.BLUE, shown(list.getChildAt(2).findViewById(R.id.iv_coverphoto)));
        // Row 1 is Holidays, so the intent should carry index 1 and that name.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(FolderImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("index", -1));
        assertEquals("Holidays", open.getStringExtra("name"));
    }

    @Test
    public void albumPhotosArePickedAndCropped() throws Exception {
        // Run only so that albumsSorted is filled before FolderImageActivity reads it.
        Robolectric.buildActivity(DisplayPhotoActivity.class).setup();
        Intent open = new Intent().putExtra("index", 1).putExtra("name", "Holidays");
        FolderImageActivity folder = Robolectric.buildActivity(FolderImageActivity.class, open).setup().get();
        RecyclerView photos = laidOut((RecyclerView) folder.findViewById(R.id.recycler_view));
        List<String> paths = new ArrayList<>();
        for (PhotoEntry photo : com.tech.adapter.view.PhotoListAdapter.photosSorted) {
            paths.add(photo.path);
        }
        // The adapter keeps the album's newest-first order: tree, then snow.
        assertEquals(Arrays.asList(tree.getPath(), snow.getPath()), paths);
        // Nothing is picked yet, since AppTest reset MyUtils.selected to 0.
        assertEquals("0", FolderImageActivity.selectedIm.getText().toString());

        ((CheckBox) photos.getChildAt(1).findViewById(R.id.checkBox1)).setChecked(true);
        // Checking snow, in row 1, raises the counter to 1.
        assertEquals("1", FolderImageActivity.selectedIm.getText().toString());
        // the checked cell, scrolled away and used for another photo, can be checked again
        RecyclerView.ViewHolder cell = photos.getChildViewHolder(photos.getChildAt(1));
        // Rebinds snow's checked cell to tree's position, as scrolling would, and its checkbox
        // must stay visible.
        photos.getAdapter().bindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.checkBox1).getVisibility());
        // Checking a photo started PhotoCropActivity, which works on the photo picked last.
        PhotoCropActivity crop = next(folder, PhotoCropActivity.class);
        // snow is 100x100, so a width of 100 shows that snow was loaded at full size.
        assertEquals(100, crop.bmp.getWidth());
        // Utils.s is the path of the last entry in MyUtils.uri, which PhotoCropActivity sets
        // before CropActivity's onCreate runs.
        assertEquals(snow.getPath(), Utils.s);
        // Skipping the crop goes straight on to the editor.
        crop.findViewById(R.id.skip).performClick();
        assertEquals(EditorActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }
}
