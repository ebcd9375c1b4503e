package com.music.editor.photoframe.christmas;

/**
 * The frames database helper; HomeTab only declares a field of this type and never opens it.
 */
public class AssetsDataBaseHelper {
}
