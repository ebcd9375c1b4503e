/*
 * Hosts a two-tab pager, ALBUM and PHOTO, whose pages are the album and photo fragments, under a
 * banner ad and a header text set in a font loaded from assets. onCreate configures the shared
 * image loader, builds the pager adapter and publishes it and the pager through static fields,
 * which the photo fragment uses to jump back to the first tab. The next button copies the selected
 * paths from Utils.myUri into a static array and moves on to EditorActivity; back either finishes
 * or starts MainActivity, depending on Utils.forResult.
 */
package com.brileno.tablayout;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.editor.photoframe.christmas.AdRequestHandler;
import com.music.editor.photoframe.christmas.AssetsDataBaseHelper;
import com.music.editor.photoframe.christmas.EditorActivity;
import com.music.editor.photoframe.christmas.MainActivity;
import com.music.editor.photoframe.christmas.R;
import com.music.editor.photoframe.christmas.Utils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;

public class HomeTab extends AppCompatActivity
{
    TabLayout tabs;
    /**
     * Static because Fragmentphoto's back-key handler reads it; onCreate must set it before that
     * fragment receives key events.
     */
    public static ViewPager viewPager;
    ProgressDialog pd;
    /**
     * Indexed by page position in getPageTitle, so it needs at least PAGE_COUNT entries.
     */
    CharSequence Titles[]={"ALBUM","PHOTO"};
    boolean doScale = false;
    LinearLayout llayout;
    int screenwidth,screenheight,length;
    boolean isClicked;
    AssetsDataBaseHelper db = null;
    TextView tv,imgCount;
    TextView t1;
    int cnt = 0;
    ImageView btnNext, btnBack;
    String imgpath;
    /**
     * Filled by the next button from Utils.myUri; static, so it outlives this activity, which
     * finishes right after filling it.
     */
    public static String[] sagar ;
    String intrestialid;

    ImageLoader imageLoader;
    /**
     * Sets up the ImageLoader singleton with memory and disk caching, RGB_565 bitmaps (2 bytes per
     * pixel instead of 4 for ARGB_8888), a 400 ms fade-in and a weak-reference memory cache; it
     * must run before the loader displays anything.
     */
    private void initImageLoader()
    {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter
    {

        Context context;
        /**
         * Matches the two cases in getItem; any other position would get a null fragment.
         */
        final int PAGE_COUNT = 2;


        @Override
        public CharSequence getPageTitle(int position) {
            return Titles[position]; // Returns tab titles ( ALBUM and PHOTO resp.)
        }

        public TabPagerAdapter(FragmentManager fm, Context ctx)
        {
            super(fm);
            context = ctx;
        }
        @Override
        public void startUpdate (ViewGroup container)
        {
            super.startUpdate(container);
        }


        @Override
        public Fragment getItem(int i)
        {
            Fragment fragment = null;
            switch (i)
            {

                case 0 :

                    // Both pages receive this activity, which Fragmentphoto stores in its static
                    // context.
                    fragment = FragementAlbum.newInstance(i, HomeTab.this);
                    break;

                case 1 : fragment = Fragmentphoto.newInstance(i,HomeTab.this);

                    break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            return(PAGE_COUNT);
        }
        @Override
        public int getItemPosition(Object object)
        {
            // Returning POSITION_NONE makes the pager remove and re-instantiate every page after
            // notifyDataSetChanged instead of keeping it in place.
            return POSITION_NONE;
        }
    }
    /**
     * Maps a file to its MediaStore content URI: an existing row's URI if the path is found, a
     * newly inserted row if only the file exists, and null otherwise. The cursor is closed on each
     * branch.
     */
    public static Uri getImageContentUri(Context context, File imageFile)
    {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null );
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        else if (imageFile.exists())
        {
            if (cursor != null) cursor.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        else
        {
            if (cursor != null) cursor.close();
            return null;}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hometab);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        t1 = findViewById(R.id.txt1);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "googlesansregular.ttf");
        AdRequestHandler adhandler = new AdRequestHandler(HomeTab.this);
        adhandler.show_banner();

        Utils.tf = tf2;
        t1.setTypeface(tf2);



        initImageLoader();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.imageLoader = ImageLoader.getInstance();

        tabs = findViewById(R.id.tabs);

        viewPager = findViewById(R.id.pager);

        // The adapter is also stored in Universal, alongside the pager set two lines below.
        Universal.tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),HomeTab.this);
        viewPager.setAdapter(Universal.tabPagerAdapter);
        Universal.viewPager = viewPager;
        // Creates one tab per page, using the adapter's page titles.
        tabs.setupWithViewPager(viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnBack = findViewById(R.id.btn_back);

        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The array is sized to the current selection, so toArray copies every path into
                // it; the activity then finishes, so back from the editor does not return here.
                sagar = new String[Utils.myUri.size()];
                sagar = Utils.myUri.toArray(sagar);
                Intent in = new Intent(HomeTab.this, EditorActivity.class);
                startActivity(in);
                finish();

            }
        });


    }




    public int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Uses the horizontal physical dpi instead of the density scale, e.g. an xdpi of 320 turns
        // 10 dp into 20 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onBackPressed()
    {



        // When Utils.forResult is false, MainActivity is started before the default back handling runs.
        if(Utils.forResult)
        {

            finish();
        }
       else
        {
            Intent i=new Intent(getApplicationContext(),MainActivity.class);

            startActivity(i);
        }
        super.onBackPressed();
    }
}
