/*
 * Maps ServerContact objects to rows of the SQLite table SERVER_CONTACT for the greenDAO
 * framework, which calls these methods itself. createTable fixes 17 columns in a set order. Both
 * bindValues overloads write an entity into a prepared statement in that order, and the readEntity
 * overloads read a cursor row back in the same order. The Properties indices follow that order
 * too. Because of this shared order, adding or moving a column means editing the DDL, both
 * binders, both readers and Properties together. A single StringConverter turns the roles list
 * into one TEXT value and back.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.ServerContact;
import com.zalnerex.response.util.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* DAO for table "SERVER_CONTACT".
*/
public class ServerContactDao extends AbstractDao<ServerContact, Long> {
	/**
	 * Table name as plain text; the SQL strings below spell out the quoted name themselves rather
	 * than using this constant.
	 */
	public static final String TABLENAME = "SERVER_CONTACT";

	public ServerContactDao(DaoConfig config) {
		super(config);
		AppMethodBeat.i(11583);
		AppMethodBeat.o(11583);
	}

	public ServerContactDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		AppMethodBeat.i(11584);
		AppMethodBeat.o(11584);
	}

	/**
	 * One converter instance, shared by both bindValues overloads and both readEntity overloads,
	 * so roles are encoded and decoded the same way in each direction.
	 */
	private final StringConverter rolesConverter = new StringConverter();
	
	/**
	 * Columns whose entity field is a primitive (id, sex, the flags, the group ids, schoolId) are
	 * NOT NULL because the binders always bind them. TEXT columns allow NULL because the binders
	 * skip null strings.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		AppMethodBeat.i(11592);
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SERVER_CONTACT"
		// (...), so calling it again on an existing table does nothing instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"SERVER_CONTACT\" (" +
				"\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
				"\"mobile\" TEXT," + // 1: mobile
				"\"name\" TEXT," + // 2: name
				"\"sex\" INTEGER NOT NULL ," + // 3: sex
				"\"tags\" TEXT," + // 4: tags
				"\"departed\" INTEGER NOT NULL ," + // 5: departed
				"\"friendShipDeparted\" INTEGER NOT NULL ," + // 6: friendShipDeparted
				"\"avatar\" TEXT," + // 7: avatar
				"\"joinClassesStr\" TEXT," + // 8: joinClassesStr
				"\"friend\" INTEGER NOT NULL ," + // 9: friend
				"\"email\" TEXT," + // 10: email
				"\"qq\" TEXT," + // 11: qq
				"\"roles\" TEXT," + // 12: roles
				"\"instructorStuGroupId\" INTEGER NOT NULL ," + // 13: instructorStuGroupId
				"\"instructorParGroupId\" INTEGER NOT NULL ," + // 14: instructorParGroupId
				"\"schoolId\" INTEGER NOT NULL ," + // 15: schoolId
				"\"schoolName\" TEXT);"); // 16: schoolName
		AppMethodBeat.o(11592);
	}

	public static void dropTable(Database db, boolean ifExists) {
		AppMethodBeat.i(11596);
		// With ifExists false, dropping a table that is not there makes execSQL fail.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_CONTACT\"";
		db.execSQL(sql);
		AppMethodBeat.o(11596);
	}

	/**
	 * Statement parameters are 1-based, so the column at DDL position k is bound at index k+1; for
	 * example roles (position 12) goes to parameter 13. clearBindings runs first so that a null
	 * field skipped below is left unbound, which SQLite stores as NULL, and no value remains from
	 * the statement's previous use.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, ServerContact entity) {
		AppMethodBeat.i(11614);
		stmt.clearBindings();
 
		stmt.bindLong(1, entity.getId());
 
		String mobile = entity.getMobile();
		if (mobile != null) {
			stmt.bindString(2, mobile);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}
		stmt.bindLong(4, entity.getSex());

		String tags = entity.getTags();
		if (tags != null) {
			stmt.bindString(5, tags);
		}
		// Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
		stmt.bindLong(6, entity.getDeparted() ? 1L: 0L);
		stmt.bindLong(7, entity.getFriendShipDeparted() ? 1L: 0L);
 
		String avatar = entity.getAvatar();
		if (avatar != null) {
			stmt.bindString(8, avatar);
		}
 
		String joinClassesStr = entity.getJoinClassesStr();
		if (joinClassesStr != null) {
			stmt.bindString(9, joinClassesStr);
		}
		stmt.bindLong(10, entity.getFriend() ? 1L: 0L);
 
		String email = entity.getEmail();
		if (email != null) {
			stmt.bindString(11, email);
		}
 
		String qq = entity.getQq();
		if (qq != null) {
			stmt.bindString(12, qq);
		}
 
		// The roles list is stored as one string made by rolesConverter. A null list leaves
		// parameter 13 unbound, so the column is NULL.
		List<String> roles = entity.getRoles();
		if (roles != null) {
			stmt.bindString(13, rolesConverter.convertToDatabaseValue(roles));
		}
		stmt.bindLong(14, entity.getInstructorStuGroupId());
		stmt.bindLong(15, entity.getInstructorParGroupId());
		stmt.bindLong(16, entity.getSchoolId());
 
		String schoolName = entity.getSchoolName();
		if (schoolName != null) {
			stmt.bindString(17, schoolName);
		}
		AppMethodBeat.o(11614);
	}

	/**
	 * Same binding order and null handling as the DatabaseStatement overload above, applied to a
	 * raw SQLiteStatement; a change to one overload has to be made in the other.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ServerContact entity) {
		AppMethodBeat.i(11631);
		stmt.clearBindings();
 
		stmt.bindLong(1, entity.getId());
 
		String mobile = entity.getMobile();
		if (mobile != null) {
			stmt.bindString(2, mobile);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}
		stmt.bindLong(4, entity.getSex());

		String tags = entity.getTags();
		if (tags != null) {
			stmt.bindString(5, tags);
		}
		stmt.bindLong(6, entity.getDeparted() ? 1L: 0L);
		stmt.bindLong(7, entity.getFriendShipDeparted() ? 1L: 0L);
 
		String avatar = entity.getAvatar();
		if (avatar != null) {
			stmt.bindString(8, avatar);
		}
 
		String joinClassesStr = entity.getJoinClassesStr();
		if (joinClassesStr != null) {
			stmt.bindString(9, joinClassesStr);
		}
		stmt.bindLong(10, entity.getFriend() ? 1L: 0L);
 
		String email = entity.getEmail();
		if (email != null) {
			stmt.bindString(11, email);
		}
 
		String qq = entity.getQq();
		if (qq != null) {
			stmt.bindString(12, qq);
		}
 
		List<String> roles = entity.getRoles();
		if (roles != null) {
			stmt.bindString(13, rolesConverter.convertToDatabaseValue(roles));
		}
		stmt.bindLong(14, entity.getInstructorStuGroupId());
		stmt.bindLong(15, entity.getInstructorParGroupId());
		stmt.bindLong(16, entity.getSchoolId());
 
		String schoolName = entity.getSchoolName();
		if (schoolName != null) {
			stmt.bindString(17, schoolName);
		}
		AppMethodBeat.o(11631);
	}

	/**
	 * The key is the first column of the row, read at the offset where this entity's columns begin
	 * in the cursor.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		AppMethodBeat.i(11637);
		Long localLong = cursor.getLong(offset + 0);
		AppMethodBeat.o(11637);
		return localLong;
	}

	/**
	 * Builds a new entity from cursor columns offset+0 to offset+16. With offset 0, mobile is
	 * column 1; if this table's columns start at position 5 in a joined result, mobile is column
	 * 6. For nullable columns, isNull is checked first so that NULL becomes a null field rather
	 * than a value from getString.
	 */
	public ServerContact readEntity(Cursor cursor, int offset) {
		AppMethodBeat.i(11662);
		ServerContact entity = new ServerContact(
				cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
				cursor.getLong(offset + 3), // sex
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tags
				cursor.getShort(offset + 5) != 0, // departed
				cursor.getShort(offset + 6) != 0, // friendShipDeparted
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // joinClassesStr
				cursor.getShort(offset + 9) != 0, // friend
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // email
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // qq
				cursor.isNull(offset + 12) ? null : rolesConverter.convertToEntityProperty(cursor.getString(offset + 12)), // roles
				cursor.getLong(offset + 13), // instructorStuGroupId
				cursor.getLong(offset + 14), // instructorParGroupId
				cursor.getInt(offset + 15), // schoolId
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // schoolName
		);
		AppMethodBeat.o(11662);
		return entity;
	}
	 
	/**
	 * Fills an existing entity in place, using the same column order and NULL handling as the
	 * constructor-based readEntity above.
	 */
	public void readEntity(Cursor cursor, ServerContact entity, int offset) {
		AppMethodBeat.i(11681);
		entity.setId(cursor.getLong(offset + 0));
		entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSex(cursor.getLong(offset + 3));
		entity.setTags(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setDeparted(cursor.getShort(offset + 5) != 0);
		entity.setFriendShipDeparted(cursor.getShort(offset + 6) != 0);
		entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setJoinClassesStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setFriend(cursor.getShort(offset + 9) != 0);
		entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setQq(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		// Roles are decoded by rolesConverter only when the column is not NULL; a NULL column sets
		// roles to null.
		entity.setRoles(cursor.isNull(offset + 12) ? null : rolesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
		entity.setInstructorStuGroupId(cursor.getLong(offset + 13));
		entity.setInstructorParGroupId(cursor.getLong(offset + 14));
		entity.setSchoolId(cursor.getInt(offset + 15));
		entity.setSchoolName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		AppMethodBeat.o(11681);
	}

	/**
	 * id is declared INTEGER PRIMARY KEY, which in SQLite is the rowid, so the row id returned by
	 * the insert is the entity's id and is written back into it.
	 */
	@Override
	protected final Long updateKeyAfterInsert(ServerContact entity, long rowId) {
		AppMethodBeat.i(11684);
		entity.setId(rowId);
		Long localLong = rowId;
		AppMethodBeat.o(11684);
		return localLong;
	}

	/**
	 * Returns null for a null entity; otherwise returns the entity's id.
	 */
	@Override
	public Long getKey(ServerContact entity) {
		AppMethodBeat.i(11686);
		if(entity != null) {
			Long localLong = entity.getId();
			AppMethodBeat.o(11686);
			return localLong;
		} else {
			AppMethodBeat.o(11686);
			return null;
		}
	}

	/**
	 * Any call throws UnsupportedOperationException, so no caller can use this method to check
	 * whether an entity already has a key.
	 */
	@Override
    public boolean hasKey(ServerContact entity) {
		AppMethodBeat.i(11690);
		UnsupportedOperationException localUnsupportedOperationException = new UnsupportedOperationException("Unsupported for entities with a non-null key");
		AppMethodBeat.o(11690);
		throw localUnsupportedOperationException;
    }

	/**
	 * Returning true lets the framework refresh an existing entity object from a cursor through
	 * readEntity(Cursor, ServerContact, int).
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * Property metadata used for building queries. Each ordinal matches the column position in
	 * createTable, and the boolean marks id as the only primary key.
	 */
	public static class Properties {
		public final static Property Id;
		public final static Property Mobile;
		public final static Property Name;
		public final static Property Sex;
		public final static Property Tags;
		public final static Property Departed;
		public final static Property FriendShipDeparted;
		public final static Property Avatar;
		public final static Property JoinClassesStr;
		public final static Property Friend;
		public final static Property Email;
		public final static Property Qq;
		public final static Property Roles;
		public final static Property InstructorStuGroupId;
		public final static Property InstructorParGroupId;
		public final static Property SchoolId;
		public final static Property SchoolName;

		static {
			AppMethodBeat.i(11679);
			Id = new Property(0, long.class, "id", true, "id");
			Mobile = new Property(1, String.class, "mobile", false, "mobile");
			Name = new Property(2, String.class, "name", false, "name");
			Sex = new Property(3, long.class, "sex", false, "sex");
			Tags = new Property(4, String.class, "tags", false, "tags");
			Departed = new Property(5, boolean.class, "departed", false, "departed");
			FriendShipDeparted = new Property(6, boolean.class, "friendShipDeparted", false, "friendShipDeparted");
			Avatar = new Property(7, String.class, "avatar", false, "avatar");
			JoinClassesStr = new Property(8, String.class, "joinClassesStr", false, "joinClassesStr");
			Friend = new Property(9, boolean.class, "friend", false, "friend");
			Email = new Property(10, String.class, "email", false, "email");
			Qq = new Property(11, String.class, "qq", false, "qq");
			// Roles is declared with type String because the column holds the converter's encoded
			// text, not the list.
			Roles = new Property(12, String.class, "roles", false, "roles");
			InstructorStuGroupId = new Property(13, long.class, "instructorStuGroupId", false, "instructorStuGroupId");
			InstructorParGroupId = new Property(14, long.class, "instructorParGroupId", false, "instructorParGroupId");
			SchoolId = new Property(15, int.class, "schoolId", false, "schoolId");
			SchoolName = new Property(16, String.class, "schoolName", false, "schoolName");
			AppMethodBeat.o(11679);
		}
	}

}
