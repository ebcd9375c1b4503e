/*
 * Shows one album's photos in a three-column grid. The album is taken by its "index" extra from
 * MediaGalleryController.albumsSorted, and the title comes from the "name" extra. The number
 * picked so far is shown in selectedIm, which is static so that code outside this activity can
 * update it.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.adapter.view.PhotoListAdapter;

import spring.medial.controler.MediaGalleryController;

/**
 * The photos of one album of MediaGalleryController, with the number picked so far.
 */
public class FolderImageActivity extends Activity {

    /**
     * Points at the counter view of the instance created last.
     */
    public static TextView selectedIm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_image);
        ((TextView) findViewById(R.id.txt_album)).setText(getIntent().getStringExtra("name"));
        selectedIm = findViewById(R.id.txt_selected);
        // Starts from MyUtils.selected, so picks made earlier in the session still count.
        selectedIm.setText(String.valueOf(MyUtils.selected));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PhotoListAdapter adapter = new PhotoListAdapter(this, ImageLoader.getInstance());
        recyclerView.setAdapter(adapter);
        // albumsSorted must already be filled, as DisplayPhotoActivity does before starting this
        // screen; an index past its end throws.
        adapter.addAll(MediaGalleryController.albumsSorted.get(getIntent().getIntExtra("index", 0)).photos);
    }
}
