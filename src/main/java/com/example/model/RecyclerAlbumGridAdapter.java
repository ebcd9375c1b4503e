/*
 * Shows the images of one album bucket, Utils.imageUri.get(bucketPos), as a grid of square
 * thumbnails loaded with Glide. Selection lives in the shared list Utils.myUri of file paths. Each
 * bind marks a tile whose resolved path is already in that list, and each tap appends the tapped
 * path and also stores it in Utils.s. The tap that makes the list one entry long opens
 * CropActivity and finishes the host, so the context passed in must be an Activity. The static
 * count is zeroed by the constructor and by each tap, and grows by one per bind match.
 */
package com.example.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Video;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.editor.photoframe.christmas.CropActivity;
import com.music.editor.photoframe.christmas.R;
import com.music.editor.photoframe.christmas.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecyclerAlbumGridAdapter extends RecyclerView.Adapter<RecyclerAlbumGridAdapter.ViewHolder> {
    public static int count;
    String bucket;
    /**
     * Index into Utils.imageUri of the album this adapter shows. It is set once, in the
     * constructor.
     */
    int bucketPos = 0;
    Context context;
    String id;
    ImageLoader imageLoader;
    int imgWidth;
    private LayoutInflater infalter;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImgSelection;
        ImageView ivThumb;

        public ViewHolder(View view) {
            super(view);
            this.ivThumb = view.findViewById(R.id.ivThumbImg);
            this.ivImgSelection = view.findViewById(R.id.ivImgSelection);
            // A third of the screen width as the height gives square tiles in a three-column grid.
            this.ivThumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.width/3));
            this.ivImgSelection.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.width/3));
        }
    }

    public RecyclerAlbumGridAdapter(Context context, int position, ImageLoader imageLoader) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        count = 0;
        this.bucketPos = position;
        this.imageLoader = imageLoader;
        this.context = context;
        // This is the same third of the screen width that the holders use for tile height. For
        // example, a 1080 px screen gives 360.
        this.imgWidth = Utils.width / 3;
    }

    @Override
    public int getItemCount() {
        // Any failure while reaching the bucket's list, such as a bucket index out of range,
        // yields 0. The grid is then shown empty instead of crashing.
        try {
            return Utils.imageUri.get(this.bucketPos).imgUri.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Holders are recycled, so the plain frame is set first. Otherwise a reused tile could
        // keep the selected mark of the image it showed before.
        viewHolder.ivImgSelection.setImageResource(R.drawable.album_gridimage_frame);
        String path = Utils.imageUri.get(this.bucketPos).imgUri.get(position).imgUri.toString();
        // Each selected path is compared with this item's resolved path, and the Uri is queried
        // again on every pass. A path stored twice bumps count twice. Any match swaps in the
        // selector frame.
        for (int i = 0; i < Utils.myUri.size(); i++) {
            if (Utils.myUri.get(i).equals(getRealPathFromURI(Utils.imageUri.get(this.bucketPos).imgUri.get(position).imgUri))) {
                count++;
                viewHolder.ivImgSelection.setImageResource(R.drawable.img_selecter);
            }
        }
        // The content Uri string goes to Glide directly and is cropped to fill the square. A
        // failed load shows mask_3.
        Glide.with(this.context).load(path).centerCrop().error(R.drawable.mask_3).into(viewHolder.ivThumb);
        viewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerAlbumGridAdapter.count = 0;
                // The path is appended even if it is already in the list, since taps are not
                // checked against earlier selections.
                Utils.myUri.add(getRealPathFromURI(Utils.imageUri.get(bucketPos).imgUri.get(position).imgUri));
                Utils.s = getRealPathFromURI(Utils.imageUri.get(bucketPos).imgUri.get(position).imgUri);
                // Only the tap that makes the list exactly one entry long navigates; later taps
                // just keep appending paths. Both Utils.b6 branches open CropActivity and finish
                // the host in the same way.
                if (Utils.myUri.size() == 1) {
                    Intent intent;
                    if (Utils.b6) {
                        intent = new Intent(context, CropActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        return;
                    }
                    intent = new Intent(context, CropActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Reads the DATA column, the file path, of the row the Uri points to. It returns null when the
     * query finds no row and closes the cursor in both cases.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = new String[]{Video.Media.DATA};
        Cursor cursor = this.context.getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(Video.Media.DATA));
        }
        cursor.close();
        return path;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so the holder sizes its
        // image views itself.
        return new ViewHolder(this.infalter.inflate(R.layout.row_gvalbum_list, null));
    }
}
