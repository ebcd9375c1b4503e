package com.music.editor.photoframe.christmas;

import android.os.Bundle;

/**
 * CropActivity on the photo picked last in FolderImageActivity.
 */
public class PhotoCropActivity extends CropActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.s = MyUtils.uri.get(MyUtils.uri.size() - 1).getPath();
        super.onCreate(savedInstanceState);
    }
}
