/*
 * Lets the user crop the picture whose file path is in Utils.s, and rotate it in quarter turns,
 * then hands the crop on through MyUtils.realBitmap. onCreate wires the views, starts an
 * interstitial request and a banner, and decodes the picture at about screen size into the crop
 * view. Skip stores the cropped bitmap and triggers the interstitial. It then either returns
 * RESULT_OK to the caller when Utils.forResult is set or opens EditorActivity. Back goes to
 * HomeTab, and every exit finishes this activity.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Video;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brileno.tablayout.HomeTab;
import com.edmodo.cropper.CropImageView;

import java.io.File;

public class CropActivity extends Activity {
    ImageView backdone;
    Bitmap bmp;
    CropImageView cropview;
    ImageView btnDone,rotate;
    private File mFileTemp;
    int screenWidth;
    ImageView skipe;
    String ImagePath;
    Uri selected;
     AdRequestHandler adhandler;
    int screenHeight;
   Boolean ismain =false ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.crop_imageview);
        // onDestroy clears FLAG_KEEP_SCREEN_ON again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // findById must run before the rotate and image setup below, because it assigns cropview.
        findById();
        
       
        rotate=findViewById(R.id.rotate11);
        
        String inrstialid = getResources().getString(R.string.admob_int);
        // This activity serves as both context and activity: it runs the interstitial's UI
        // runnable and holds the banner view.
        adhandler = new AdRequestHandler(inrstialid, this, this);
        adhandler.requestIntrestial_handler(this);
        
        adhandler.show_banner();
        
        
        DisplayMetrics m = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = m.widthPixels;
        screenHeight = m.heightPixels;
        // The temp file goes under the app's folder on external storage when that is mounted, and
        // in internal files otherwise. Only the path is chosen here; no file is created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
             this.mFileTemp = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName(), "temp_photo.jpg");
        } else {
            this.mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }
        // Read at about the screen's size, as a camera photo can be too large to hold whole. A null
        // or unreadable path leaves bmp null, and the rotate handler then throws.
        bmp = MyUtils.decodeSampledFile(Utils.s, screenWidth, screenHeight);
        cropview.setImageBitmap(bmp);
        
        
        rotate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap rotates the current bitmap by the view's rotation plus 90 degrees and
				// replaces it, so turns accumulate. With an unrotated view, an 800x600 bitmap
				// becomes 600x800. The true filter flag smooths the resampled pixels.
				int width = bmp.getWidth();
		        int height = bmp.getHeight();
		                
		       Matrix matrix = new Matrix();
		       matrix.postRotate(cropview.getRotation() + 90); //set the degree of rotation
		       bmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
		       cropview.setImageBitmap(bmp);
				
			}
		});
        
        
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onBackPressed() {
    	 // Back always opens HomeTab and closes this screen, instead of returning to the previous
    	 // one.
    	 Intent intent = new Intent(this, HomeTab.class);
         startActivity(intent);
    	finish();
    }

    void findById() {
    	
    	
        this.cropview = findViewById(R.id.cropImageView);
        // The ratio is left unlocked here; the screen-proportioned ratio is passed later by the
        // delayed runnable.
        this.cropview.setFixedAspectRatio(false);
        
        skipe = findViewById(R.id.skip);
         TextView txttop =findViewById(R.id.txt_top_crop);
        // Runs half a second later on the main thread, after onCreate has read the screen size
        // into screenWidth and screenHeight. Called at once, it would pass the fields while they
        // are still zero.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                cropview.setAspectRatio(screenWidth, screenHeight);
            }
        }, 500);

        this.backdone = findViewById(R.id.btnback);
        backdone.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	
        	onBackPressed();
        	} });
        
        skipe.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        	
        		// The interstitial is posted before the crop is taken, but it runs only after this
        		// click handler, including the navigation, has finished.
        		adhandler.showInterstitial();
            	// The crop is kept in a static field so that the next screen or the caller can
            	// read it after this activity is finished.
            	MyUtils.realBitmap= cropview.getCroppedImage();


                // When forResult is set, the crop goes back to the caller as a result; otherwise the
                // editor opens.
                if (Utils.forResult) {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
                    startActivity(intent);
                    finish();
                }
        	
        	} });
    }

    
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
    
    /**
     * Resolves a content Uri to its file path from the DATA column of the first row. The finally
     * block closes the cursor even when reading throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
	    Cursor cursor = null;
	    try { 
	        String[] proj = { Video.Media.DATA };
	        cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
	        int column_index = cursor.getColumnIndexOrThrow(Video.Media.DATA);
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
	    } finally {
	        if (cursor != null) {
	            cursor.close();
	        }
	    }
	}


}
