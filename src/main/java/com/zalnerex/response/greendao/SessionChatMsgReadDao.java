/*
 * Maps SessionChatMsgRead objects to rows of SESSION_CHAT_MSG_READ for greenDAO; each row holds a
 * session id, a session type and a maxReadMsgId value. Properties fixes each column's ordinal, and
 * that ordinal sets the column order in createTable, the bind index (ordinal plus one) in both
 * bindValues overloads, and the cursor position (offset plus ordinal) when reading. The key column
 * is named _id and the other columns use upper snake case, so column names differ from field
 * names. No index or unique constraint is created, so the schema does not stop two rows from
 * sharing the same sessionId and sessionType.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.SessionChatMsgRead;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SessionChatMsgReadDao extends AbstractDao<SessionChatMsgRead, Long> {

    public static final String TABLENAME = "SESSION_CHAT_MSG_READ";

    /**
     * Properties of entity SessionChatMsgRead.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id;
        public final static Property SessionId;
        public final static Property SessionType;
        public final static Property MaxReadMsgId;

        static {
            AppMethodBeat.i(11698);
            // Queries must use these column names, such as _id and SESSION_ID, rather than the
            // Java field names. Id is the only key property, and it is a boxed Long so it stays
            // null until insert.
            Id = new Property(0, Long.class, "id", true, "_id");
            SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
            SessionType = new Property(2, String.class, "sessionType", false, "SESSION_TYPE");
            MaxReadMsgId = new Property(3, long.class, "maxReadMsgId", false, "MAX_READ_MSG_ID");
            AppMethodBeat.o(11698);
        }
    }


    public SessionChatMsgReadDao(DaoConfig config) {
        super(config);
    }
    
    public SessionChatMsgReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11589);
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SESSION_ID and SESSION_TYPE accept NULL. MAX_READ_MSG_ID is NOT NULL, which matches the
        // primitive long that is read back without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_CHAT_MSG_READ\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"SESSION_TYPE\" TEXT," + // 2: sessionType
                "\"MAX_READ_MSG_ID\" INTEGER NOT NULL );"); // 3: maxReadMsgId
        AppMethodBeat.o(11589);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11593);
        // When ifExists is false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_CHAT_MSG_READ\"";
        db.execSQL(sql);
        AppMethodBeat.o(11593);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionChatMsgRead entity) {
        AppMethodBeat.i(11602);
        // Clearing resets all four parameters to NULL, so a null id, sessionId or sessionType
        // cannot inherit the value bound for a previous entity. A NULL id lets AUTOINCREMENT
        // choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(3, sessionType);
        }
        // maxReadMsgId is a primitive, so it is bound on every call.
        stmt.bindLong(4, entity.getMaxReadMsgId());
        AppMethodBeat.o(11602);
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionChatMsgRead entity) {
        AppMethodBeat.i(11609);
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(3, sessionType);
        }
        stmt.bindLong(4, entity.getMaxReadMsgId());
        AppMethodBeat.o(11609);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(11611);
        // With offset 0 the key is column 0; a larger offset reads the key from a cursor whose
        // entity columns start later.
        Long offsetLong = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        AppMethodBeat.o(11611);
        return offsetLong;
    }    

    /** @inheritdoc */
    @Override
    public SessionChatMsgRead readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(11616);
        // Arguments follow ordinal order, and a NULL SESSION_ID or SESSION_TYPE comes back as a
        // Java null.
        SessionChatMsgRead entity = new SessionChatMsgRead(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionType
            cursor.getLong(offset + 3) // maxReadMsgId
        );
        AppMethodBeat.o(11616);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionChatMsgRead entity, int offset) {
        AppMethodBeat.i(11619);
        // Refreshes an existing object in place by overwriting all four fields from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaxReadMsgId(cursor.getLong(offset + 3));
        AppMethodBeat.o(11619);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SessionChatMsgRead entity, long rowId) {
        AppMethodBeat.i(11622);
        // _id is an INTEGER PRIMARY KEY, so the SQLite rowId equals it and is copied into the
        // entity after insert.
        entity.setId(rowId);
        Long aLong = rowId;
        AppMethodBeat.o(11622);
        return aLong;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionChatMsgRead entity) {
        AppMethodBeat.i(11624);
        // A null entity yields null, and the .o call is made on each branch.
        if(entity != null) {
            Long id = entity.getId();
            AppMethodBeat.o(11624);
            return id;
        } else {
            AppMethodBeat.o(11624);
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SessionChatMsgRead entity) {
        AppMethodBeat.i(11626);
        // The entity must be non-null here; false means the object has no _id yet.
        boolean b = entity.getId() != null;
        AppMethodBeat.o(11626);
        return b;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this type.
        return true;
    }
    
}
