/*
 * Stores one long data version per text table name in the two-column VERSION_CONFIG table, through
 * greenDAO's AbstractDao hooks. The table name is the primary key, so each name has at most one
 * row, and inserts keep the entity's own name as key rather than the SQLite rowid. Column order is
 * fixed: TABLE_NAME is parameter 1, cursor offset 0 and property ordinal 0, while DATA_VERSION is
 * parameter 2, offset 1 and ordinal 1. Each method is bracketed by matching AppMethodBeat.i and
 * AppMethodBeat.o calls.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.VersionConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VersionConfigDao extends AbstractDao<VersionConfig, String> {

    /**
     * Unlike the other tables here this name is upper case; createTable and dropTable repeat it as
     * their own literal, so all three must agree.
     */
    public static final String TABLENAME = "VERSION_CONFIG";

    public VersionConfigDao(DaoConfig config) {
        super(config);
    }

    public VersionConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11612);
        // With ifNotExists true the create becomes CREATE TABLE IF NOT EXISTS "VERSION_CONFIG",
        // which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL: the key must be set, and dataVersion is a primitive long on
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_CONFIG\" (" +
                "\"TABLE_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: tableName
                "\"DATA_VERSION\" INTEGER NOT NULL );"); // 1: dataVersion
        AppMethodBeat.o(11612);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11615);
        // With ifExists false a missing table makes this DROP TABLE fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_CONFIG\"";
        db.execSQL(sql);
        AppMethodBeat.o(11615);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionConfig entity) {
        AppMethodBeat.i(11617);
        // Clearing first leaves parameter 1 NULL when tableName is null, and the NOT NULL key then
        // rejects the row instead of reusing an earlier name.
        stmt.clearBindings();
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(1, tableName);
        }
        // dataVersion is bound unconditionally as a primitive long.
        stmt.bindLong(2, entity.getDataVersion());
        AppMethodBeat.o(11617);
    }

    /**
     * Same body as the DatabaseStatement overload, written for Android's SQLiteStatement; keep the
     * two matched.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionConfig entity) {
        AppMethodBeat.i(11620);
        stmt.clearBindings();
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(1, tableName);
        }
        stmt.bindLong(2, entity.getDataVersion());
        AppMethodBeat.o(11620);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(11623);
        // Reads only the key at offset+0, so a row's key is available without building the entity.
        String str = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        AppMethodBeat.o(11623);
        return str;
    }    

    /** @inheritdoc */
    @Override
    public VersionConfig readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(11627);
        // dataVersion uses plain getLong because its column is NOT NULL; with offset 2 the key
        // comes from column 2 and the version from column 3.
        VersionConfig entity = new VersionConfig(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tableName
            cursor.getLong(offset + 1) // dataVersion
        );
        AppMethodBeat.o(11627);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VersionConfig entity, int offset) {
        AppMethodBeat.i(11632);
        // Replaces both fields of the given instance, setting tableName to null only if the key
        // column is NULL.
        entity.setTableName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataVersion(cursor.getLong(offset + 1));
        AppMethodBeat.o(11632);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VersionConfig entity, long rowId) {
        AppMethodBeat.i(11636);
        // rowId is not used, because the key is the table name already on the entity.
        String tableName = entity.getTableName();
        AppMethodBeat.o(11636);
        return tableName;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VersionConfig entity) {
        // A null entity yields a null key, and AppMethodBeat.o is called on both paths before
        // returning.
        AppMethodBeat.i(11640);
        if(entity != null) {
            String tableName = entity.getTableName();
            AppMethodBeat.o(11640);
            return tableName;
        } 
        AppMethodBeat.o(11640);
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(VersionConfig entity) {
        AppMethodBeat.i(11642);
        // Has no null check, so a null entity throws here, while an entity without a name returns
        // false.
        boolean bool = entity.getTableName() != null;
        AppMethodBeat.o(11642);
        return bool;
    }

    /** Properties of entity VersionConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        static {
            // Static blocks run in text order, so this call precedes building the two Property
            // fields and the o call below follows them.
            AppMethodBeat.i(11760);
        }

        /**
         * Ordinal 0 with the true flag marks TABLE_NAME as the key; ordinals must match the cursor
         * offsets used in readEntity.
         */
        public final static Property TableName = new Property(0, String.class, "tableName", true, "TABLE_NAME");
        public final static Property DataVersion = new Property(1, long.class, "dataVersion", false, "DATA_VERSION");

        static {
            AppMethodBeat.o(11760);
        }
    }

}
