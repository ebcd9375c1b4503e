/*
 * Holds one gallery album's bucket id and name, an image Uri and id, a count, a flag and a type
 * tag (IMAGE or NATIVE) that addtype sets.
 */
package com.example.model;

import android.net.Uri;

public class GallaryAlbum {
    public static final int IMAGE = 0;
    public static final int NATIVE = 1;
    public String bucketId;
    public String bucketName;
    public Uri imgUri;
    public int imgId;
    public int type;
    public String albumname;
    public int count;
    public boolean flag;

    public void addtype(int value) {
        type = value;
    }
}
