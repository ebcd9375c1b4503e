package com.example.model;

import java.util.ArrayList;

/**
 * The images of one album (bucket).
 */
public class SelectBucketImage {
    public String bucketid;
    public ArrayList<AlbumImages> imgUri;
}
