/*
 * Keeps one process-wide DaoSession. initDB adds ".db" to the given name, opens a writable
 * database through DataBaseHelper and starts a session on it. getDaoSession rebuilds the session
 * from the stored name if none exists yet. Both methods synchronize on the same lock object.
 */
package com.zalnerex.response.db;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.zalnerex.response.greendao.DaoMaster;
import com.zalnerex.response.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DataBaseManager {

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile DataBaseManager sInstance = null;

    private DaoSession daoSession;
    /**
     * A zero-length array used only as a monitor for session setup.
     */
    private final byte[] lock = new byte[0];
    private String dataBaseName;

    private DataBaseManager() {
    }

    public static DataBaseManager getInstance() {
        if (sInstance == null) {
            synchronized (DataBaseManager.class) {
                if (sInstance == null) {
                    sInstance = new DataBaseManager();
                }
            }
        }
        return sInstance;
    }

    public void initDB(final String dbName) {
        // getDaoSession already holds this lock when it calls here, which works because Java
        // monitors are reentrant.
        synchronized (lock) {
            // For example "chat" becomes "chat.db".
            dataBaseName = dbName + ".db";
            DataBaseHelper helper = new DataBaseHelper(XhBaseApplication.mContext, dataBaseName);
            //获取可写数据库
            Database db = helper.getWritableDb();
            //获取数据库对象
            DaoMaster daoMaster = new DaoMaster(db);
            //获取Dao对象管理者,得到所有可用DAO Session
            daoSession = daoMaster.newSession();
        }
    }

    public String getDataBaseName() {
        return dataBaseName;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (lock) {
                if (daoSession == null) {
                    // dataBaseName already carries the .db suffix that initDB appends.
                    initDB(dataBaseName == null ? null : dataBaseName.substring(0, dataBaseName.length() - ".db".length()));
                }
            }
        }
        return daoSession;
    }
}
