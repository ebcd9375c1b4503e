/*
 * Shows photo albums in a RecyclerView list: each row has a cover thumbnail loaded through
 * Universal Image Loader, the album name, and a photo count from a MediaStore query. addAll
 * replaces the backing list and redraws every row. Binding computes each album's count and stores
 * it on its entry, and tags the row with its position. Tapping a row uses that tag to send the
 * album's position, name, stored count and cover path to the hosting DisplayPhotoActivity, so
 * clicks need the constructor's context to be that activity.
 */
package com.tech.adapter.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.editor.photoframe.christmas.DisplayPhotoActivity;
import com.music.editor.photoframe.christmas.MyUtils;
import com.music.editor.photoframe.christmas.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import spring.medial.controler.ApplicationLoader;
import spring.medial.controler.MediaGalleryController;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    int albumPhotoCount;
    /**
     * itemCount follows the list size after addAll, but getItemCount reads the list directly.
     * VIEW_TYPE stays 0, so every row goes through the one layout branch in onCreateViewHolder.
     */
    int itemCount = 0, VIEW_TYPE = 0;
    int selectedIndex;
    Context acontext;
    ImageLoader imageLoader;
    private ArrayList<MediaGalleryController.AlbumEntry> albumsSorted = new ArrayList<>();
    /**
     * Holds the holder most recently built by onCreateViewHolder and is overwritten for each new
     * row.
     */
    CellFeedViewHolder cellFeedViewHolder = null;

    /**
     * Clears first and then copies, so each call replaces the albums instead of appending, and the
     * adapter keeps its own list rather than the caller's.
     */
    public void addAll(ArrayList<MediaGalleryController.AlbumEntry> arrayList) {
        albumsSorted.clear();
        albumsSorted.addAll(arrayList);
        itemCount = albumsSorted.size();
        notifyDataSetChanged();
    }

    public AlbumListAdapter(Context mContext, ImageLoader mImageLoader) {
        imageLoader = mImageLoader;
        acontext = mContext;
    }

    @Override
    public int getItemCount() {
        return albumsSorted.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridFeedItem(position, (CellFeedViewHolder) holder);
    }

    private void bindGridFeedItem(int position, CellFeedViewHolder holder) {
        // Shows a transparent placeholder while loading and caches in memory and on disc. It
        // applies EXIF orientation, downsamples by powers of two, and decodes to RGB_565, which
        // uses 2 bytes per pixel instead of ARGB_8888's 4.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(albumsSorted.get(position).coverPhoto.thumbPath, holder.ivPhoto, options);
        // Runs a MediaStore query on every bind, so scrolling repeats it. The result is stored on
        // the entry with setPhotoCount so onClick can pass the same count.
        int photoCount = photoCountByAlbum(this.albumsSorted.get(position).bucketName);
        albumsSorted.get(position).setPhotoCount(photoCount);
        holder.tvBucketName.setText(String.valueOf(this.albumsSorted.get(position).bucketName));
        // Recycled rows get a fresh tag on every bind, so onClick always looks up the entry this
        // row now shows.
        holder.ll_album.setTag(position);
        holder.numberOfimage.setText(String.valueOf(photoCount));
        // For the entry named "All Photos", the displayed count comes from MyUtils.AllP, but the
        // count stored on the entry and sent on click is still the query result.
        if (this.albumsSorted.get(position).bucketName == "All Photos") {
            holder.numberOfimage.setText(String.valueOf(MyUtils.AllP));
        }
        // Backgrounds alternate by position: 0, 2, 4… use list_thumb_2, and 1, 3, 5… use
        // list_thumb_1.
        if (position % 2 == 0) {
            holder.ll_album.setBackgroundDrawable(acontext.getResources().getDrawable(R.drawable.list_thumb_2));
        } else {
            holder.ll_album.setBackgroundDrawable(acontext.getResources().getDrawable(R.drawable.list_thumb_1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            try {
                // Inflates with the application context. Passing parent with attachToRoot false
                // gives the row layout params from the RecyclerView without attaching it.
                View view = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.item_album_list, parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(view);
                cellFeedViewHolder.ivPhoto = view.findViewById(R.id.iv_coverphoto);
                cellFeedViewHolder.tvBucketName = view.findViewById(R.id.tv_bucketname);
                cellFeedViewHolder.numberOfimage = view.findViewById(R.id.tv_imae);
                cellFeedViewHolder.ll_album = view.findViewById(R.id.linear);
                // The row layout has id R.id.linear, which is the id onClick checks before acting.
                cellFeedViewHolder.ll_album.setOnClickListener(this);
            } catch (Exception e) {
            }
        }
        return cellFeedViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    /**
     * Counts rows in the external images table whose bucket display name equals albumName; the
     * sort order has no effect on the count. If nothing matches, the result is 0. If the query
     * throws, including a null cursor failing at getCount, the exception is printed and 0 is
     * returned.
     */
    private int photoCountByAlbum(String albumName) {
        try {
            @SuppressWarnings("deprecation")
            Cursor cursor = acontext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    "bucket_display_name = ?", new String[]{albumName}, "datetaken DESC");
            // The cursor is closed on both the match and no-match paths before returning.
            if (cursor.getCount() > 0) {
                int count = cursor.getCount();
                cursor.close();
                return count;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        albumPhotoCount = Integer.parseInt(cellFeedViewHolder.numberOfimage.getText().toString());
        // Reads the position from the row's tag and sends the album name, the count saved by
        // setPhotoCount during bind, and the cover thumbnail path with it.
        if (id == R.id.linear) {
            ((DisplayPhotoActivity) acontext).selectAlbumData(Integer.parseInt(String.valueOf(v.getTag())), albumsSorted.get(Integer.parseInt(String.valueOf(v.getTag()))).bucketName, albumsSorted.get(Integer.parseInt(String.valueOf(v.getTag()))).getPhotoCount(), albumsSorted.get(Integer.parseInt(String.valueOf(v.getTag()))).coverPhoto.thumbPath);
        }
    }

    /**
     * The view fields are filled in onCreateViewHolder, not by the constructor.
     */
    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        LinearLayout ll_album;
        TextView numberOfimage;
        TextView tvBucketName;

        public CellFeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
