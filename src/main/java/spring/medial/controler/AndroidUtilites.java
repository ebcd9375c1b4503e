/*
 * Gives the screen width in pixels, read through ApplicationLoader's context.
 */
package spring.medial.controler;

public class AndroidUtilites {

    /**
     * Works only after ApplicationLoader.onCreate has set the context.
     */
    public static int getScreenWidth() {
        return ApplicationLoader.applicationContext.getResources().getDisplayMetrics().widthPixels;
    }
}
