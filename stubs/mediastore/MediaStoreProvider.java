/*
 * Stand-in for the phone's media store: the content provider under authority "media" that
 * answers MediaStore.Images.Media.EXTERNAL_CONTENT_URI. Robolectric has none, so this one keeps
 * a SQLite table of the image files found under external storage when it is created (each
 * file's folder is its bucket, its last change the date taken), and of those inserted later.
 * It keeps no thumbnails: a thumbnails query gets no rows.
 * The start and the tests register it with Robolectric.setupContentProvider(..., "media").
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

    static final String TABLE = "images";
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (" + Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Media.DATA + " TEXT UNIQUE, "
                + Media.BUCKET_ID + " INTEGER, " + Media.BUCKET_DISPLAY_NAME + " TEXT, " + Media.DATE_TAKEN + " INTEGER)");
        scan(Environment.getExternalStorageDirectory());
        return true;
    }

    void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, file.getAbsolutePath());
                insert(Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    /** The id of an item uri such as .../images/media/7, else null. */
    static String itemId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("thumbnails")) {
            // no thumbnail is made yet, so callers load the picture itself
            return new MatrixCursor(projection == null ? new String[]{Thumbnails.DATA} : projection);
        }
        String id = itemId(uri);
        if (id != null) {
            selection = DatabaseUtils.concatenateWhere(selection, Media._ID + " = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{id});
        }
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Fills the bucket and the date taken from the file named in _data. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(Media.DATA));
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(Media.BUCKET_ID)) {
            row.put(Media.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
        }
        if (!row.containsKey(Media.BUCKET_DISPLAY_NAME)) {
            row.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
        }
        if (!row.containsKey(Media.DATE_TAKEN)) {
            row.put(Media.DATE_TAKEN, file.lastModified());
        }
        long id = db.insert(TABLE, null, row);
        return id < 0 ? null : ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor cursor = query(uri, new String[]{Media.DATA}, null, null, null)) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
