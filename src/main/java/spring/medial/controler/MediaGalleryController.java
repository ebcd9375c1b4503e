/*
 * Scans the media store's images, newest first by date taken, and groups them into albums. The
 * first album, "All Photos", holds every photo. It is followed by one album per bucket, in the
 * order in which each bucket's newest photo appears. The same PhotoEntry object goes into both All
 * Photos and its bucket, so a selection flag set through one list shows in the other. The finished
 * list replaces albumsSorted in one assignment, and the All Photos count goes to MyUtils.AllP.
 */
package spring.medial.controler;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.music.editor.photoframe.christmas.MyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the phone's photos from the media store into albums.
 */
public class MediaGalleryController {

    // "All Photos" first, then one album per folder; filled by loadGalleryPhotosAlbums
    public static ArrayList<AlbumEntry> albumsSorted = new ArrayList<>();

    public static class PhotoEntry {
        public int imageId;
        public String path;
        // file:// uri of path, for the image loaders
        public String thumbPath;
        /**
         * Shared by both album lists that hold this entry.
         */
        private boolean selected;

        public PhotoEntry(int imageId, String path) {
            this.imageId = imageId;
            this.path = path;
            this.thumbPath = "file://" + path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class AlbumEntry {
        public String bucketName;
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();
        // the photo count last shown for this album
        private int photoCount;

        public AlbumEntry(String bucketName, PhotoEntry coverPhoto) {
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }
    }

    /**
     * Newest photos first; the cover of each album is its newest photo.
     */
    public void loadGalleryPhotosAlbums(Context context) {
        ArrayList<AlbumEntry> albums = new ArrayList<>();
        // Keyed by bucket id, in insertion order, so two folders with the same display name stay
        // apart. For example, tree and snow in Holidays and dinner in Family Xmas give Holidays (2
        // photos) and then Family Xmas (1 photo).
        LinkedHashMap<String, AlbumEntry> buckets = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            AlbumEntry allPhotos = null;
            while (cursor.moveToNext()) {
                // Columns follow the order of the projection: column 0 is the id and column 3 is
                // the file path.
                PhotoEntry photo = new PhotoEntry(cursor.getInt(0), cursor.getString(3));
                // Created on the first row only, so an empty store yields no All Photos album at
                // all.
                if (allPhotos == null) {
                    allPhotos = new AlbumEntry("All Photos", photo);
                    albums.add(allPhotos);
                }
                allPhotos.photos.add(photo);
                // Column 1 is the bucket id and column 2 is its display name.
                AlbumEntry album = buckets.get(cursor.getString(1));
                if (album == null) {
                    album = new AlbumEntry(cursor.getString(2), photo);
                    buckets.put(cursor.getString(1), album);
                }
                album.photos.add(photo);
            }
            cursor.close();
            // Set only when the query answered; a null cursor leaves the earlier count in place.
            MyUtils.AllP = allPhotos == null ? 0 : allPhotos.photos.size();
        }
        albums.addAll(buckets.values());
        // The new list is built apart and swapped in; anyone holding the old list keeps it
        // unchanged.
        albumsSorted = albums;
    }
}
