/*
 * Opens the app's greenDAO database through a context wrapper that logs the resolved database path
 * and opens the file directly with SQLiteDatabase. On upgrade it hands migration to the shared
 * DatabaseHelper, passing an adapter built from the configured DAO classes. On downgrade it drops
 * every table and rebuilds the schema, so stored rows are lost. checkDbFileExist looks for the
 * file under FileUtil's base database path.
 */
package com.zalnerex.response.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.dbhelper.DatabaseHelper;
import com.xh.xhcore.dbhelper.greendao.GreenDaoAdapter;
import com.zalnerex.response.greendao.DaoMaster;
import com.zalnerex.response.greendao.GreenDaoConfig;
import com.zalnerex.response.util.FileUtil;

import java.io.File;

import org.greenrobot.greendao.database.Database;

public class DataBaseHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "DataBaseHelper";
    private final GreenDaoAdapter listener;

    public DataBaseHelper(Context context, String name) {
        // The wrapper must exist before the superclass stores the context, which is why
        // getContextWrapper is static and is called in the super argument.
        super(getContextWrapper(context), name);
        listener = new GreenDaoAdapter(GreenDaoConfig.getDaoClasses());
    }

    public static ContextWrapper getContextWrapper(Context context) {
        return new ContextWrapper(context) {
            @Override
            public File getDatabasePath(String name) {
                File file = super.getDatabasePath(name);
                LogUtils.e("db path = " + file.getAbsolutePath());
                return file;
            }

            @Override
            public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
                // The mode and cursor factory arguments are not passed on; the database always
                // opens with a null factory.
                return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
            }

            @Override
            public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
                // The error handler is dropped as well, so this overload behaves the same as the
                // one above.
                return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
            }
        };
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        LogUtils.d(TAG, "onUpgrade olderVersion=" + oldVersion + " newVersion=" + newVersion);
        // The listener's DAO class list is what the shared helper receives for the migration.
        DatabaseHelper.getInstance().onUpgrade(db,oldVersion,newVersion,listener);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d(TAG, "onDowngrade olderVersion=" + oldVersion + " newVersion=" + newVersion);
        // wrap adapts the raw SQLiteDatabase to greenDAO's Database; true means tables that are
        // missing do not cause an error.
        DaoMaster.dropAllTables(wrap(db), true);
        onCreate(wrap(db));
    }

    public static boolean checkDbFileExist(String dbName) {
        // The name is expected without its suffix, for example "chat" resolves to the base path
        // plus "/chat.db".
        File file = new File(FileUtil.getBaseDatabasePath() + File.separator + dbName + ".db");
        return file.exists();
    }
}
