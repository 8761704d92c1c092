/*
 * Maps Session objects to rows of the SQLite table SESSION through greenDAO's AbstractDao, which
 * drives the calls below. createTable and dropTable manage the schema. bindValues writes an entity
 * into a prepared insert or update statement by 1-based parameter position, while readKey and the
 * two readEntity methods read it back by 0-based cursor column from a given offset. After an
 * insert, the base class passes the new row id to updateKeyAfterInsert, and getKey and hasKey then
 * report that id. The column order in CREATE TABLE, the bind positions, the cursor indices and the
 * Properties ordinals all share one numbering, so a column added or moved must be changed in every
 * one of them.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.Session;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long: the primaryId value, which may be null on an entity that has not been
 * given one.
 */
public class SessionDao extends AbstractDao<Session, Long> {

    /**
     * Table name constant. The SQL strings in this class spell the name out literally, so both
     * must change together.
     */
    public static final String TABLENAME = "SESSION";

    public SessionDao(DaoConfig config) {
        super(config);
    }

    public SessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // AppMethodBeat.i and AppMethodBeat.o from the Matrix tracing library mark method entry
        // and exit. Each method here calls o on every path before returning, so the pairs must
        // stay balanced when a method is edited.
        AppMethodBeat.i(11685);
        // When ifNotExists is true, both the table statement and the index statement get IF NOT
        // EXISTS, so running this against an existing schema does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // primaryId is INTEGER PRIMARY KEY, so SQLite uses it as the row id, and AUTOINCREMENT
        // keeps ids from being reused after deletes. NOT NULL columns back Java primitives, while
        // the nullable INTEGER columns 14 to 16 back Boolean fields that can hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" +
                "\"primaryId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"IS_GROUP_CHAT\" INTEGER NOT NULL ," + // 3: isGroupChat
                "\"SESSION_TYPE\" TEXT," + // 4: sessionType
                "\"GROUP_MEMBER_COUNT\" INTEGER NOT NULL ," + // 5: groupMemberCount
                "\"GROUP_TYPE\" TEXT," + // 6: groupType
                "\"GROUP_MENU_TYPE\" TEXT," + // 7: groupMenuType
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 8: lastUpdateTime
                "\"CREATOR_ID\" TEXT," + // 9: creatorId
                "\"UNREAD_MSG_COUNT\" INTEGER NOT NULL ," + // 10: unreadMsgCount
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 11: isDelete
                "\"IS_TOP\" INTEGER NOT NULL ," + // 12: isTop
                "\"TOP_SORT_TIME\" INTEGER NOT NULL ," + // 13: topSortTime
                "\"IS_PASSIVE\" INTEGER," + // 14: isPassive
                "\"IS_CLOSED\" INTEGER," + // 15: isClosed
                "\"IS_ASSISTING\" INTEGER," + // 16: isAssisting
                "\"PROFILE\" TEXT," + // 17: profile
                "\"MUTE_NOTIFICATIONS\" TEXT," + // 18: muteNotifications
                "\"LAST_MSG_ID\" TEXT," + // 19: lastMsgId
                "\"MIN_MSG_ID\" INTEGER NOT NULL ," + // 20: minMsgId
                "\"IS_QUERY_SCHEDULED_MSG\" INTEGER NOT NULL ," + // 21: isQueryScheduledMsg
                "\"IS_INSTRUCTOR_SESSION\" INTEGER NOT NULL );"); // 22: isInstructorSession
        // The unique index allows at most one row per (ID, SESSION_TYPE) pair. For example, ID "a"
        // may appear with types "x" and "y", but a second ("a","x") row violates the constraint.
        // SQLite treats NULLs as distinct here, so rows with a null ID or type are not limited by
        // it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SESSION_ID_DESC_SESSION_TYPE_DESC ON \"SESSION\"" +
                " (\"ID\" DESC,\"SESSION_TYPE\" DESC);");
        AppMethodBeat.o(11685);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11688);
        // Only the table is named; SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
        AppMethodBeat.o(11688);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Session entity) {
        AppMethodBeat.i(11726);
        // Clearing first matters because statements are reused. A null field is skipped rather
        // than bound, and only the cleared slot makes it NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        // A null primaryId leaves parameter 1 NULL, and SQLite then assigns a fresh row id on
        // insert.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns.
        stmt.bindLong(4, entity.getIsGroupChat() ? 1L: 0L);
 
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(5, sessionType);
        }
        stmt.bindLong(6, entity.getGroupMemberCount());
 
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(7, groupType);
        }
 
        String groupMenuType = entity.getGroupMenuType();
        if (groupMenuType != null) {
            stmt.bindString(8, groupMenuType);
        }
        stmt.bindLong(9, entity.getLastUpdateTime());
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(10, creatorId);
        }
        stmt.bindLong(11, entity.getUnreadMsgCount());
        stmt.bindLong(12, entity.getIsDelete() ? 1L: 0L);
        // isTop is an int, not a boolean, and is stored as its number unchanged.
        stmt.bindLong(13, entity.getIsTop());
        stmt.bindLong(14, entity.getTopSortTime());
 
        // The three Boolean fields keep a third state: null stays NULL in the column, while true
        // and false become 1 and 0.
        Boolean isPassive = entity.getIsPassive();
        if (isPassive != null) {
            stmt.bindLong(15, isPassive ? 1L: 0L);
        }
 
        Boolean isClosed = entity.getIsClosed();
        if (isClosed != null) {
            stmt.bindLong(16, isClosed ? 1L: 0L);
        }
 
        Boolean isAssisting = entity.getIsAssisting();
        if (isAssisting != null) {
            stmt.bindLong(17, isAssisting ? 1L: 0L);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(18, profile);
        }
 
        String muteNotifications = entity.getMuteNotifications();
        if (muteNotifications != null) {
            stmt.bindString(19, muteNotifications);
        }
 
        String lastMsgId = entity.getLastMsgId();
        if (lastMsgId != null) {
            stmt.bindString(20, lastMsgId);
        }
        stmt.bindLong(21, entity.getMinMsgId());
        stmt.bindLong(22, entity.getIsQueryScheduledMsg() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsInstructorSession() ? 1L: 0L);
        AppMethodBeat.o(11726);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Session entity) {
        AppMethodBeat.i(12176);
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getIsGroupChat() ? 1L: 0L);
 
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(5, sessionType);
        }
        stmt.bindLong(6, entity.getGroupMemberCount());
 
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(7, groupType);
        }
 
        String groupMenuType = entity.getGroupMenuType();
        if (groupMenuType != null) {
            stmt.bindString(8, groupMenuType);
        }
        stmt.bindLong(9, entity.getLastUpdateTime());
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(10, creatorId);
        }
        stmt.bindLong(11, entity.getUnreadMsgCount());
        stmt.bindLong(12, entity.getIsDelete() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsTop());
        stmt.bindLong(14, entity.getTopSortTime());
 
        Boolean isPassive = entity.getIsPassive();
        if (isPassive != null) {
            stmt.bindLong(15, isPassive ? 1L: 0L);
        }
 
        Boolean isClosed = entity.getIsClosed();
        if (isClosed != null) {
            stmt.bindLong(16, isClosed ? 1L: 0L);
        }
 
        Boolean isAssisting = entity.getIsAssisting();
        if (isAssisting != null) {
            stmt.bindLong(17, isAssisting ? 1L: 0L);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(18, profile);
        }
 
        String muteNotifications = entity.getMuteNotifications();
        if (muteNotifications != null) {
            stmt.bindString(19, muteNotifications);
        }
 
        String lastMsgId = entity.getLastMsgId();
        if (lastMsgId != null) {
            stmt.bindString(20, lastMsgId);
        }
        stmt.bindLong(21, entity.getMinMsgId());
        stmt.bindLong(22, entity.getIsQueryScheduledMsg() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsInstructorSession() ? 1L: 0L);
        AppMethodBeat.o(12176);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(12181);
        Long key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        AppMethodBeat.o(12181);
        return key;
    }    

    @Override
    public Session readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(12196);
        // Builds a new Session from the 23 columns starting at offset, in the constructor's
        // argument order, which is also the column order. Nullable columns are checked with isNull
        // first so NULL becomes a Java null; NOT NULL columns are read directly. Booleans decode
        // any nonzero value as true, so a stored 2 reads as true.
        Session entity = new Session(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getShort(offset + 3) != 0, // isGroupChat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sessionType
            cursor.getInt(offset + 5), // groupMemberCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupMenuType
            cursor.getLong(offset + 8), // lastUpdateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // creatorId
            cursor.getInt(offset + 10), // unreadMsgCount
            cursor.getShort(offset + 11) != 0, // isDelete
            cursor.getInt(offset + 12), // isTop
            cursor.getLong(offset + 13), // topSortTime
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isPassive
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isClosed
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isAssisting
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // profile
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // muteNotifications
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastMsgId
            cursor.getLong(offset + 20), // minMsgId
            cursor.getShort(offset + 21) != 0, // isQueryScheduledMsg
            cursor.getShort(offset + 22) != 0 // isInstructorSession
        );
        AppMethodBeat.o(12196);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Session entity, int offset) {
        AppMethodBeat.i(12227);
        // Overwrites every field of an existing Session from the row, using the same decoding as
        // the constructor form, so the instance can be refreshed in place.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsGroupChat(cursor.getShort(offset + 3) != 0);
        entity.setSessionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupMemberCount(cursor.getInt(offset + 5));
        entity.setGroupType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupMenuType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastUpdateTime(cursor.getLong(offset + 8));
        entity.setCreatorId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnreadMsgCount(cursor.getInt(offset + 10));
        entity.setIsDelete(cursor.getShort(offset + 11) != 0);
        entity.setIsTop(cursor.getInt(offset + 12));
        entity.setTopSortTime(cursor.getLong(offset + 13));
        entity.setIsPassive(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsClosed(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsAssisting(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setProfile(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMuteNotifications(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLastMsgId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMinMsgId(cursor.getLong(offset + 20));
        entity.setIsQueryScheduledMsg(cursor.getShort(offset + 21) != 0);
        entity.setIsInstructorSession(cursor.getShort(offset + 22) != 0);
        AppMethodBeat.o(12227);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Session entity, long rowId) {
        AppMethodBeat.i(12231);
        // The row id SQLite returns for the insert is the primaryId value, because that column is
        // the INTEGER PRIMARY KEY. For example, rowId 42 sets primaryId to 42, and 42 is returned
        // as the key.
        entity.setPrimaryId(rowId);
        Long valueOf = Long.valueOf(rowId);
        AppMethodBeat.o(12231);
        return valueOf;
    }
    
    @Override
    public Long getKey(Session entity) {
        AppMethodBeat.i(12235);
        // A null entity yields a null key rather than an exception, and both branches close the
        // trace marker before returning.
        if(entity != null) {
            Long primaryId = entity.getPrimaryId();
            AppMethodBeat.o(12235);
            return primaryId;
        } else {
            AppMethodBeat.o(12235);
            return null;
        }
    }

    @Override
    public boolean hasKey(Session entity) {
        AppMethodBeat.i(12238);
        // True only when primaryId is set. Unlike getKey, this dereferences entity, so a non-null
        // entity is required here.
        boolean z = entity.getPrimaryId() != null;
        AppMethodBeat.o(12238);
        return z;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing Session instances instead
        // of treating them as read-only.
        return true;
    }
    
    /** Properties of entity Session.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives queries a column name, and its ordinal equals the column's position
         * in the table and in the cursor.
         */
        public final static Property PrimaryId;
        public final static Property Id;
        public final static Property Name;
        public final static Property IsGroupChat;
        public final static Property SessionType;
        public final static Property GroupMemberCount;
        public final static Property GroupType;
        public final static Property GroupMenuType;
        public final static Property LastUpdateTime;
        public final static Property CreatorId;
        public final static Property UnreadMsgCount;
        public final static Property IsDelete;
        public final static Property IsTop;
        public final static Property TopSortTime;
        public final static Property IsPassive;
        public final static Property IsClosed;
        public final static Property IsAssisting;
        public final static Property Profile;
        public final static Property MuteNotifications;
        public final static Property LastMsgId;
        public final static Property MinMsgId;
        public final static Property IsQueryScheduledMsg;
        public final static Property IsInstructorSession;

        static {
            // The constants are assigned once, in this static block, when the class loads.
            AppMethodBeat.i(11599);
            // Arguments are ordinal, Java type, field name, primary-key flag and column name. Only
            // PrimaryId is flagged as the key, and its column name keeps the lowercase "primaryId"
            // used in the CREATE statement.
            PrimaryId = new Property(0, Long.class, "primaryId", true, "primaryId");
            Id = new Property(1, String.class, "id", false, "ID");
            Name = new Property(2, String.class, "name", false, "NAME");
            // Primitive types mark the NOT NULL columns and wrapper types the nullable ones,
            // matching the schema.
            IsGroupChat = new Property(3, boolean.class, "isGroupChat", false, "IS_GROUP_CHAT");
            SessionType = new Property(4, String.class, "sessionType", false, "SESSION_TYPE");
            GroupMemberCount = new Property(5, int.class, "groupMemberCount", false, "GROUP_MEMBER_COUNT");
            GroupType = new Property(6, String.class, "groupType", false, "GROUP_TYPE");
            GroupMenuType = new Property(7, String.class, "groupMenuType", false, "GROUP_MENU_TYPE");
            LastUpdateTime = new Property(8, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
            CreatorId = new Property(9, String.class, "creatorId", false, "CREATOR_ID");
            UnreadMsgCount = new Property(10, int.class, "unreadMsgCount", false, "UNREAD_MSG_COUNT");
            IsDelete = new Property(11, boolean.class, "isDelete", false, "IS_DELETE");
            // IsTop is typed int, not boolean, matching how bindValues and readEntity treat it.
            IsTop = new Property(12, int.class, "isTop", false, "IS_TOP");
            TopSortTime = new Property(13, long.class, "topSortTime", false, "TOP_SORT_TIME");
            // Boolean.class here, as for IsClosed and IsAssisting, marks the three nullable flag
            // columns that readEntity maps to null when the column is NULL.
            IsPassive = new Property(14, Boolean.class, "isPassive", false, "IS_PASSIVE");
            IsClosed = new Property(15, Boolean.class, "isClosed", false, "IS_CLOSED");
            IsAssisting = new Property(16, Boolean.class, "isAssisting", false, "IS_ASSISTING");
            Profile = new Property(17, String.class, "profile", false, "PROFILE");
            MuteNotifications = new Property(18, String.class, "muteNotifications", false, "MUTE_NOTIFICATIONS");
            LastMsgId = new Property(19, String.class, "lastMsgId", false, "LAST_MSG_ID");
            MinMsgId = new Property(20, long.class, "minMsgId", false, "MIN_MSG_ID");
            IsQueryScheduledMsg = new Property(21, boolean.class, "isQueryScheduledMsg", false, "IS_QUERY_SCHEDULED_MSG");
            IsInstructorSession = new Property(22, boolean.class, "isInstructorSession", false, "IS_INSTRUCTOR_SESSION");
            AppMethodBeat.o(11599);
        }
    }

}
