/*
 * Maps Contact objects to rows of the CONTACT table for greenDAO, whose AbstractDao drives
 * inserts, updates and loads through the overrides here. The Properties ordinals, the column order
 * in createTable, the 1-based indices in both bindValues overloads and the cursor offsets in the
 * read methods all follow one sequence: id, name, friend, role, firstLetter, schoolId, schoolName.
 * A column that is added or moved must change in every one of them together. The primary key is
 * the text ID set on the entity, not a SQLite row id, and most method bodies sit between paired
 * AppMethodBeat.i/o trace calls that share one id.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.Contact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT".
 */
public class ContactDao extends AbstractDao<Contact, String> {

    public static final String TABLENAME = "CONTACT";

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id;
        public final static Property Name;
        public final static Property Friend;
        public final static Property Role;
        public final static Property FirstLetter;
        public final static Property SchoolId;
        public final static Property SchoolName;

        static {
            AppMethodBeat.i(11676);
            // The first argument is the column ordinal; it must equal the cursor offset used by
            // the readers and be one less than the bind index in bindValues. Only Id passes true,
            // which marks it as the primary key.
            Id = new Property(0, String.class, "id", true, "ID");
            Name = new Property(1, String.class, "name", false, "NAME");
            // Friend is a Java boolean but the column is INTEGER: bindValues writes 1 or 0, and
            // the readers treat any nonzero value as true.
            Friend = new Property(2, boolean.class, "friend", false, "FRIEND");
            Role = new Property(3, String.class, "role", false, "ROLE");
            FirstLetter = new Property(4, String.class, "firstLetter", false, "FIRST_LETTER");
            SchoolId = new Property(5, long.class, "schoolId", false, "SCHOOL_ID");
            SchoolName = new Property(6, String.class, "schoolName", false, "SCHOOL_NAME");
            AppMethodBeat.o(11676);
        }
    }


    public ContactDao(DaoConfig config) {
        super(config);
    }
    
    public ContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(11645);
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CONTACT" (...),
        // so calling it on a database that already has the table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FRIEND and SCHOOL_ID are NOT NULL because their Java types are primitives that
        // bindValues always binds; every TEXT column except ID accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FRIEND\" INTEGER NOT NULL ," + // 2: friend
                "\"ROLE\" TEXT," + // 3: role
                "\"FIRST_LETTER\" TEXT," + // 4: firstLetter
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 5: schoolId
                "\"SCHOOL_NAME\" TEXT);"); // 6: schoolName
        AppMethodBeat.o(11645);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(11652);
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT\"";
        db.execSQL(sql);
        AppMethodBeat.o(11652);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contact entity) {
        AppMethodBeat.i(11666);
        // A statement may be reused for many entities, so bindings are cleared first; each null
        // field below is then left unbound and goes in as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indices are the property ordinal plus one because SQLite statement parameters start
        // at 1. A null id reaches the NOT NULL primary key as NULL, and the database rejects that
        // row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Example: friend true binds 1 and false binds 0.
        stmt.bindLong(3, entity.getFriend() ? 1L: 0L);
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(4, role);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(5, firstLetter);
        }
        stmt.bindLong(6, entity.getSchoolId());
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(7, schoolName);
        }
        AppMethodBeat.o(11666);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
        AppMethodBeat.i(12298);
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getFriend() ? 1L: 0L);
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(4, role);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(5, firstLetter);
        }
        stmt.bindLong(6, entity.getSchoolId());
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(7, schoolName);
        }
        AppMethodBeat.o(12298);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update calls for this entity type.
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(12594);
        // Delegates to readKeyFrom; the key is the ID column at offset + 0.
        String keyFrom = readKeyFrom(cursor, offset);
        AppMethodBeat.o(12594);
        return keyFrom;
    }

    public String readKeyFrom(Cursor cursor, int offset) {
        AppMethodBeat.i(12300);
        // offset is the index of this entity's first column in the cursor, so the same reader
        // works when CONTACT columns start later in a wider result. A NULL ID yields null.
        String string = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        AppMethodBeat.o(12300);
        return string;
    }

    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(12598);
        Contact readEntityFrom = readEntityFrom(cursor, offset);
        AppMethodBeat.o(12598);
        return readEntityFrom;
    }

    public Contact readEntityFrom(Cursor cursor, int offset) {
        AppMethodBeat.i(12301);
        // Arguments follow the Contact constructor order. NULL text columns become null, while
        // friend and schoolId are read directly; for example, a stored FRIEND of 0 gives false.
        Contact contact = new Contact( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0, // friend
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // role
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstLetter
            cursor.getLong(offset + 5), // schoolId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // schoolName
        );
        AppMethodBeat.o(12301);
        return contact;
    }
     
    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        AppMethodBeat.i(12303);
        // Refills an existing Contact in place using the same offsets as readEntityFrom, so the
        // two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriend(cursor.getShort(offset + 2) != 0);
        entity.setRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstLetter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchoolId(cursor.getLong(offset + 5));
        entity.setSchoolName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        AppMethodBeat.o(12303);
     }
    
    @Override
    protected final String updateKeyAfterInsert(Contact entity, long rowId) {
        AppMethodBeat.i(12573);
        // The rowId that SQLite assigns is ignored, because the key is the text id already on the
        // entity; the result is whatever id the caller set before inserting.
        String id = entity.getId();
        AppMethodBeat.o(12573);
        return id;
    }
    
    @Override
    public String getKey(Contact entity) {
        AppMethodBeat.i(12578);
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            String id = entity.getId();
            AppMethodBeat.o(12578);
            return id;
        } else {
            AppMethodBeat.o(12578);
            return null;
        }
    }

    @Override
    public boolean hasKey(Contact entity) {
        AppMethodBeat.i(12579);
        // An entity counts as having a key only when its id is non-null.
        boolean z = entity.getId() != null;
        AppMethodBeat.o(12579);
        return z;
    }

}
