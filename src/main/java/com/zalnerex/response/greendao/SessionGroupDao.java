/*
 * Maps SessionGroup objects to rows of the session_group table for greenDAO's AbstractDao, which
 * calls these hooks while it inserts, loads and queries. The nine columns keep one order
 * everywhere: createTable declares them, bindValues fills statement parameters 1 to 9, readEntity
 * reads cursor columns offset+0 to offset+8, and Properties gives ordinals 0 to 8, so all four
 * must change together. The Long id is the key: it may be null before insert, and
 * updateKeyAfterInsert then stores the row id SQLite assigned. Every method body sits between
 * paired AppMethodBeat.i and AppMethodBeat.o calls that carry the same number.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.SessionGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id column and the Long returned by readKey, getKey and
 * updateKeyAfterInsert.
 */
public class SessionGroupDao extends AbstractDao<SessionGroup, Long> {

    /**
     * createTable and dropTable spell this name as their own quoted literal rather than reading
     * the constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "session_group";

    public SessionGroupDao(DaoConfig config) {
        super(config);
    }

    public SessionGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11648);
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "session_group",
        // so running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so a NULL id on
        // insert gets a new number; MEMBER_CNT and STATE are NOT NULL because the entity keeps
        // them as ints, while the other columns are nullable to hold null object fields.
        db.execSQL("CREATE TABLE " + constraint + "\"session_group\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CREATOR\" INTEGER," + // 2: creator
                "\"MEMBER_CNT\" INTEGER NOT NULL ," + // 3: memberCnt
                "\"CREATE_AT\" INTEGER," + // 4: createAt
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"TYPE\" TEXT," + // 7: type
                "\"VERSION\" INTEGER);"); // 8: version
        AppMethodBeat.o(11648);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11654);
        // With ifExists false this is a plain DROP TABLE, which fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"session_group\"";
        db.execSQL(sql);
        AppMethodBeat.o(11654);
    }

    /**
     * The two bindValues overloads write the same values, one through greenDAO's DatabaseStatement
     * wrapper and one through Android's SQLiteStatement, so their bodies must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionGroup entity) {
        AppMethodBeat.i(11664);
        // Statements are reused across entities, and clearing first turns each skipped null field
        // into NULL. Example: after binding id 5 and name "a", an entity with both fields null
        // would otherwise be written with 5 and "a".
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid; a set id writes
        // that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(3, creator);
        }
        // memberCnt and state are primitives, so they are bound unconditionally, with the int
        // widened to long.
        stmt.bindLong(4, entity.getMemberCnt());
 
        Long createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(5, createAt);
        }
        stmt.bindLong(6, entity.getState());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        // version is the ninth and last parameter; a new column would take index 10 here and in
        // the other overload.
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(9, version);
        }
        AppMethodBeat.o(11664);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionGroup entity) {
        AppMethodBeat.i(11671);
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(3, creator);
        }
        stmt.bindLong(4, entity.getMemberCnt());
 
        Long createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(5, createAt);
        }
        stmt.bindLong(6, entity.getState());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(9, version);
        }
        AppMethodBeat.o(11671);
    }

    /**
     * Reads only the key column, so a row's id can be had without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(11672);
        // isNull is checked first because getLong cannot report a NULL, so a missing id would
        // otherwise come back as a number.
        Long localLong = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        AppMethodBeat.o(11672);
        return localLong;
    }    

    /** @inheritdoc */
    @Override
    public SessionGroup readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(11683);
        // Arguments follow the constructor's parameter order, which is the column order; offset
        // shifts every read when these columns don't start the cursor row, so with offset 3 the
        // name comes from column 4.
        SessionGroup entity = new SessionGroup(
            cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)), // creator
            cursor.getInt(offset + 3), // memberCnt
            cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)), // createAt
            cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)) // version
        );
        AppMethodBeat.o(11683);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionGroup entity, int offset) {
        // Overwrites every field of an existing instance in place, so a NULL column also clears
        // the matching field.
        AppMethodBeat.i(11700);
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)));
        // memberCnt and state are read without an isNull check because their columns are NOT NULL.
        entity.setMemberCnt(cursor.getInt(offset + 3));
        entity.setCreateAt(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
        entity.setState(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)));
        AppMethodBeat.o(11700);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SessionGroup entity, long rowId) {
        AppMethodBeat.i(11706);
        // rowId is the SQLite rowid of the new row, which equals _id in this table, so the entity
        // learns its generated key; inserting with a null id when the largest _id is 41 typically
        // yields 42.
        entity.setId(rowId);
        Long localLong = rowId;
        AppMethodBeat.o(11706);
        return localLong;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionGroup entity) {
        // Returns null for a null entity, and each return path calls AppMethodBeat.o first so the
        // i/o pair stays balanced.
        AppMethodBeat.i(11709);
        if(entity != null) {
            Long localLong = entity.getId();
            AppMethodBeat.o(11709);
            return localLong;
        } 
        AppMethodBeat.o(11709);
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SessionGroup entity) {
        AppMethodBeat.i(11714);
        // Unlike getKey there is no null check, so a null entity throws a NullPointerException
        // here.
        boolean bool = entity.getId() != null;
        AppMethodBeat.o(11714);
        return bool;
    }

    /** Properties of entity SessionGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        static {
            // Static initializers run in text order, so this call comes before the nine Property
            // fields are built and the matching o call comes after them.
            AppMethodBeat.i(11767);
        }

        /**
         * The first argument is the column ordinal and must equal the cursor offset used in
         * readEntity; true marks the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Creator = new Property(2, Long.class, "creator", false, "CREATOR");
        /**
         * int.class marks the primitive, NOT NULL columns, while the Long.class and String.class
         * properties may hold null.
         */
        public final static Property MemberCnt = new Property(3, int.class, "memberCnt", false, "MEMBER_CNT");
        public final static Property CreateAt = new Property(4, Long.class, "createAt", false, "CREATE_AT");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Version = new Property(8, Long.class, "version", false, "VERSION");

        static {
            AppMethodBeat.o(11767);
        }
    }

}
