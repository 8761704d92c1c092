/*
 * Exposes the MMKVManager key-value store to other processes through ContentProvider calls. The
 * key always comes from selectionArgs[0] for reads and deletes, and from the "_key"/"_value"
 * entries of ContentValues for writes; no method reads the uri argument. Every AppMethodBeat.i
 * call is matched by an o call with the same id on each return path.
 */
package com.zalnerex.response.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.util.MMKVManager;

/**
 * 共享的Provider, 进程间数据共享配合{@link MMKVManager}
 *
 */
public class AuthorityProvider extends ContentProvider {

    private static final String TAG = "UserContentProvider";
    public static final String AUTHORITY = "com.zalnerex.response.provider.AuthorityProvider";

    private static final int CACHE_URI_CODE = 0;

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        AppMethodBeat.i(12350);
        sUriMatcher.addURI(AUTHORITY, "cache", CACHE_URI_CODE);
        AppMethodBeat.o(12350);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        AppMethodBeat.i(12315);
        String columns[] = new String[]{"_id", "_key", "_value"};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Null or empty selectionArgs fall back to the empty key.
        String key = selectionArgs == null || selectionArgs.length == 0 ? "" : selectionArgs[0];
        String value = MMKVManager.getString(key, "");
        // An empty stored value produces a cursor with the three columns and no rows, so callers
        // cannot tell a missing key from an empty value.
        if (TextUtils.isEmpty(value)) {
            AppMethodBeat.o(12315);
            return cursor;
        }
        // A found value is returned as a single row with a fixed _id of 1000.
        Object[] values = {1000L, key, value};
        cursor.addRow(values);
        AppMethodBeat.o(12315);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        AppMethodBeat.i(12344);
        if (values == null) {
            AppMethodBeat.o(12344);
            return null;
        }
        // "_key" is cast to String, while "_value" is passed to MMKVManager.put as an untyped
        // Object. The method returns null instead of a row Uri.
        MMKVManager.put((String) values.get("_key"), values.get("_value"));
        AppMethodBeat.o(12344);
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        AppMethodBeat.i(12346);
        // Removes the key named by selectionArgs[0], or the empty key if none is given, and always
        // reports 0 rows deleted.
        String key = selectionArgs == null || selectionArgs.length == 0 ? "" : selectionArgs[0];
        MMKVManager.remove(key);
        AppMethodBeat.o(12346);
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        AppMethodBeat.i(12348);
        if (values == null) {
            AppMethodBeat.o(12348);
            return 0;
        }
        // Writes like insert, but reports 1 row updated whenever values is non-null.
        MMKVManager.put((String) values.get("_key"), values.get("_value"));
        AppMethodBeat.o(12348);
        return 1;
    }
}
