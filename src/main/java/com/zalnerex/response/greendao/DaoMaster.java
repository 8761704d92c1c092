/*
 * Sets up the database layer for schema version 16. It creates or drops the twelve tables listed
 * here and registers their DAO classes, so greenDAO keeps one DaoConfig per class, then hands out
 * DaoSession objects built from those configs. The nested helpers open the database file:
 * OpenHelper creates the tables on first open and leaves upgrades to a subclass, while
 * DevOpenHelper meets a version change by dropping every table and recreating it empty. The same
 * DAO list appears in createAllTables, dropAllTables and the constructor, and it must match
 * DaoSession, which looks up each registered class.
 */
package com.zalnerex.response.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 16): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers; raising it makes an existing
     * database go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11730);
        // Each call issues one CREATE TABLE; with ifNotExists false, a table that already exists
        // makes its call throw an SQL error.
        ChatMsgDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        ServerContactDao.createTable(db, ifNotExists);
        ServerContactGroupRelationDao.createTable(db, ifNotExists);
        ServerGroupDao.createTable(db, ifNotExists);
        SessionDao.createTable(db, ifNotExists);
        SessionChatMsgReadDao.createTable(db, ifNotExists);
        SessionContactRelationDao.createTable(db, ifNotExists);
        SessionGroupDao.createTable(db, ifNotExists);
        SignalBeanDao.createTable(db, ifNotExists);
        VersionConfigDao.createTable(db, ifNotExists);
        FriendApplyInfoBeanDao.createTable(db, ifNotExists);
        AppMethodBeat.o(11730);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppMethodBeat.i(11738);
        // Mirrors the creation list; with ifExists false, a missing table makes its call throw.
        ChatMsgDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        ServerContactDao.dropTable(db, ifExists);
        ServerContactGroupRelationDao.dropTable(db, ifExists);
        ServerGroupDao.dropTable(db, ifExists);
        SessionDao.dropTable(db, ifExists);
        SessionChatMsgReadDao.dropTable(db, ifExists);
        SessionContactRelationDao.dropTable(db, ifExists);
        SessionGroupDao.dropTable(db, ifExists);
        SignalBeanDao.dropTable(db, ifExists);
        VersionConfigDao.dropTable(db, ifExists);
        FriendApplyInfoBeanDao.dropTable(db, ifExists);
        AppMethodBeat.o(11738);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        AppMethodBeat.i(11741);
        // getWritableDb opens or creates the file. If the file holds an older schema version,
        // DevOpenHelper drops all tables first, so the stored rows are lost.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession newSession = daoMaster.createSession();
        AppMethodBeat.o(11741);
        return newSession;
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase and continues in the Database
        // constructor.
        this(new StandardDatabase(db));
        AppMethodBeat.i(11743);
        AppMethodBeat.o(11743);
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        AppMethodBeat.i(11750);
        // Each registration builds a DaoConfig from the DAO class and stores it in daoConfigMap. A
        // DAO missing here makes DaoSession's lookup of it return null.
        registerDaoClass(ChatMsgDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(ServerContactDao.class);
        registerDaoClass(ServerContactGroupRelationDao.class);
        registerDaoClass(ServerGroupDao.class);
        registerDaoClass(SessionDao.class);
        registerDaoClass(SessionChatMsgReadDao.class);
        registerDaoClass(SessionContactRelationDao.class);
        registerDaoClass(SessionGroupDao.class);
        registerDaoClass(SignalBeanDao.class);
        registerDaoClass(VersionConfigDao.class);
        registerDaoClass(FriendApplyInfoBeanDao.class);
        AppMethodBeat.o(11750);
    }

    @Override
    public DaoSession newSession() {
        AppMethodBeat.i(11759);
        // Same as createSession(), so each session gets its own per-session entity cache.
        DaoSession createSession = createSession();
        AppMethodBeat.o(11759);
        return createSession;
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        AppMethodBeat.i(11758);
        DaoSession createSession = createSession(type);
        AppMethodBeat.o(11758);
        return createSession;
    }
    
    public DaoSession createSession() {
        AppMethodBeat.i(11751);
        // IdentityScopeType.Session makes repeated loads of the same key in this session return
        // one shared object; db and daoConfigMap come from AbstractDaoMaster.
        DaoSession daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        AppMethodBeat.o(11751);
        return daoSession;
    }
    
    public DaoSession createSession(IdentityScopeType type) {
        AppMethodBeat.i(11756);
        // Lets the caller pick the scope, for example IdentityScopeType.None to skip the
        // per-session cache.
        DaoSession daoSession = new DaoSession(db, type, daoConfigMap);
        AppMethodBeat.o(11756);
        return daoSession;
    }
   
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the file has no schema yet, so the tables are expected to be absent
            // and ifNotExists is false.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            AppMethodBeat.i(11680);
            // Example: a file at version 15 opened with SCHEMA_VERSION 16 logs "from version 15 to
            // 16" and loses all its rows.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop uses ifExists true so that a table absent from the old schema does not
            // abort the upgrade; onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
            AppMethodBeat.o(11680);
        }
    }

}
