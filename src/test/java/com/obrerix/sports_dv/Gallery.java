// A stand-in for the phone's media store, which Robolectric lacks; tests only.
package com.obrerix.sports_dv;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Rows of the images and video tables in SQLite, a row's bytes in the cache file table+id; a delete request comes back as an intent. */
public class Gallery extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // With a null path the database lives in memory, so rows last only as long as this
        // provider instance.
        db = SQLiteDatabase.create(null);
        for (String sTable : new String[]{"images", "video"}) {
            // Only _id has a type; the other columns accept any value.
            db.execSQL("create table " + sTable + " (_id integer primary key, _display_name, mime_type, relative_path, is_pending)");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] cols, String sSel, String[] args, String sOrder) {
        // The second path segment names the table: for .../external/images/media that is images.
        return db.query(uri.getPathSegments().get(1), cols, sSel, args, null, null, sOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A slash is appended, so Pictures/App is stored as Pictures/App/.
        values.put("relative_path", values.getAsString("relative_path") + "/");
        // The new row id is appended to the given URI: id 3 on .../images/media gives
        // .../images/media/3.
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String sSel, String[] args) {
        // The selection is ignored; only the row whose _id matches the URI's last segment changes.
        return db.update(uri.getPathSegments().get(1), values, "_id=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int delete(Uri uri, String sSel, String[] args) {
        return db.delete(uri.getPathSegments().get(1), "_id=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String sMode) throws FileNotFoundException {
        // A URI .../images/media/5 reads the cache file images5.
        File file = new File(getContext().getCacheDir(), uri.getPathSegments().get(1) + uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(sMode));
    }

    @Override
    public Bundle call(String sMethod, String arg, Bundle extras) {
        // The method name becomes the intent action and the clip_data extra is copied onto it, and
        // the caller gets it back under the key result as an immutable PendingIntent.
        Intent intent = new Intent(sMethod);
        intent.setClipData(extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
