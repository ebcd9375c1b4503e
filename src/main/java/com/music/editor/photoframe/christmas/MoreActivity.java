/*
 * Shows a menu screen whose rows share the app, rate it, open a developer page or open the privacy
 * policy, and whose home button returns to MainActivity. On creation it sets up
 * AdRequestHandler_Fb, which requests an interstitial and shows a native ad. It also applies one
 * font from the assets to the header and eight labels.
 */
package com.music.editor.photoframe.christmas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MoreActivity extends Activity {
    ImageButton home;
    RippleView more;
    RippleView privacy;
    RippleView rate;
    RippleView share;
    TextView t1, t2, t3, t4, tsub1, tsub2, tsub3, tsub4, header;
    AdRequestHandler_Fb adRequestHandler_fb;
    ImageView back;
    Typeface titlestyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // The font is loaded once and reused for all nine text views below.
        titlestyle = Typeface.createFromAsset(getAssets(), "googlesansregular.ttf");
        adRequestHandler_fb = new AdRequestHandler_Fb(this, this);
        adRequestHandler_fb.requestIntrestial_handler(this);
        MobileAds.initialize(MoreActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        back = findViewById(R.id.b11);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed, so it behaves like the system back
                // key.
                MoreActivity.this.onBackPressed();
            }
        });
        adRequestHandler_fb.shownative_ad();
        share = findViewById(R.id.sharelay);
        rate = findViewById(R.id.ratelay);
        more = findViewById(R.id.morelay);
        privacy = findViewById(R.id.privacylay);
        home = findViewById(R.id.btnhome);
        header = findViewById(R.id.textHeader);
        t1 = findViewById(R.id.txt_image1);
        t2 = findViewById(R.id.txt_image2);
        t3 = findViewById(R.id.txt_image3);
        t4 = findViewById(R.id.txt_image4);
        tsub1 = findViewById(R.id.txt_image_sub1);
        tsub2 = findViewById(R.id.txt_image_sub2);
        tsub3 = findViewById(R.id.txt_image_sub3);
        tsub4 = findViewById(R.id.txt_image_sub4);
        header.setTypeface(titlestyle);
        t1.setTypeface(titlestyle);
        t2.setTypeface(titlestyle);
        t3.setTypeface(titlestyle);
        t4.setTypeface(titlestyle);
        tsub1.setTypeface(titlestyle);
        tsub2.setTypeface(titlestyle);
        tsub3.setTypeface(titlestyle);
        tsub4.setTypeface(titlestyle);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share, rate and developer actions receive the application context rather
                // than this activity.
                AppDataClass.doShare(getApplicationContext());
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDataClass.doRate(getApplicationContext());
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDataClass.OpenDevloperAccount(getApplicationContext());
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy screen opens on top of this one, so back returns here.
                Intent grantList = new Intent(MoreActivity.this, Privacy_Policy.class);
                startActivity(grantList);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(MoreActivity.this, MainActivity.class);
                // CLEAR_TOP closes anything above a MainActivity already in the task. Without
                // SINGLE_TOP, that MainActivity is itself recreated, so its onCreate runs again,
                // along with its ad and permission requests.
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
