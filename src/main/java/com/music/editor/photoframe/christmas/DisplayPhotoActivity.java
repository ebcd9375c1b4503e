/*
 * Makes sure the image loader is set up, rescans the media store into
 * MediaGalleryController.albumsSorted, and lists those albums. selectAlbumData starts
 * FolderImageActivity with the tapped album's position and name.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tech.adapter.view.AlbumListAdapter;

import spring.medial.controler.MediaGalleryController;

/**
 * The list of albums; a tap opens the album's photos in FolderImageActivity.
 */
public class DisplayPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_album_list);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The image loader is initialised once per process, so a later visit to this screen keeps
        // the configuration already in place.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        // Runs the scan on the main thread; the list below is filled only after the scan has
        // replaced albumsSorted.
        new MediaGalleryController().loadGalleryPhotosAlbums(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AlbumListAdapter adapter = new AlbumListAdapter(this, imageLoader);
        recyclerView.setAdapter(adapter);
        // Gives the adapter the list that the scan just stored.
        adapter.addAll(MediaGalleryController.albumsSorted);
    }

    public void selectAlbumData(int index, String name, int count, String cover) {
        Intent intent = new Intent(this, FolderImageActivity.class);
        // FolderImageActivity looks the album up in albumsSorted by this index, so the list must
        // not be rescanned into a different order in between.
        intent.putExtra("index", index);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
