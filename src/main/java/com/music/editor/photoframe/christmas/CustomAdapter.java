/*
 * Backs a grid of square thumbnails loaded from assets/thumb, one file name per list entry, each
 * half the screen width on a side. The constructor sets up the global Universal Image Loader with
 * memory and disk caching and builds the layout params shared by every cell. Each position has its
 * own view type, so a recycled view is handed back only to the position that built it. getView
 * then reuses that view's holder and only reloads the image.
 */
package com.music.editor.photoframe.christmas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CustomAdapter extends BaseAdapter {

    Context context;
    final int THUMBSIZE = 128;
    int itemHeight;
    int itemIndex;
    FrameLayout.LayoutParams params;
    LinearLayout.LayoutParams paramss;
    File[] listFile;
    ArrayList<String> list;
    int height;
    int width;
    String applicationname;
    int itemWidth;
    LayoutInflater inflater;


    static class ViewHolder {
        ImageView download_icon;
        ImageView imageview;
    }

    @SuppressLint("NewApi")
    public CustomAdapter(Context context, ArrayList<String> list) {
       inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = list;

        initImageLoader(context);
        // Half the display width gives two square columns. For example, a 1080 px screen makes 540
        // x 540 cells.
        width = context.getResources().getDisplayMetrics().widthPixels / 2;
        height = width;

        // One params object is set on every image view and every download icon, so both layers of
        // each cell are the same square.
        params = new FrameLayout.LayoutParams(this.width, this.width);
        paramss = new LinearLayout.LayoutParams(this.width, this.width);
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per item, so 12 items give 12 types. An empty list falls back to
        // the default count, since the count must be at least 1.
        if(getCount() > 0){
            return getCount();
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the position itself, which keeps it below getViewTypeCount as that method
        // requires.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell inflates row_item, sizes and scales both image views, and stores the holder
        // as the view's tag so that a reused view skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_item, null);
            holder.imageview = convertView.findViewById(R.id.grid_item);
            holder.download_icon = convertView.findViewById(R.id.iv_download);
            holder.imageview.setLayoutParams(this.params);
            holder.download_icon.setLayoutParams(this.params);
            // FIT_XY stretches each image to fill the square and ignores its own proportions.
            holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
              holder.download_icon.setScaleType(ImageView.ScaleType.FIT_XY);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The loader decodes off the main thread. With the default options, it shows the download
        // icon while loading and the error icon on failure.
        ImageLoader.getInstance().displayImage("assets://thumb/" + this.list.get(position), holder.imageview);


        return convertView;
    }


    public static void initImageLoader(Context context) {
        // The options built here are the configuration's default display options.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        // Configures the single shared loader. LIFO order loads the most recently requested images
        // first, the memory cache keeps one size per image, and disk cache files are named by an
        // MD5 of the image Uri.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(options).build());
    }
}
