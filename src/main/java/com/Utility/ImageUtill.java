package com.Utility;

public class ImageUtill {

    // whether the photo being edited came from the gallery rather than the camera
    public static boolean isFromGallery;
}
