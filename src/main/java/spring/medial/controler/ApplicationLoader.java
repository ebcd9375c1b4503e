/*
 * Keeps the application context in a static field for code that has no context of its own, and
 * starts the ads library when the process starts.
 */
package spring.medial.controler;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class ApplicationLoader extends Application {

    /**
     * volatile, so that other threads see the value set in onCreate.
     */
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        AudienceNetworkAds.initialize(this);
    }
}
