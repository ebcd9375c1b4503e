/*
 * Shows the images of one album in a three-column grid. It hands RecyclerAlbumGridAdapter the
 * "bucketid" extra and the shared ImageLoader to load the images with.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.model.RecyclerAlbumGridAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The photos of the album at position "bucketid" of FragementAlbum's list, three to a row.
 */
public class DisplayAlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_album_list);
        // Stored in the shared Utils.width before the adapter is built, so any code reading that
        // field sees this screen's width.
        Utils.width = getResources().getDisplayMetrics().widthPixels;
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A missing "bucketid" extra falls back to 0.
        recyclerView.setAdapter(new RecyclerAlbumGridAdapter(this, getIntent().getIntExtra("bucketid", 0), ImageLoader.getInstance()));
    }
}
