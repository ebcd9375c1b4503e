/*
 * Takes a photo handed on through static fields and lays a frame from the assets over it,
 * optionally tinted from a row of colours. It then writes the result as a PNG. Every composition
 * goes through showFramed, which rebuilds Utils.saveBitmap from the unchanged photo, so a new
 * frame or tint never stacks on an earlier one. save writes whatever Utils.saveBitmap holds at
 * that moment. The frame grid lists names from assets/thumb but decodes the file of the same name
 * from assets/frames, so both folders need matching file names.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.brileno.tablayout.HomeTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Puts a frame from the assets over the photo handed on, tints it, and saves the framed photo
 * into the Pictures folder MyUtils.savefolder.
 */
public class EditorActivity extends Activity {

    ImageView imgPhoto;
    /**
     * The photo from handedOnPhoto; it is drawn unchanged under every frame.
     */
    Bitmap photo;
    // the frame picked, as it is in assets/frames
    Bitmap frame;
    /**
     * File names under assets/thumb; the position tapped picks the file of that name under
     * assets/frames.
     */
    ArrayList<String> frames = new ArrayList<>();
    /**
     * Colour resource ids; the tint grid's position indexes this array, so the array and the
     * adapter share one order.
     */
    int[] colors = {R.color.tint_white, R.color.tint_red, R.color.tint_green, R.color.tint_blue, R.color.tint_gold, R.color.tint_purple};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        photo = handedOnPhoto();
        // Without a photo nothing can be composed, so the screen closes at once; the return skips
        // all the view set-up.
        if (photo == null) {
            Toast.makeText(this, "Pick a photo first", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        imgPhoto = findViewById(R.id.img_photo);
        try {
            // A failed listing leaves the frame grid empty instead of closing the screen.
            frames.addAll(Arrays.asList(getAssets().list("thumb")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView gridFrames = findViewById(R.id.grid_frames);
        gridFrames.setAdapter(new CustomAdapter(this, frames));
        gridFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try (InputStream in = getAssets().open("frames/" + frames.get(position))) {
                    // decodeStream gives null for an unreadable file. showFramed then shows the
                    // bare photo, and colour taps do nothing until another frame loads.
                    frame = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                showFramed(frame);
            }
        });
        ColorGridAdapter colorAdapter = new ColorGridAdapter(this, colors);
        // Each swatch is an eighth of the screen width; for example, a screen 720 px wide gives 90
        // px swatches.
        colorAdapter.colorSize = getResources().getDisplayMetrics().widthPixels / 8;
        GridView gridColors = findViewById(R.id.grid_colors);
        gridColors.setAdapter(colorAdapter);
        gridColors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tinted frame is only shown and never stored in frame, so the next colour
                // tapped is applied to the frame as it was loaded.
                if (frame != null) {
                    showFramed(Utils.changeImageColor(frame, getResources().getColor(colors[position])));
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the bare photo at once and fills Utils.saveBitmap, so saving before any frame is
        // picked writes the photo alone.
        showFramed(null);
    }

    /**
     * The crop, else the camera's or UCrop's photo, else the first path that HomeTab handed on.
     */
    static Bitmap handedOnPhoto() {
        if (MyUtils.realBitmap != null) {
            return MyUtils.realBitmap;
        }
        if (Utils.bits != null) {
            return Utils.bits;
        }
        // Only the first handed-on path is used, and it is decoded at full size.
        if (HomeTab.sagar != null && HomeTab.sagar.length > 0) {
            return BitmapFactory.decodeFile(HomeTab.sagar[0]);
        }
        return null;
    }

    /**
     * Draws the photo with the frame stretched over it into Utils.saveBitmap and shows that.
     */
    void showFramed(Bitmap shownFrame) {
        // A new bitmap the size of the photo each time; for example, a 120x90 photo gives a 120x90
        // result whatever the frame's size.
        Utils.saveBitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Utils.saveBitmap);
        canvas.drawBitmap(photo, 0, 0, null);
        if (shownFrame != null) {
            // The null source rect takes the whole frame, and the destination rect stretches it to
            // the photo's size. For example, a square frame on a 120x90 photo is squashed to
            // 120x90.
            canvas.drawBitmap(shownFrame, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), null);
        }
        imgPhoto.setImageBitmap(Utils.saveBitmap);
    }

    void save() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyUtils.savefolder);
        // mkdirs returns false when the folder already exists. If the folder cannot be made, the
        // write below fails and the error toast is shown.
        folder.mkdirs();
        // The time stamp includes milliseconds, so two saves within the same second get different
        // file names.
        File file = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            Utils.saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_LONG).show();
            return;
        }
        // Runs only after the stream has been closed, so it sees the finished file; its result is
        // not kept.
        HomeTab.getImageContentUri(this, file);
        Toast.makeText(this, "Saved in Pictures/" + MyUtils.savefolder, Toast.LENGTH_LONG).show();
    }
}
