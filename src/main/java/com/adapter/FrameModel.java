/*
 * Pairs a frame's path with a Boolean flag, taken from the constructor's isDownloaded argument.
 */
package com.adapter;

public class FrameModel {

    public String FramePath;
    public Boolean IsAvailable;

    public FrameModel(String path, Boolean isDownloaded) {
        super();
        this.FramePath = path;
        this.IsAvailable = isDownloaded;

    }


}
