/*
 * Maps ServerGroup objects to rows of the SERVER_GROUP table for greenDAO's AbstractDao. Each
 * column has a fixed ordinal, set in Properties, and that ordinal must agree in three places: the
 * column order in createTable, the 1-based bind index in both bindValues overloads (ordinal plus
 * one), and the cursor position in readKey and readEntity (offset plus ordinal). createTable must
 * run before any insert or query, and it also builds a unique index on groupId and type. Every
 * method that calls AppMethodBeat.i closes it with an .o call carrying the same number, so each
 * return path needs its own .o call.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.ServerGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ServerGroupDao extends AbstractDao<ServerGroup, Long> {

    /**
     * Same name as the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "SERVER_GROUP";

    /**
     * Properties of entity ServerGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PrimaryId;
        public final static Property GroupId;
        public final static Property ParentId;
        public final static Property Type;
        public final static Property Custom;
        public final static Property Folder;
        public final static Property Name;
        public final static Property NameLetter;
        public final static Property Abbr;
        public final static Property Description;
        public final static Property Departed;
        public final static Property SchoolId;
        public final static Property SchoolName;
        public final static Property Grade;
        public final static Property EnrollYear;

        static {
            AppMethodBeat.i(11618);
            // The first argument is the ordinal used as the column position. PrimaryId is the only
            // property flagged as the key (true), and it is a boxed Long so it can be null before
            // insert. Each column name here equals its Java field name, so QueryBuilder conditions
            // work on these camelCase names.
            PrimaryId = new Property(0, Long.class, "primaryId", true, "primaryId");
            GroupId = new Property(1, long.class, "groupId", false, "groupId");
            ParentId = new Property(2, long.class, "parentId", false, "parentId");
            Type = new Property(3, long.class, "type", false, "type");
            // Custom, Folder and Departed are booleans stored in INTEGER columns as 1 or 0.
            Custom = new Property(4, boolean.class, "custom", false, "custom");
            Folder = new Property(5, boolean.class, "folder", false, "folder");
            Name = new Property(6, String.class, "name", false, "name");
            NameLetter = new Property(7, String.class, "nameLetter", false, "nameLetter");
            Abbr = new Property(8, String.class, "abbr", false, "abbr");
            Description = new Property(9, String.class, "description", false, "description");
            Departed = new Property(10, boolean.class, "departed", false, "departed");
            SchoolId = new Property(11, long.class, "schoolId", false, "schoolId");
            SchoolName = new Property(12, String.class, "schoolName", false, "schoolName");
            Grade = new Property(13, long.class, "grade", false, "grade");
            EnrollYear = new Property(14, long.class, "enrollYear", false, "enrollYear");
            AppMethodBeat.o(11618);
        }
    }


    public ServerGroupDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to a DaoSession; the single-argument form leaves it without one.
     */
    public ServerGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11707);
        // When ifNotExists is true, both the table statement and the index statement get IF NOT
        // EXISTS, so calling createTable on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order from 0 to 14. Only primaryId and the five TEXT
        // columns accept NULL; every other column is NOT NULL, which is why readEntity reads them
        // without isNull checks. AUTOINCREMENT makes SQLite choose the key when primaryId is bound
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_GROUP\" (" +
                "\"primaryId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"groupId\" INTEGER NOT NULL ," + // 1: groupId
                "\"parentId\" INTEGER NOT NULL ," + // 2: parentId
                "\"type\" INTEGER NOT NULL ," + // 3: type
                "\"custom\" INTEGER NOT NULL ," + // 4: custom
                "\"folder\" INTEGER NOT NULL ," + // 5: folder
                "\"name\" TEXT," + // 6: name
                "\"nameLetter\" TEXT," + // 7: nameLetter
                "\"abbr\" TEXT," + // 8: abbr
                "\"description\" TEXT," + // 9: description
                "\"departed\" INTEGER NOT NULL ," + // 10: departed
                "\"schoolId\" INTEGER NOT NULL ," + // 11: schoolId
                "\"schoolName\" TEXT," + // 12: schoolName
                "\"grade\" INTEGER NOT NULL ," + // 13: grade
                "\"enrollYear\" INTEGER NOT NULL );"); // 14: enrollYear
        // A second row with the same pair breaks this unique constraint, for example groupId 7
        // with type 2 inserted twice. A given groupId can therefore appear only once per type.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SERVER_GROUP_groupId_type ON \"SERVER_GROUP\"" +
                " (\"groupId\" ASC,\"type\" ASC);");
        AppMethodBeat.o(11707);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11715);
        // In SQLite, dropping the table also drops IDX_SERVER_GROUP_groupId_type, so no separate
        // index drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_GROUP\"";
        db.execSQL(sql);
        AppMethodBeat.o(11715);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerGroup entity) {
        AppMethodBeat.i(11740);
        // Statements are reused, and clearing resets every parameter to NULL. A field that is null
        // on this entity therefore cannot keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        // A null primaryId leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert.
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getType());
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getCustom() ? 1L: 0L);
        stmt.bindLong(6, entity.getFolder() ? 1L: 0L);
 
        // String fields are bound only when non-null. Otherwise the cleared NULL stays in place
        // and the nullable TEXT column stores NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String nameLetter = entity.getNameLetter();
        if (nameLetter != null) {
            stmt.bindString(8, nameLetter);
        }
 
        String abbr = entity.getAbbr();
        if (abbr != null) {
            stmt.bindString(9, abbr);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        stmt.bindLong(11, entity.getDeparted() ? 1L: 0L);
        stmt.bindLong(12, entity.getSchoolId());
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(13, schoolName);
        }
        stmt.bindLong(14, entity.getGrade());
        stmt.bindLong(15, entity.getEnrollYear());
        AppMethodBeat.o(11740);
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerGroup entity) {
        AppMethodBeat.i(12009);
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getCustom() ? 1L: 0L);
        stmt.bindLong(6, entity.getFolder() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String nameLetter = entity.getNameLetter();
        if (nameLetter != null) {
            stmt.bindString(8, nameLetter);
        }
 
        String abbr = entity.getAbbr();
        if (abbr != null) {
            stmt.bindString(9, abbr);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        stmt.bindLong(11, entity.getDeparted() ? 1L: 0L);
        stmt.bindLong(12, entity.getSchoolId());
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(13, schoolName);
        }
        stmt.bindLong(14, entity.getGrade());
        stmt.bindLong(15, entity.getEnrollYear());
        AppMethodBeat.o(12009);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(12013);
        // The key is the first of this entity's columns. With offset 3, as when the cursor holds
        // other columns first, primaryId is read from column 3.
        Long offsetLong = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        AppMethodBeat.o(12013);
        return offsetLong;
    }    

    /** @inheritdoc */
    @Override
    public ServerGroup readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(12027);
        // Arguments follow ordinal order at column offset plus ordinal; for offset 0, name is
        // column 6 and enrollYear is column 14. Boolean columns compare getShort with zero, and
        // nullable columns check isNull first so that SQL NULL becomes Java null.
        ServerGroup entity = new ServerGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.getLong(offset + 1), // groupId
            cursor.getLong(offset + 2), // parentId
            cursor.getLong(offset + 3), // type
            cursor.getShort(offset + 4) != 0, // custom
            cursor.getShort(offset + 5) != 0, // folder
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nameLetter
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // abbr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.getShort(offset + 10) != 0, // departed
            cursor.getLong(offset + 11), // schoolId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // schoolName
            cursor.getLong(offset + 13), // grade
            cursor.getLong(offset + 14) // enrollYear
        );
        AppMethodBeat.o(12027);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerGroup entity, int offset) {
        AppMethodBeat.i(12040);
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructor path, so an object already held by callers takes on the row's values.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setType(cursor.getLong(offset + 3));
        entity.setCustom(cursor.getShort(offset + 4) != 0);
        entity.setFolder(cursor.getShort(offset + 5) != 0);
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNameLetter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAbbr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeparted(cursor.getShort(offset + 10) != 0);
        entity.setSchoolId(cursor.getLong(offset + 11));
        entity.setSchoolName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGrade(cursor.getLong(offset + 13));
        entity.setEnrollYear(cursor.getLong(offset + 14));
        AppMethodBeat.o(12040);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServerGroup entity, long rowId) {
        AppMethodBeat.i(12042);
        // Because primaryId is an INTEGER PRIMARY KEY, SQLite's rowId is the key value, so writing
        // it back gives the in-memory entity the key its row received.
        entity.setPrimaryId(rowId);
        Long aLong = rowId;
        AppMethodBeat.o(12042);
        return aLong;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerGroup entity) {
        AppMethodBeat.i(12047);
        // A null entity yields a null key instead of an exception, and the .o call is made on both
        // branches.
        if(entity != null) {
            Long primaryId = entity.getPrimaryId();
            AppMethodBeat.o(12047);
            return primaryId;
        } else {
            AppMethodBeat.o(12047);
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ServerGroup entity) {
        AppMethodBeat.i(12052);
        // Unlike getKey, this method needs a non-null entity; false means no primaryId has been
        // set or assigned yet.
        boolean b = entity.getPrimaryId() != null;
        AppMethodBeat.o(12052);
        return b;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run for this entity type.
        return true;
    }
    
}
