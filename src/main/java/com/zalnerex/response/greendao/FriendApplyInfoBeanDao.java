/*
 * Maps FriendApplyInfoBean objects to rows of the SQLite table friend_apply_info for greenDAO.
 * Properties, createTable, both bindValues overloads and both readEntity methods all share one
 * column order, numbered 0 to 13, so a column has to be added or moved in every one of them at the
 * same place. The bindValues overloads write an entity into an insert or update statement, the
 * readEntity methods rebuild or refresh an entity from a cursor row, and updateKeyAfterInsert
 * stores the row id SQLite assigns. Each method body is wrapped in a matching AppMethodBeat.i and
 * AppMethodBeat.o call with the same number.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.friend.bean.FriendApplyInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long and maps to the "_id" column. Entities carry it as a primitive id, which is
 * why hasKey cannot be answered.
 */
public class FriendApplyInfoBeanDao extends AbstractDao<FriendApplyInfoBean, Long> {

    /**
     * createTable and dropTable repeat this name as a string literal instead of using the
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "friend_apply_info";

    /**
     * Properties of entity FriendApplyInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        static {
            // Static initializers run in the order they appear, so this i call runs before the
            // fourteen Property objects are built and the matching o call runs after them.
            AppMethodBeat.i(11669);
        }

        /**
         * The first argument is the ordinal, which is both the cursor offset and one less than the
         * bind index. For example, Avatar is ordinal 1, is read at offset+1 and is bound at
         * position 2. This one is the only property flagged as primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property TargetName = new Property(2, String.class, "targetName", false, "TARGET_NAME");
        public final static Property Deleted = new Property(3, boolean.class, "deleted", false, "DELETED");
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property SourceId = new Property(5, long.class, "sourceId", false, "SOURCE_ID");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property TargetId = new Property(7, long.class, "targetId", false, "TARGET_ID");
        public final static Property SourceJoinedInfo = new Property(8, String.class, "sourceJoinedInfo", false, "SOURCE_JOINED_INFO");
        public final static Property TargetJoinedInfo = new Property(9, String.class, "targetJoinedInfo", false, "TARGET_JOINED_INFO");
        public final static Property SourceName = new Property(10, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property Reason = new Property(11, String.class, "reason", false, "REASON");
        public final static Property Success = new Property(12, boolean.class, "success", false, "SUCCESS");
        public final static Property Msg = new Property(13, String.class, "msg", false, "MSG");

        static {
            AppMethodBeat.o(11669);
        }
    }


    public FriendApplyInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FriendApplyInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11748);
        // With ifNotExists set to true, the statement becomes CREATE TABLE IF NOT EXISTS, so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL columns hold the primitive fields (long, int, boolean). Plain TEXT columns hold
        // the String fields, which may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"friend_apply_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"TARGET_NAME\" TEXT," + // 2: targetName
                "\"DELETED\" INTEGER NOT NULL ," + // 3: deleted
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"SOURCE_ID\" INTEGER NOT NULL ," + // 5: sourceId
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 7: targetId
                "\"SOURCE_JOINED_INFO\" TEXT," + // 8: sourceJoinedInfo
                "\"TARGET_JOINED_INFO\" TEXT," + // 9: targetJoinedInfo
                "\"SOURCE_NAME\" TEXT," + // 10: sourceName
                "\"REASON\" TEXT," + // 11: reason
                "\"SUCCESS\" INTEGER NOT NULL ," + // 12: success
                "\"MSG\" TEXT);"); // 13: msg
        AppMethodBeat.o(11748);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11752);
        // ifExists adds IF EXISTS, so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"friend_apply_info\"";
        db.execSQL(sql);
        AppMethodBeat.o(11752);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendApplyInfoBean entity) {
        AppMethodBeat.i(11768);
        // Bindings are cleared first because a null String is skipped rather than bound. Without
        // this, a reused statement would keep the previous entity's value in that slot, while a
        // cleared parameter is written as NULL.
        stmt.clearBindings();
 
        // SQL parameters are numbered from 1, so each bind index is the Property ordinal plus one.
        stmt.bindLong(1, entity.getId());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(3, targetName);
        }
        // Booleans are stored as 1 for true and 0 for false. readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getSourceId());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getTargetId());
 
        String sourceJoinedInfo = entity.getSourceJoinedInfo();
        if (sourceJoinedInfo != null) {
            stmt.bindString(9, sourceJoinedInfo);
        }
 
        String targetJoinedInfo = entity.getTargetJoinedInfo();
        if (targetJoinedInfo != null) {
            stmt.bindString(10, targetJoinedInfo);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(11, sourceName);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(12, reason);
        }
        stmt.bindLong(13, entity.getSuccess() ? 1L: 0L);
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(14, msg);
        }
        AppMethodBeat.o(11768);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendApplyInfoBean entity) {
        AppMethodBeat.i(11776);
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(3, targetName);
        }
        stmt.bindLong(4, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getSourceId());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getTargetId());
 
        String sourceJoinedInfo = entity.getSourceJoinedInfo();
        if (sourceJoinedInfo != null) {
            stmt.bindString(9, sourceJoinedInfo);
        }
 
        String targetJoinedInfo = entity.getTargetJoinedInfo();
        if (targetJoinedInfo != null) {
            stmt.bindString(10, targetJoinedInfo);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(11, sourceName);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(12, reason);
        }
        stmt.bindLong(13, entity.getSuccess() ? 1L: 0L);
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(14, msg);
        }
        AppMethodBeat.o(11776);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(11778);
        // The id sits at the first column of the entity's block, and the primitive long is boxed
        // into a Long.
        Long valueOf = cursor.getLong(offset + 0);
        AppMethodBeat.o(11778);
        return valueOf;
    }
    

    @Override
    public FriendApplyInfoBean readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(11786);
        // offset is the cursor column where this entity's block starts. For example, with offset 3
        // the id is read from column 3 and msg from column 16. Nullable text columns are checked
        // with isNull so that NULL comes back as a Java null.
        FriendApplyInfoBean entity = new FriendApplyInfoBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetName
            cursor.getShort(offset + 3) != 0, // deleted
            cursor.getLong(offset + 4), // createDate
            cursor.getLong(offset + 5), // sourceId
            cursor.getInt(offset + 6), // status
            cursor.getLong(offset + 7), // targetId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sourceJoinedInfo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // targetJoinedInfo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sourceName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reason
            cursor.getShort(offset + 12) != 0, // success
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // msg
        );
        AppMethodBeat.o(11786);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendApplyInfoBean entity, int offset) {
        AppMethodBeat.i(11800);
        entity.setId(cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleted(cursor.getShort(offset + 3) != 0);
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setSourceId(cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setTargetId(cursor.getLong(offset + 7));
        entity.setSourceJoinedInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTargetJoinedInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSourceName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReason(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSuccess(cursor.getShort(offset + 12) != 0);
        entity.setMsg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        AppMethodBeat.o(11800);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FriendApplyInfoBean entity, long rowId) {
        AppMethodBeat.i(11803);
        // The row id returned by the insert is written back into the entity, so its id matches the
        // stored row.
        entity.setId(rowId);
        Long valueOf = rowId;
        AppMethodBeat.o(11803);
        return valueOf;
    }
    
    @Override
    public Long getKey(FriendApplyInfoBean entity) {
        AppMethodBeat.i(11807);
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            Long id = entity.getId();
            AppMethodBeat.o(11807);
            return id;
        } else {
            AppMethodBeat.o(11807);
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendApplyInfoBean entity) {
        AppMethodBeat.i(11809);
        // Every call throws, whatever the entity is. Because the id is a primitive long, there is
        // no null value that could mean the entity has no key yet.
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("Unsupported for entities with a non-null key");
        AppMethodBeat.o(11809);
        throw unsupportedOperationException;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
