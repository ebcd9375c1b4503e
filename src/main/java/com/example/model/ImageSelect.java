package com.example.model;

/**
 * A picked image: its index in the order of picking, media store id and uri, and where it stands.
 */
public class ImageSelect {
    public int indexId;
    public Integer imgId;
    public String imgUri;
    public int cropIndex;
    public int imgPos;
}
