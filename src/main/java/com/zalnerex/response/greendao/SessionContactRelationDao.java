/*
 * Maps SessionContactRelation objects to rows of the SESSION_CONTACT_RELATION table through
 * greenDAO's AbstractDao, keyed by a String id. Properties fixes column order 0 to 6. The
 * bindValues overloads write entity fields to statement positions 1 to 7 (ordinal plus one), and
 * the readEntity overloads read cursor columns at offset plus ordinal. Deep loading builds one
 * SELECT that left-joins SERVER_CONTACT and SESSION and reads each DAO's columns from the same
 * cursor row in sequence. Deep queries and attachEntity use the DaoSession that only the
 * two-argument constructor stores.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.SessionContactRelation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class SessionContactRelationDao extends AbstractDao<SessionContactRelation, String> {

    public static final String TABLENAME = "SESSION_CONTACT_RELATION";

    /**
     * Properties of entity SessionContactRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, and only Id passes true, marking
         * it as the primary key.
         */
        public final static Property Id;
        public final static Property SessionId;
        public final static Property ContactId;
        public final static Property JoinTime;
        public final static Property LeaveTime;
        public final static Property Status;
        public final static Property MaxReadMsgId;

        static {
            AppMethodBeat.i(11687);
            Id = new Property(0, String.class, "id", true, "ID");
            SessionId = new Property(1, Long.class, "sessionId", false, "SESSION_ID");
            ContactId = new Property(2, Long.class, "contactId", false, "CONTACT_ID");
            // Primitive long properties match NOT NULL columns in createTable, so they are bound
            // and read without null checks.
            JoinTime = new Property(3, long.class, "joinTime", false, "JOIN_TIME");
            LeaveTime = new Property(4, long.class, "leaveTime", false, "LEAVE_TIME");
            Status = new Property(5, String.class, "status", false, "STATUS");
            MaxReadMsgId = new Property(6, long.class, "maxReadMsgId", false, "MAX_READ_MSG_ID");
            AppMethodBeat.o(11687);
        }
    }

    /**
     * Stays null when the one-argument constructor is used, and getSelectDeep and loadCurrentDeep
     * dereference it, so deep queries need the two-argument constructor.
     */
    private DaoSession daoSession;


    public SessionContactRelationDao(DaoConfig config) {
        super(config);
    }
    
    public SessionContactRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
    	AppMethodBeat.i(11762);
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "SESSION_CONTACT_RELATION" (...); with false, SQLite rejects it if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_CONTACT_RELATION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SESSION_ID\" INTEGER," + // 1: sessionId
                "\"CONTACT_ID\" INTEGER," + // 2: contactId
                "\"JOIN_TIME\" INTEGER NOT NULL ," + // 3: joinTime
                "\"LEAVE_TIME\" INTEGER NOT NULL ," + // 4: leaveTime
                "\"STATUS\" TEXT," + // 5: status
                "\"MAX_READ_MSG_ID\" INTEGER NOT NULL );"); // 6: maxReadMsgId
        AppMethodBeat.o(11762);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
    	AppMethodBeat.i(11765);
        // For ifExists true this yields DROP TABLE IF EXISTS "SESSION_CONTACT_RELATION".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_CONTACT_RELATION\"";
        db.execSQL(sql);
        AppMethodBeat.o(11765);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionContactRelation entity) {
    	AppMethodBeat.i(11774);
        // Null fields below are skipped rather than bound, so clearing first keeps a previous
        // entity's value from staying on a reused statement; unbound parameters are NULL in
        // SQLite.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(2, sessionId);
        }
 
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(3, contactId);
        }
        // joinTime, leaveTime and maxReadMsgId are primitives, so positions 4, 5 and 7 are bound
        // on every call.
        stmt.bindLong(4, entity.getJoinTime());
        stmt.bindLong(5, entity.getLeaveTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getMaxReadMsgId());
        AppMethodBeat.o(11774);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionContactRelation entity) {
    	AppMethodBeat.i(11779);
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(2, sessionId);
        }
 
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(3, contactId);
        }
        stmt.bindLong(4, entity.getJoinTime());
        stmt.bindLong(5, entity.getLeaveTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getMaxReadMsgId());
        AppMethodBeat.o(11779);
    }

    @Override
    protected final void attachEntity(SessionContactRelation entity) {
    	AppMethodBeat.i(11780);
        super.attachEntity(entity);
        // Hands the entity the session held by this DAO, which is null if the one-argument
        // constructor was used.
        entity.__setDaoSession(daoSession);
        AppMethodBeat.o(11780);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
    	AppMethodBeat.i(11783);
    	// The key is column offset plus zero, the ID column; a NULL there gives a null key.
    	String res = cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0);
    	AppMethodBeat.o(11783);
        return res;    
    }    

    /** @inheritdoc */
    @Override
    public SessionContactRelation readEntity(Cursor cursor, int offset) {
    	AppMethodBeat.i(11789);
        // Constructor arguments follow the property ordinals; only the nullable columns (id,
        // sessionId, contactId, status) are checked with isNull.
        SessionContactRelation entity = new SessionContactRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // contactId
            cursor.getLong(offset + 3), // joinTime
            cursor.getLong(offset + 4), // leaveTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.getLong(offset + 6) // maxReadMsgId
        );
        AppMethodBeat.o(11789);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionContactRelation entity, int offset) {
    	AppMethodBeat.i(11795);
        // Refreshes an existing instance in place with the same column mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContactId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJoinTime(cursor.getLong(offset + 3));
        entity.setLeaveTime(cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaxReadMsgId(cursor.getLong(offset + 6));
        AppMethodBeat.o(11795);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SessionContactRelation entity, long rowId) {
    	AppMethodBeat.i(11797);
    	// The id is client-assigned text, so the SQLite rowId is not used and the entity's own id
    	// is returned.
    	String res = entity.getId();
    	AppMethodBeat.o(11797);
        return res;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SessionContactRelation entity) {
    	AppMethodBeat.i(11801);
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            String res = entity.getId();
        	AppMethodBeat.o(11801);
            return res;
        } else {
        	AppMethodBeat.o(11801);
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionContactRelation entity) {
    	AppMethodBeat.i(11805);
        // An entity counts as keyed only when its id is non-null; an empty string still counts.
        boolean res = entity.getId() != null;
        AppMethodBeat.o(11805);
        return res;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on these entities.
        return true;
    }
    
    /**
     * Deep SELECT text, built once on first use and reused by this DAO instance.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
    	AppMethodBeat.i(11819);
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order is this table (alias T), then SERVER_CONTACT (T0), then SESSION (T1);
            // loadCurrentDeep reads offsets in exactly this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getServerContactDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getSessionDao().getAllColumns());
            builder.append(" FROM SESSION_CONTACT_RELATION T");
            // Left joins keep relation rows whose contact or session has no match.
            builder.append(" LEFT JOIN SERVER_CONTACT T0 ON T.\"CONTACT_ID\"=T0.\"id\"");
            builder.append(" LEFT JOIN SESSION T1 ON T.\"SESSION_ID\"=T1.\"primaryId\"");
            // The trailing space lets callers append WHERE directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        String s = selectDeep;
        AppMethodBeat.o(11819);
        return s;
    }
    
    protected SessionContactRelation loadCurrentDeep(Cursor cursor, boolean lock) {
    	AppMethodBeat.i(11825);
        // lock is true from loadDeep and false from loadAllDeepFromCursor, which already holds the
        // identity scope lock.
        SessionContactRelation entity = loadCurrent(cursor, 0, lock);
        // This DAO has seven properties, so the contact columns start at offset 7 and the session
        // columns at 7 plus the ServerContactDao column count.
        int offset = getAllColumns().length;

        entity.setContact(loadCurrentOther(daoSession.getServerContactDao(), cursor, offset));
        offset += daoSession.getServerContactDao().getAllColumns().length;

        entity.setSession(loadCurrentOther(daoSession.getSessionDao(), cursor, offset));

        AppMethodBeat.o(11825);
        return entity;    
    }
    
    public SessionContactRelation loadDeep(Long key) {
    	AppMethodBeat.i(11830);
        // Deep lookup by key needs exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
        	AppMethodBeat.o(11830);
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T-prefixed ID column compared to a single placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The Long key is bound as its decimal string, for example 42 becomes "42", matched
        // against the text ID column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws with the row count; exactly one row is
            // loaded deeply.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
            	IllegalStateException e = new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            	AppMethodBeat.o(11830);
            	throw e;
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the early return and the throw.
            cursor.close();
            AppMethodBeat.o(11830);
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SessionContactRelation objects. */
    public List<SessionContactRelation> loadAllDeepFromCursor(Cursor cursor) {
    	AppMethodBeat.i(11838);
        // The row count presizes the list and reserves identity scope room before the loop.
        int count = cursor.getCount();
        List<SessionContactRelation> list = new ArrayList<SessionContactRelation>(count);
        
        // An empty cursor returns an empty list without taking the lock.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The lock is held for the whole loop, which is why loadCurrentDeep is called with
                // lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } catch (Throwable e) {
                // Releases the lock before rethrowing so a failed row doesn't leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
                AppMethodBeat.o(11838);
                throw e;
            }
            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        AppMethodBeat.o(11838);
        return list;
    }
    
    protected List<SessionContactRelation> loadDeepAllAndCloseCursor(Cursor cursor) {
    	AppMethodBeat.i(11841);
        try {
            // Closes the cursor whether loading succeeds or throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
            AppMethodBeat.o(11841);
        }
    }
    
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SessionContactRelation> queryDeep(String where, String... selectionArg) {
    	AppMethodBeat.i(11845);
        // where is appended right after the SELECT and joins, so it must begin with a clause
        // keyword, for example queryDeep("WHERE T.\"SESSION_ID\"=?", "5"); columns should use the
        // T, T0 or T1 aliases.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        List<SessionContactRelation>  list = loadDeepAllAndCloseCursor(cursor);
        AppMethodBeat.o(11845);
        return list;
    }

}
