/*
 * Maps ChatMsg entities to rows of the CHAT_MSG table through greenDAO's AbstractDao. The ordinals
 * in Properties fix one column order that createTable, both bindValues methods (1-based positions)
 * and both readEntity methods (0-based cursor offsets) must all follow, so any column change has
 * to be made in every one of them. Plain loads go through readEntity; deep loads use a cached SQL
 * prefix from getSelectDeep that left-joins SERVER_CONTACT on FROM_ID. In a deep load, each row is
 * split into a ChatMsg and an optional ServerContact. Deep queries and attachEntity rely on the
 * daoSession set by the two-argument constructor.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.ServerContact;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * The key type Long is the entity's primaryId, stored in the "_id" column.
 */
public class ChatMsgDao extends AbstractDao<ChatMsg, Long> {
    public static final String TABLENAME = "CHAT_MSG";
    /**
     * The deep-select SQL prefix, built on the first getSelectDeep call and reused afterwards. It
     * stays null until then.
     */
    private String selectDeep;
    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep use it to reach
     * ServerContactDao, and attachEntity gives it to every attached entity.
     */
    private DaoSession daoSession;

    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property's ordinal equals its cursor offset in readEntity and is one less than its bind
     * position in bindValues. PrimaryId is the only one flagged as the primary key.
     */
    public static class Properties {
        public static final Property Content;
        public static final Property CreatedTime;
        public static final Property Extend;
        public static final Property Flag;
        public static final Property FromId;
        public static final Property Quote;
        public static final Property Read;
        public static final Property SendTime;
        public static final Property LocalSortedId;
        public static final Property MsgId;
        public static final Property MsgRevokeStatus;
        public static final Property PrimaryId;
        public static final Property SendStatus;
        public static final Property SessionId;
        public static final Property SessionType;
        public static final Property StatusOperator;
        public static final Property Token;
        public static final Property Type;

        static {
            AppMethodBeat.i(11604);
            // Boxed types such as Long.class mark nullable columns, and primitive types such as
            // Long.TYPE mark NOT NULL columns in createTable. For example, LocalSortedId is a
            // nullable INTEGER, while FromId is INTEGER NOT NULL.
            PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
            FromId = new Property(1, Long.TYPE, "fromId", false, "FROM_ID");
            SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
            SessionType = new Property(3, String.class, "sessionType", false, "SESSION_TYPE");
            MsgId = new Property(4, Long.TYPE, "msgId", false, "MSG_ID");
            Type = new Property(5, String.class, "type", false, "TYPE");
            Content = new Property(6, String.class, "content", false, "CONTENT");
            CreatedTime = new Property(7, Long.TYPE, "createdTime", false, "CREATED_TIME");
            SendStatus = new Property(8, Integer.TYPE, "sendStatus", false, "SEND_STATUS");
            MsgRevokeStatus = new Property(9, String.class, "msgRevokeStatus", false, "MSG_REVOKE_STATUS");
            Extend = new Property(10, String.class, "extend", false, "EXTEND");
            Token = new Property(11, String.class, "token", false, "TOKEN");
            LocalSortedId = new Property(12, Long.class, "localSortedId", false, "LOCAL_SORTED_ID");
            // The boolean is stored as an INTEGER, 1 for true and 0 for false, by bindValues and
            // readEntity.
            Read = new Property(13, Boolean.TYPE, "read", false, "READ");
            Flag = new Property(14, Integer.TYPE, "flag", false, "FLAG");
            SendTime = new Property(15, Long.TYPE, "sendTime", false, "SEND_TIME");
            Quote = new Property(16, String.class, "quote", false, "QUOTE");
            StatusOperator = new Property(17, String.class, "statusOperator", false, "STATUS_OPERATOR");
            AppMethodBeat.o(11604);
        }
    }

    public ChatMsgDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Use this constructor whenever deep loading or entity attachment is needed, since it is the
     * only one that keeps the session.
     */
    public ChatMsgDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * When ifNotExists is true, both statements get IF NOT EXISTS, so calling this again on an
     * existing schema does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11656);
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"FROM_ID\" INTEGER NOT NULL ,\"SESSION_ID\" TEXT,\"SESSION_TYPE\" TEXT,\"MSG_ID\" INTEGER NOT NULL ,\"TYPE\" TEXT,\"CONTENT\" TEXT,\"CREATED_TIME\" INTEGER NOT NULL ,\"SEND_STATUS\" INTEGER NOT NULL ,\"MSG_REVOKE_STATUS\" TEXT,\"EXTEND\" TEXT,\"TOKEN\" TEXT,\"LOCAL_SORTED_ID\" INTEGER,\"READ\" INTEGER NOT NULL ,\"FLAG\" INTEGER NOT NULL ,\"SEND_TIME\" INTEGER NOT NULL ,\"QUOTE\" TEXT,\"STATUS_OPERATOR\" TEXT);");
        // The unique index rejects a second row with the same SESSION_ID, SESSION_TYPE and TOKEN.
        // SQLite treats NULLs as distinct here, so rows with a null token never collide with each
        // other.
        db.execSQL("CREATE UNIQUE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_CHAT_MSG_SESSION_ID_DESC_SESSION_TYPE_DESC_TOKEN_DESC ON \"CHAT_MSG\" (\"SESSION_ID\" DESC,\"SESSION_TYPE\" DESC,\"TOKEN\" DESC);");
        AppMethodBeat.o(11656);
    }

    /**
     * When ifExists is true, dropping a missing table is not an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11660);
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG\"");
        AppMethodBeat.o(11660);
    }

    /**
     * The statement may be reused across entities, so clearBindings must run first. Otherwise a
     * null field, which is skipped and so left unbound, would carry the previous entity's value
     * instead of NULL. Bind positions run from 1 to 18, each being the Property ordinal plus one.
     * A null primaryId leaves "_id" NULL, so SQLite assigns a new row id on insert.
     */
    protected final void bindValues(DatabaseStatement stmt, ChatMsg entity) {
        AppMethodBeat.i(11674);
        stmt.clearBindings();
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId.longValue());
        }
        stmt.bindLong(2, entity.getFromId());
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(4, sessionType);
        }
        stmt.bindLong(5, entity.getMsgId());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getCreatedTime());
        stmt.bindLong(9, entity.getSendStatus());
        String msgRevokeStatus = entity.getMsgRevokeStatus();
        if (msgRevokeStatus != null) {
            stmt.bindString(10, msgRevokeStatus);
        }
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(11, extend);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
        Long localSortedId = entity.getLocalSortedId();
        if (localSortedId != null) {
            stmt.bindLong(13, localSortedId.longValue());
        }
        // This matches readEntity, which maps any nonzero value back to true.
        stmt.bindLong(14, entity.getRead() ? 1 : 0);
        stmt.bindLong(15, entity.getFlag());
        stmt.bindLong(16, entity.getSendTime());
        String quote = entity.getQuote();
        if (quote != null) {
            stmt.bindString(17, quote);
        }
        String statusOperator = entity.getStatusOperator();
        if (statusOperator != null) {
            stmt.bindString(18, statusOperator);
        }
        AppMethodBeat.o(11674);
    }

    /**
     * Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement. The two
     * must be kept identical in column order and null handling.
     */
    protected final void bindValues(SQLiteStatement stmt, ChatMsg entity) {
        AppMethodBeat.i(11689);
        stmt.clearBindings();
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId.longValue());
        }
        stmt.bindLong(2, entity.getFromId());
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(4, sessionType);
        }
        stmt.bindLong(5, entity.getMsgId());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getCreatedTime());
        stmt.bindLong(9, entity.getSendStatus());
        String msgRevokeStatus = entity.getMsgRevokeStatus();
        if (msgRevokeStatus != null) {
            stmt.bindString(10, msgRevokeStatus);
        }
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(11, extend);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
        Long localSortedId = entity.getLocalSortedId();
        if (localSortedId != null) {
            stmt.bindLong(13, localSortedId.longValue());
        }
        stmt.bindLong(14, entity.getRead() ? 1 : 0);
        stmt.bindLong(15, entity.getFlag());
        stmt.bindLong(16, entity.getSendTime());
        String quote = entity.getQuote();
        if (quote != null) {
            stmt.bindString(17, quote);
        }
        String statusOperator = entity.getStatusOperator();
        if (statusOperator != null) {
            stmt.bindString(18, statusOperator);
        }
        AppMethodBeat.o(11689);
    }

    /**
     * After the base class attaches the entity, the entity is handed this DAO's session.
     */
    protected final void attachEntity(ChatMsg entity) {
        AppMethodBeat.i(11691);
        super.attachEntity(entity);
        entity.__setDaoSession(this.daoSession);
        AppMethodBeat.o(11691);
    }

    /**
     * The key is the first column of the row block that starts at offset. A NULL "_id" gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(11696);
        Long valueOf = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        AppMethodBeat.o(11696);
        return valueOf;
    }

    /**
     * The constructor arguments follow the column order 0 to 17. Nullable columns are checked with
     * isNull, and NOT NULL ones are read directly. The offset lets this read a ChatMsg that starts
     * partway through a wider joined row.
     */
    public ChatMsg readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(11727);
        ChatMsg chatMsg = new ChatMsg(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getLong(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getLong(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.getLong(offset + 7), cursor.getInt(offset + 8), cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), cursor.isNull(offset + 12) ? null : Long.valueOf(cursor.getLong(offset + 12)), cursor.getShort(offset + 13) != 0, cursor.getInt(offset + 14), cursor.getLong(offset + 15), cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        AppMethodBeat.o(11727);
        return chatMsg;
    }

    /**
     * Same mapping as the method above, but it overwrites the fields of an existing entity instead
     * of creating one.
     */
    public void readEntity(Cursor cursor, ChatMsg entity, int offset) {
        AppMethodBeat.i(11757);
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setFromId(cursor.getLong(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgId(cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedTime(cursor.getLong(offset + 7));
        entity.setSendStatus(cursor.getInt(offset + 8));
        entity.setMsgRevokeStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtend(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocalSortedId(cursor.isNull(offset + 12) ? null : Long.valueOf(cursor.getLong(offset + 12)));
        entity.setRead(cursor.getShort(offset + 13) != 0);
        entity.setFlag(cursor.getInt(offset + 14));
        entity.setSendTime(cursor.getLong(offset + 15));
        entity.setQuote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatusOperator(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        AppMethodBeat.o(11757);
    }

    /**
     * Writes the row id SQLite assigned back into the entity, so later updates and deletes by key
     * find the row. It also returns that id as the key.
     */
    protected final Long updateKeyAfterInsert(ChatMsg entity, long rowId) {
        AppMethodBeat.i(11761);
        entity.setPrimaryId(rowId);
        Long valueOf = Long.valueOf(rowId);
        AppMethodBeat.o(11761);
        return valueOf;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    public Long getKey(ChatMsg entity) {
        AppMethodBeat.i(11763);
        if (entity != null) {
            Long primaryId = entity.getPrimaryId();
            AppMethodBeat.o(11763);
            return primaryId;
        }
        AppMethodBeat.o(11763);
        return null;
    }

    /**
     * True once primaryId is set, for example after updateKeyAfterInsert. False for an entity that
     * has not been inserted yet.
     */
    public boolean hasKey(ChatMsg entity) {
        AppMethodBeat.i(11764);
        boolean z = entity.getPrimaryId() != null;
        AppMethodBeat.o(11764);
        return z;
    }

    /**
     * The prefix has the form SELECT T.cols,T0.cols FROM CHAT_MSG T LEFT JOIN SERVER_CONTACT T0 ON
     * T.FROM_ID=T0.id. The LEFT JOIN keeps messages that have no matching contact, and their T0
     * columns then come back as NULL. The result is cached in selectDeep, so changes to either
     * table's columns are only picked up by a new DAO instance.
     */
    protected String getSelectDeep() {
        AppMethodBeat.i(11772);
        if (this.selectDeep == null) {
            StringBuilder stringBuilder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(stringBuilder, "T", getAllColumns());
            stringBuilder.append(',');
            SqlUtils.appendColumns(stringBuilder, "T0", this.daoSession.getServerContactDao().getAllColumns());
            stringBuilder.append(" FROM CHAT_MSG T");
            stringBuilder.append(" LEFT JOIN SERVER_CONTACT T0 ON T.\"FROM_ID\"=T0.\"id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            stringBuilder.append(' ');
            this.selectDeep = stringBuilder.toString();
        }
        String str = this.selectDeep;
        AppMethodBeat.o(11772);
        return str;
    }

    /**
     * The ChatMsg columns come first at offset 0, and the contact columns start right after them.
     * With 18 ChatMsg columns, the ServerContact block begins at cursor index 18. The contact is
     * set on the message only when a ServerContact is returned.
     */
    protected ChatMsg loadCurrentDeep(Cursor cursor, boolean lock) {
        AppMethodBeat.i(11775);
        ChatMsg chatMsg = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;
        ServerContact serverContact = loadCurrentOther(this.daoSession.getServerContactDao(), cursor, offset);
        if (serverContact != null) {
            chatMsg.setContact(serverContact);
        }
        AppMethodBeat.o(11775);
        return chatMsg;
    }

    /**
     * Requires a single-column primary key. A null key returns null without running a query. The
     * key is bound as a string to the WHERE clause. No row gives null, exactly one row gives the
     * deep entity, and more than one throws IllegalStateException with the row count. The cursor
     * is closed on every path.
     */
    public ChatMsg loadDeep(Long key) {
        Cursor cursor;
        AppMethodBeat.i(11782);
        assertSinglePk();
        if (key == null) {
            AppMethodBeat.o(11782);
            return null;
        }
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        cursor = this.db.rawQuery(builder.toString(), new String[]{key.toString()});
        try {
            IllegalStateException illegalStateException;
            if (!cursor.moveToFirst()) {
                return null;
            } else if (cursor.isLast()) {
                return loadCurrentDeep(cursor, true);
            } else {
                illegalStateException = new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
                AppMethodBeat.o(11782);
                throw illegalStateException;
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(11782);
        }
    }

    /**
     * Does not close the cursor. An empty cursor returns an empty list without touching the
     * identity scope. Otherwise the scope is locked once for the whole batch and room is reserved
     * for count entries, which is why each row is loaded with lock set to false. If a row throws,
     * the scope is unlocked before the exception is rethrown, so it is never left locked.
     */
    public List<ChatMsg> loadAllDeepFromCursor(Cursor cursor) {
        AppMethodBeat.i(11787);
        int count = cursor.getCount();
        List<ChatMsg> arrayList = new ArrayList<>(count);
        if (cursor.moveToFirst()) {
            if (this.identityScope != null) {
                this.identityScope.lock();
                this.identityScope.reserveRoom(count);
            }
            boolean moveToNext;
            do {
                try {
                    arrayList.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable e) {
                    if (this.identityScope != null) {
                        this.identityScope.unlock();
                    }
                    AppMethodBeat.o(11787);
                    throw e;
                }
            } while (moveToNext);
            if (this.identityScope != null) {
                this.identityScope.unlock();
            }
        }
        AppMethodBeat.o(11787);
        return arrayList;
    }

    /**
     * Closes the cursor even when loading throws.
     */
    protected List<ChatMsg> loadDeepAllAndCloseCursor(Cursor cursor) {
        AppMethodBeat.i(11790);
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
            AppMethodBeat.o(11790);
        }
    }

    /**
     * The where text is appended right after the deep prefix. It must therefore begin with a
     * keyword such as WHERE, and it refers to columns through the T and T0 aliases. For example,
     * passing "WHERE T.\"SESSION_ID\"=?" with a session id returns that session's messages with
     * their contacts. Each selectionArg fills one ? placeholder in order.
     */
    public List<ChatMsg> queryDeep(String where, String... selectionArg) {
        AppMethodBeat.i(11793);
        List<ChatMsg> loadDeepAllAndCloseCursor = loadDeepAllAndCloseCursor(this.db.rawQuery(getSelectDeep() + where, selectionArg));
        AppMethodBeat.o(11793);
        return loadDeepAllAndCloseCursor;
    }
}
