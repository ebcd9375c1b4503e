/*
 * Pairs an image's content Uri with its id and grid position. The no-argument constructor leaves
 * imgPos at -1 and the other fields unset.
 */
package com.example.model;

import android.net.Uri;

public class AlbumImages {

    public int imgPos = -1;
    public Uri imgUri;
    public Integer imgId;
    public int type;

    public AlbumImages() {
    }
    public AlbumImages(Uri path, Integer id, int pos) {
        imgUri = path;
        imgId = id;
        imgPos = pos;
    }

}
