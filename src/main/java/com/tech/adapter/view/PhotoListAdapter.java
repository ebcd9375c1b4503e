/*
 * Shows a grid of photo thumbnails, each with a checkbox; checking one records the photo's Uri in
 * MyUtils.uri, hides that checkbox and opens PhotoCropActivity. The photo list is static, so every
 * adapter instance and the anonymous check listeners read the same list that addAll replaces.
 * Thumbnails load through Glide, and each cell's height is a third of the screen width. The
 * checkbox's click handler is empty, so all selection work happens in the check-change listener
 * attached during binding.
 */
package com.tech.adapter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.editor.photoframe.christmas.FolderImageActivity;
import com.music.editor.photoframe.christmas.MyUtils;
import com.music.editor.photoframe.christmas.PhotoCropActivity;
import com.music.editor.photoframe.christmas.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import spring.medial.controler.AndroidUtilites;
import spring.medial.controler.ApplicationLoader;
import spring.medial.controler.MediaGalleryController;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    static boolean isActionMultiplePick;
    /**
     * Static and shared by every instance, so addAll on any adapter changes what all of them show.
     */
    public static ArrayList<MediaGalleryController.PhotoEntry> photosSorted = new ArrayList<>();
    int VIEW_TYPE = 0;
    Context acontext;
    CellFeedViewHolder cellFeedViewHolder = null;
    ImageLoader imageLoader;
    int index = 0;
    /**
     * Set by addAll, but getItemCount reads photosSorted directly.
     */
    int itemCount = 0;
    int pickCount;

    public void addAll(ArrayList<MediaGalleryController.PhotoEntry> arrayList) {
        photosSorted.clear();
        photosSorted.addAll(arrayList);
        itemCount = photosSorted.size();
        notifyDataSetChanged();
    }

    public PhotoListAdapter(Context mContext, ImageLoader mImageLoader) {
        this.imageLoader = mImageLoader;
        acontext = mContext;
    }

    @Override
    public int getItemCount() {
        return photosSorted.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        CellFeedViewHolder holder = (CellFeedViewHolder) holder1;
        bindGridFeedItem(position, holder);
        // The listener is removed before setChecked restores this photo's saved state. Otherwise
        // the previous bind's listener would fire, add a Uri and start the crop activity for the
        // wrong photo.
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(null);
        holder.imgQueueMultiSelected.setChecked(photosSorted.get(position).isSelected());
        // A recycled cell may have had its checkbox hidden by a check on its previous photo.
        holder.imgQueueMultiSelected.setVisibility(View.VISIBLE);
        // Final copies let the anonymous listener use them; the position is fixed at bind time and
        // refreshed on each rebind.
        final int i = position;
        final CellFeedViewHolder cellFeedViewHolder = holder;
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Uri uri = Uri.parse(PhotoListAdapter.photosSorted.get(i).path);
                // Only a change to checked does anything; unchecking leaves the Uri list and
                // counters unchanged.
                if (b) {
                    // When MyUtils.isMaxSelect is set and MyUtils.j is below 10, the Uri is added
                    // and the crop screen opens with no extras. Otherwise the Uri is not added,
                    // the photo at the holder's current adapter position is marked unselected, and
                    // the crop screen opens with isFromMain true and camera "gallery". Both paths
                    // return before the counter update below.
                    if (MyUtils.isMaxSelect) {
                        if (MyUtils.j < 10) {
                            MyUtils.uri.add(uri);
                            // The checkbox is hidden once checked.
                            cellFeedViewHolder.imgQueueMultiSelected.setVisibility(View.GONE);
                            Intent intent = new Intent(acontext, PhotoCropActivity.class);
                            MyUtils.isboolean = false;
                            acontext.startActivity(intent);
                            return;
                        }
                        cellFeedViewHolder.imgQueueMultiSelected.setVisibility(View.GONE);
                        PhotoListAdapter.photosSorted.get(cellFeedViewHolder.getAdapterPosition()).setSelected(false);
                        Intent intent = new Intent(acontext, PhotoCropActivity.class);
                        intent.putExtra("isFromMain", true);
                        intent.putExtra("camera", "gallery");
                        acontext.startActivity(intent);
                        return;
                    }

                    // The plain path increments MyUtils.selected and shows the new total in
                    // FolderImageActivity.selectedIm; for example, a third check shows "3".
                    MyUtils.selected = MyUtils.selected + 1;
                    cellFeedViewHolder.imgQueueMultiSelected.setVisibility(View.GONE);
                    FolderImageActivity.selectedIm.setText(String.valueOf(MyUtils.selected));

                    Intent intent = new Intent(acontext, PhotoCropActivity.class);
                    acontext.startActivity(intent);
                    MyUtils.uri.add(uri);

                }
            }
        });
    }

    private void bindGridFeedItem(int position, CellFeedViewHolder holder) {

        new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Loads thumbPath with mask_3 as both placeholder and error image. The thumbnail(0.1f)
        // call first requests a copy at a tenth of the size, dontAnimate shows the result without
        // a transition, and centerCrop fills the cell.
        Glide.with(this.acontext)
                .load(photosSorted.get(position).thumbPath)
                .placeholder(R.drawable.mask_3).thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.mask_3)
                .into(holder.ivPhoto);
        holder.imgQueueMultiSelected.setTag(Integer.valueOf(position));
    }

    @Override
    @SuppressLint("InlinedApi")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns VIEW_TYPE, which is 0 here, so this branch builds every
        // cell.
        if (viewType == 0) {
            try {
                View view = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.row_video_grid, parent, false);
                this.cellFeedViewHolder = new CellFeedViewHolder(view);
                // The cell is resized right after lookup. For example, on a screen 1080 px wide
                // each cell is 360 px tall; integer division drops any remainder, so 1081 px also
                // gives 360.
                this.cellFeedViewHolder.flGridCell = view.findViewById(R.id.flGridCell);
                // Width is MATCH_PARENT and height a third of the screen width, so each
                // cell's height follows the screen size, not the image.
                this.cellFeedViewHolder.flGridCell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilites.getScreenWidth() / 3));
                this.cellFeedViewHolder.ivPhoto = view.findViewById(R.id.ivPhoto);
                this.cellFeedViewHolder.imgQueueMultiSelected = view.findViewById(R.id.checkBox1);
                // The adapter is also the checkbox's click listener, but onClick does nothing.
                // Tapping only toggles the box, and the listener set in onBindViewHolder reacts to
                // that change.
                this.cellFeedViewHolder.imgQueueMultiSelected.setOnClickListener(this);
            } catch (Exception e) {
            }
        }
        return this.cellFeedViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return this.VIEW_TYPE;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(final View v) {

    }

    /**
     * The view fields are assigned in onCreateViewHolder; selectedIm is not assigned there.
     */
    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        FrameLayout flGridCell;
        CheckBox imgQueueMultiSelected;
        ImageView ivPhoto;
        TextView selectedIm;

        public CellFeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
