/*
 * Runs the start screen: it asks for camera and storage access, preloads ads, and sends the user
 * to pick a photo in HomeTab or take one with the camera app. A camera shot goes by path through
 * Utils to CropActivity, and this screen finishes. A gallery pick is scaled, turned by its EXIF
 * orientation into the shared mFileTemp file, and then CropActivity is started for a result. A
 * uCrop result is read back from a fixed file on external storage into Utils.bits before
 * EditorActivity opens. Back shows an exit dialog that reuses the native ad view preloaded by
 * shownative_ad.
 */
package com.music.editor.photoframe.christmas;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Utility.ImageUtill;
import com.brileno.tablayout.HomeTab;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import spring.medial.controler.MediaGalleryController;

public class MainActivity extends Activity {

    /**
     * Static and shared. onCreate sets it to a fixed file name on external storage when that is
     * mounted, and in the app's private files dir otherwise. rotateImage overwrites its contents
     * on each gallery pick.
     */
    public static File mFileTemp;
    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static Activity act;
    /**
     * Request code for requestPermission's dialog; onCreate can raise a second request under
     * MULTIPLE_PERMISSIONS.
     */
    public static final int RequestPermissionCode = 1;
    Context context;
    /**
     * Request codes that onActivityResult switches on: 11 for the camera app and 12 for the
     * HomeTab picker.
     */
    public static final int RESULT_FROM_GALLERY = 12, RESULT_FROM_CAMERA = 11;
    public static final int MULTIPLE_PERMISSIONS = 10;
    FrameLayout native_adcontainer;
    /**
     * Inflated anew by shownative_ad each time an ad loads, and moved into the exit dialog by
     * showdialog; null until the first load.
     */
    UnifiedNativeAdView adView_native;
    private UnifiedNativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    ImageView btnimages, camera, btnsetting, btnrate, more_apps;
    Uri selectedImageUri;
    /**
     * Starts true and turns false only when a native ad request fails; showdialog also checks
     * adView_native for null, which covers the time before the first load.
     */
    public boolean adloaded = true;
    AdView dialogAdView;
    String banerid, intrestialid;
    private LayoutInflater inflater;
    TextView headertext;
    LinearLayout nativeadcontainer2;
    AdRequestHandler_Fb adhandler_fb;
    LinearLayout mainlin;
    /**
     * Checked all together by hasPermissions in onCreate; these are the same three permissions
     * used by checkPermission and requestPermission.
     */
    String[] permissions = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        act = this;
        intrestialid = getResources().getString(R.string.facebook_int);
        adhandler_fb = new AdRequestHandler_Fb(this, this);
        // The interstitial is requested here so that btnimages can show it later through the same
        // handler.
        adhandler_fb.requestIntrestial_handler(this);
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Two native ads are requested: one through the handler, and one through shownative_ad for
        // the exit dialog.
        adhandler_fb.shownative_ad();
        shownative_ad();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Asks for all three permissions under RequestPermissionCode; the block below may ask
        // again under MULTIPLE_PERMISSIONS while the first answer is still pending.
        requestPermission();
        nativeAdContainer = findViewById(R.id.container1);
        nativeadcontainer2 = findViewById(R.id.container2);
        Typeface.createFromAsset(getApplicationContext().getAssets(), "googlesansregular.ttf");
        // The app name becomes the save folder name shared through MyUtils.
        MyUtils.savefolder = getResources().getString(R.string.app_name);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String state = Environment.getExternalStorageState();
        // From API 23 permissions are granted at run time, so only then can they be missing here.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!hasPermissions(MainActivity.this, permissions)) {
                ActivityCompat.requestPermissions(MainActivity.this, permissions, MULTIPLE_PERMISSIONS);
            }
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }
        // Album loading starts before any button is used.
        loadMedia();
        ImageView gallay = findViewById(R.id.gallery);
        btnimages = findViewById(R.id.myimages);
        btnrate = findViewById(R.id.rateus);
        more_apps = findViewById(R.id.moreapps);
        camera = findViewById(R.id.camera);
        btnsetting = findViewById(R.id.btnsetting);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBackCamera();
            }
        });
        btnsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MoreActivity.class));
            }
        });
        gallay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flags are cleared before the picker opens, because the camera path
                // sets Utils.camera to true.
                Utils.camera = false;
                Utils.forResult = false;
                if (Build.VERSION.SDK_INT >= 23) {
                    // Without all three permissions the picker does not open; the user is asked
                    // again and has to tap a second time.
                    if (checkPermission()) {
                        Intent target_img_intent = new Intent(MainActivity.this, HomeTab.class);
                        startActivityForResult(target_img_intent, RESULT_FROM_GALLERY);
                    } else {
                        requestPermission();
                    }
                } else {
                    // isMaxSelect is set only on this pre-23 path.
                    MyUtils.isMaxSelect = true;
                    Intent target_img_intent = new Intent(MainActivity.this, HomeTab.class);
                    startActivityForResult(target_img_intent, RESULT_FROM_GALLERY);
                }
            }
        });
        btnimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery opens on every tap, right after showInterstitial returns.
                adhandler_fb.showInterstitial();
                Intent gallay = new Intent(MainActivity.this, Gallery.class);
                startActivity(gallay);
            }
        });
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="
                        + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is set on the first try; if that throws ActivityNotFoundException, the
                // same link is tried again without the flag.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });
        more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataClass.OpenDevloperAccount(MainActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Kept as a field because the camera answers later in onActivityResult, which reads this path.
     */
    String pictureImagePath;

    /**
     * Asks the camera app for a photo at pictureImagePath; onActivityResult opens CropActivity on
     * it once the camera answers.
     */
    private void openBackCamera() {
        // Names resolve only to the second: the pattern gives eight date digits, an underscore and
        // six time digits. Two shots taken in the same second reuse the same path.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timestamp + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictureImagePath = storageDir.getAbsolutePath() + "/" + imageFileName;
        File file = new File(pictureImagePath);
        Uri outputFileUri = Uri.fromFile(file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, RESULT_FROM_CAMERA);
    }

    /**
     * Builds a new exit dialog on every back press. A banner is loaded fresh each time. The
     * preloaded native ad view is moved into the dialog when one exists and no load has failed.
     */
    public void showdialog() {
        final Dialog dialg = new Dialog(MainActivity.this);
        dialg.setContentView(R.layout.addialog);
        ImageView no = dialg.findViewById(R.id.noo);
        ImageView cancel = dialg.findViewById(R.id.n11);
        final ImageView yes = dialg.findViewById(R.id.yess);
        dialogAdView = dialg.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        dialogAdView.loadAd(adRequest);
        native_adcontainer = dialg.findViewById(R.id.native_container);
        // The container is cleared before adding, so it holds the ad view at most once.
        native_adcontainer.removeAllViews();
        if (adloaded) {
            if (adView_native != null) {
                // A view can have only one parent, and the ad view may still sit in an earlier
                // dialog, so it is detached first; otherwise addView would throw.
                if (adView_native.getParent() != null) {
                    ((ViewGroup) adView_native.getParent()).removeView(adView_native);
                }
                native_adcontainer.addView(adView_native);
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialg.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialg.dismiss();
                // Sends the whole task to the background without finishing this activity, so the
                // app later resumes on this screen.
                moveTaskToBack(true);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialg.dismiss();
                // This button opens a developer page on Google Play; if starting it throws
                // ActivityNotFoundException, a plain intent for the same link is tried.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
            }
        });
        dialg.show();
    }

    /**
     * Requests one native ad. On success the previous ad is destroyed and the new one is bound
     * into a freshly inflated dialog11 layout kept in adView_native. On failure adloaded is
     * cleared. MobileAds.initialize runs here again even though onCreate already called it.
     */
    public void shownative_ad() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The earlier ad is destroyed before the field is overwritten, since after
                        // that nothing refers to it.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        // Inflated with a null parent; showdialog attaches it later.
                        adView_native = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.dialog11, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView_native);
                    }
                });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adloaded = false;
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view and then fills them: the headline always, the
     * other assets only when the ad has them, hiding the view otherwise. setNativeAd comes last,
     * so the SDK binds to views that are already registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView_native) {
        adView_native.setMediaView(adView_native.findViewById(R.id.ad_media));
        adView_native.setHeadlineView(adView_native.findViewById(R.id.ad_headline));
        adView_native.setBodyView(adView_native.findViewById(R.id.ad_body));
        adView_native.setCallToActionView(adView_native.findViewById(R.id.ad_call_to_action));
        adView_native.setIconView(adView_native.findViewById(R.id.ad_app_icon));
        adView_native.setPriceView(adView_native.findViewById(R.id.ad_price));
        adView_native.setStarRatingView(adView_native.findViewById(R.id.ad_stars));
        adView_native.setStoreView(adView_native.findViewById(R.id.ad_store));
        adView_native.setAdvertiserView(adView_native.findViewById(R.id.ad_advertiser));
        ((TextView) adView_native.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body hides its view instead of showing empty text.
        if (nativeAd.getBody() == null) {
            adView_native.getBodyView().setVisibility(View.GONE);
        } else {
            adView_native.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView_native.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView_native.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView_native.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView_native.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView_native.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView_native.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView_native.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView_native.getPriceView().setVisibility(View.GONE);
        } else {
            adView_native.getPriceView().setVisibility(View.GONE);
            ((TextView) adView_native.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView_native.getStoreView().setVisibility(View.GONE);
        } else {
            adView_native.getStoreView().setVisibility(View.GONE);
            ((TextView) adView_native.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView_native.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView_native.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView_native.getStarRatingView().setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView_native.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView_native.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView_native.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binding happens after every asset view is registered and filled.
        adView_native.setNativeAd(nativeAd);
        nativeAd.getVideoController();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly; the dialog's buttons
        // decide what happens.
        showdialog();
    }

    /**
     * Starts loading gallery albums with the base context; nothing here waits for it or uses its
     * result.
     */
    void loadMedia() {
        MediaGalleryController mediaGalleryController = new MediaGalleryController();
        mediaGalleryController.loadGalleryPhotosAlbums(getBaseContext());
    }

    /**
     * Downscales the image to about the screen size, with MyUtils.h minus 100 as the height bound,
     * and writes it to mFileTemp at quality 100, as JPEG, or as PNG for a png photo that needs
     * turning. It returns imagePath on success and null after a toast on any exception.
     */
    private String rotateImage(int degrees, String imagePath) {
        // Zero and negative angles take the plain path: a scaled copy only, always JPEG, whatever
        // the source type.
        if (degrees <= 0) {
            try {
                // If the decode yields null, compress throws; the catch turns that into a toast
                // and a null return.
                Bitmap b = MyUtils.decodeSampledFile(imagePath, MyUtils.w, MyUtils.h - 100);
                FileOutputStream out = new FileOutputStream(mFileTemp);
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Returns the source path, not mFileTemp; the caller only checks it for null.
                return imagePath;
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "Error getting image, try again", Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            try {
                Bitmap b = MyUtils.decodeSampledFile(imagePath, MyUtils.w, MyUtils.h - 100);
                FileOutputStream out = new FileOutputStream(mFileTemp);
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                Matrix m = new Matrix();
                // Only a bitmap wider than tall is turned, whatever the angle. A 1080x810 decode
                // with degrees 90 becomes 810x1080, while an 810x1080 one stays as it is even with
                // 180.
                if (b.getWidth() > b.getHeight()) {
                    m.setRotate(degrees);
                    b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                }
                FileOutputStream fOut = new FileOutputStream(mFileTemp.getAbsolutePath());
                // The extension is the text after the last dot of the file name. /a/b/Photo.PNG
                // gives PNG and PNG output; a name with no dot gives the whole name, and so JPEG.
                String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                String ex = filename.substring(filename.lastIndexOf(".") + 1);
                // The copy, turned if it is wider than tall, replaces the scaled one in mFileTemp,
                // as PNG for a png source and JPEG otherwise; the picked photo is left as it is.
                if (ex.equalsIgnoreCase("png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                } else {
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                }
                fOut.flush();
                fOut.close();
                return imagePath;
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "Error getting image, try again", Toast.LENGTH_LONG).show();
                return null;
            }
        }
    }

    /**
     * True only when camera, read storage and write storage are all granted; a single denial gives
     * false.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CAMERA);
        int result1 = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the same three permissions under RequestPermissionCode; callers do not wait for the
     * answer.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
    }

    /**
     * Reads the EXIF orientation of the file at photoPath, maps it to an angle, and returns
     * whatever rotateImage returns for it. A missing or undefined orientation gives 0; the
     * mirrored and transposed orientations fall to the default of 90. Any exception, such as one
     * from reading the file, shows a toast and returns null.
     */
    private String getRightAngleImage(String photoPath) {
        try {
            int degree;
            ExifInterface ei = new ExifInterface(photoPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                default:
                    degree = 90;
            }
            return rotateImage(degree, photoPath);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "Error getting image, try again", Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Dispatches on request code. A crop result goes to handleCropResult. A camera shot and a
     * gallery pick each set the shared Utils, MyUtils and ImageUtill state before CropActivity
     * opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // handleCropResult may finish this activity, but the switch below still runs on the
            // same result.
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
            switch (requestCode) {
                case RESULT_FROM_CAMERA:
                    ImageUtill.isFromGallery = false;
                    MyUtils.isboolean = true;
                    Utils.camera = true;
                    Utils.s = pictureImagePath;
                    // If the camera wrote nothing at the path, Utils.bits keeps what it held
                    // before, and CropActivity still opens.
                    File img = new File(pictureImagePath);
                    if (img.exists()) {
                        // Decoded to the full screen size, unlike rotateImage, which bounds the
                        // height at MyUtils.h minus 100.
                        Utils.bits = MyUtils.decodeSampledFile(img.getAbsolutePath(), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                    }
                    Intent intent = new Intent(MainActivity.this, CropActivity.class);
                    startActivity(intent);
                    // This screen finishes, so on the camera path no result from CropActivity can
                    // come back here.
                    finish();
                    break;
                case RESULT_FROM_GALLERY:
                    ImageUtill.isFromGallery = true;
                    MyUtils.isboolean = false;
                    Utils.camera = false;
                    // Precondition: the picker returns RESULT_OK with an Intent whose data is the
                    // picked image's URI.
                    selectedImageUri = data.getData();
                    String selImgPath = MyUtils.getRealPathFromURI(getApplicationContext(), selectedImageUri);
                    // Writes the scaled, turned copy into mFileTemp; null means it failed and a
                    // toast was already shown, so CropActivity is not opened.
                    String originalImgUrl = getRightAngleImage(selImgPath);
                    if (originalImgUrl != null) {
                        Intent cropact = new Intent(MainActivity.this, CropActivity.class);
                        // Started for a result under request code 7, which has no case in this
                        // switch.
                        startActivityForResult(cropact, 7);
                    }
                    break;
            }
        }
    }

    /**
     * Returns false at the first permission not granted, and true otherwise, including for a null
     * context, a null array or an empty one. With the fields' array and only CAMERA denied, READ
     * and WRITE pass and the check fails on CAMERA.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Finishes on a null result. When uCrop reports an output URI, the URI only acts as a success
     * check: the bitmap is read from the fixed SampleCropImage.png at the external storage root,
     * that file is deleted, EditorActivity opens and this screen finishes. A null output URI
     * leaves the screen as it is.
     */
    private void handleCropResult(Intent result) {
        if (result == null) {
            finish();
            return;
        }
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            String croppedfile = Environment.getExternalStorageDirectory() + "/SampleCropImage.png";
            // BitmapFactory.decodeFile gives null when the file is missing or cannot be decoded,
            // and that null is then stored in Utils.bits.
            Utils.bits = BitmapFactory.decodeFile(croppedfile);
            File img = new File(Environment.getExternalStorageDirectory() + "/SampleCropImage.png");
            if (img.exists()) {
                // The file is deleted only after decoding, so the bitmap in memory is the only
                // copy left.
                img.delete();
            }
            startActivity(new Intent(getApplicationContext(), EditorActivity.class));
            finish();
        }
    }
}
