/*
 * Maps SignalBean objects to rows of the signal_bean table, keyed by the channel name text rather
 * than a row id. The five columns keep one order across createTable, bindValues parameters 1 to 5,
 * readEntity offsets 0 to 4 and Properties ordinals 0 to 4. Because the key is a string supplied
 * on the entity, an insert never produces a generated key, and updateKeyAfterInsert just returns
 * the name already set. fromId, toId and type are primitives, so they are always written and read
 * as numbers and never as null.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.SignalBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches CHANNEL_NAME and the values returned by readKey, getKey and
 * updateKeyAfterInsert.
 */
public class SignalBeanDao extends AbstractDao<SignalBean, String> {

    public static final String TABLENAME = "signal_bean";

    public SignalBeanDao(DaoConfig config) {
        super(config);
    }

    public SignalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11667);
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHANNEL_NAME is a TEXT PRIMARY KEY declared NOT NULL, so each channel name holds at most
        // one row and a row cannot lack one; only TOKEN may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"signal_bean\" (" +
                "\"CHANNEL_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: channelName
                "\"TOKEN\" TEXT," + // 1: token
                "\"FROM_ID\" INTEGER NOT NULL ," + // 2: fromId
                "\"TO_ID\" INTEGER NOT NULL ," + // 3: toId
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
        AppMethodBeat.o(11667);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11668);
        // With ifExists false this is a plain DROP TABLE, which fails when signal_bean does not
        // exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"signal_bean\"";
        db.execSQL(sql);
        AppMethodBeat.o(11668);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SignalBean entity) {
        AppMethodBeat.i(11670);
        // Clearing first makes a null token bind as NULL instead of keeping the previous entity's
        // token on a reused statement.
        stmt.clearBindings();
 
        String channelName = entity.getChannelName();
        // A null channel name leaves parameter 1 NULL, which the NOT NULL key column rejects, so
        // such an entity cannot be stored.
        if (channelName != null) {
            stmt.bindString(1, channelName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // The three numeric fields are bound without null checks, because the entity holds them as
        // primitives.
        stmt.bindLong(3, entity.getFromId());
        stmt.bindLong(4, entity.getToId());
        stmt.bindLong(5, entity.getType());
        AppMethodBeat.o(11670);
    }

    /**
     * Same bindings as the DatabaseStatement overload above, written against Android's
     * SQLiteStatement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SignalBean entity) {
        AppMethodBeat.i(11675);
        stmt.clearBindings();
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(1, channelName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getFromId());
        stmt.bindLong(4, entity.getToId());
        stmt.bindLong(5, entity.getType());
        AppMethodBeat.o(11675);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(11678);
        // The key is the text at offset+0; isNull keeps a NULL from turning into a string value.
        String str = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        AppMethodBeat.o(11678);
        return str;
    }    

    /** @inheritdoc */
    @Override
    public SignalBean readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(11682);
        // Columns 2 to 4 are read with plain getLong and getInt because the table declares them
        // NOT NULL, so no null case arises.
        SignalBean entity = new SignalBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channelName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getLong(offset + 2), // fromId
            cursor.getLong(offset + 3), // toId
            cursor.getInt(offset + 4) // type
        );
        AppMethodBeat.o(11682);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SignalBean entity, int offset) {
        // Fills an existing instance from the row at offset, replacing all five fields, including
        // setting token to null when its column is NULL.
        AppMethodBeat.i(11693);
        entity.setChannelName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromId(cursor.getLong(offset + 2));
        entity.setToId(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        AppMethodBeat.o(11693);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SignalBean entity, long rowId) {
        AppMethodBeat.i(11695);
        // rowId is ignored because the key is the caller's channel name, and SQLite's internal
        // rowid is not stored on the entity.
        String channelName = entity.getChannelName();
        AppMethodBeat.o(11695);
        return channelName;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SignalBean entity) {
        // Returns null for a null entity; both return paths call AppMethodBeat.o so the tracing
        // pair stays balanced.
        AppMethodBeat.i(11699);
        if(entity != null) {
            String channelName = entity.getChannelName();
            AppMethodBeat.o(11699);
            return channelName;
        } 
        AppMethodBeat.o(11699);
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SignalBean entity) {
        AppMethodBeat.i(11703);
        // Only the channel name decides whether the entity has a key; a null entity throws here
        // instead of returning false.
        boolean bool = entity.getChannelName() != null;
        AppMethodBeat.o(11703);
        return bool;
    }

    /** Properties of entity SignalBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        static {
            // Runs before the Property fields below are initialized, and the matching o call runs
            // after them, because static initializers run in text order.
            AppMethodBeat.i(11628);
        }

        /**
         * Ordinal 0 and the true flag mark the primary key; ordinals must match both cursor
         * offsets and parameter index minus one.
         */
        public final static Property ChannelName = new Property(0, String.class, "channelName", true, "CHANNEL_NAME");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        /**
         * long.class and int.class mark the NOT NULL primitive columns; only the two String
         * properties may be null.
         */
        public final static Property FromId = new Property(2, long.class, "fromId", false, "FROM_ID");
        public final static Property ToId = new Property(3, long.class, "toId", false, "TO_ID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");

        static {
            AppMethodBeat.o(11628);
        }
    }

}
