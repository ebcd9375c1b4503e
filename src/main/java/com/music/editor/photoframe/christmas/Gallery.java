/*
 * Lists the files in the Pictures subfolder named by MyUtils.savefolder, sorted by last-modified
 * time with the newest first. They are shown in a three-column grid of square thumbnails loaded by
 * Glide. The folder is read only once, in onCreate, so photos saved while this screen is open
 * appear only after it is opened again.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * My images: the framed photos saved in the Pictures folder MyUtils.savefolder, newest first.
 */
public class Gallery extends Activity {

    /**
     * Filled once in onCreate; the adapter reads it by position.
     */
    ArrayList<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyUtils.savefolder).listFiles();
        // listFiles gives null when the folder does not exist yet, for example before the first
        // save; the grid is then empty.
        if (files != null) {
            images.addAll(Arrays.asList(files));
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b with a puts the newest first. For example, files modified at 3000
                // and 1000 compare as negative, so the 3000 file comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // A third of the screen width; for example, a screen 1080 px wide gives 360 px cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = findViewById(R.id.grid_saved);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell, and Glide replaces whatever image it showed before.
                ImageView image = convertView == null ? new ImageView(Gallery.this) : (ImageView) convertView;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Any file that cannot be loaded as an image shows mask_3 instead.
                Glide.with(Gallery.this).load(images.get(position)).error(R.drawable.mask_3).into(image);
                return image;
            }
        });
    }
}
