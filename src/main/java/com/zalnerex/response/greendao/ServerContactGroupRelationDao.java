/*
 * Maps ServerContactGroupRelation entities to table SERVER_CONTACT_GROUP_RELATION and back.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * statement, and readEntity reads a cursor row at a given offset. The relations list is stored as
 * TEXT through ListRelationConverter in both directions. The key is the autoincrement _id, which
 * is copied back into the entity after insert. The Properties ordinals, the CREATE column order,
 * the 1-based bind slots and the offset-based read indexes must stay in step.
 */
package com.zalnerex.response.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnerex.response.db.bean.ServerContactGroupRelation;
import com.zalnerex.response.util.ListRelationConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVER_CONTACT_GROUP_RELATION". Column names are the field names, as
 * ServerContactGroupRelationHelper.deleteList writes them in its SQL.
 */
public class ServerContactGroupRelationDao extends AbstractDao<ServerContactGroupRelation, Long> {
    public static final String TABLENAME = "SERVER_CONTACT_GROUP_RELATION";

    public static class Properties {
        /**
         * Id is the only key property and maps to _id; every other column is named after its
         * field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupContactId = new Property(1, Long.class, "groupContactId", false, "groupContactId");
        public final static Property ServerContactId = new Property(2, Long.class, "serverContactId", false, "serverContactId");
        public final static Property ServerGroupId = new Property(3, Long.class, "serverGroupId", false, "serverGroupId");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "userId");
        /**
         * GroupType and Departed are primitives backing NOT NULL columns, so they are always bound
         * and never read as null.
         */
        public final static Property GroupType = new Property(5, int.class, "groupType", false, "groupType");
        public final static Property Departed = new Property(6, boolean.class, "departed", false, "departed");
        public final static Property Relations = new Property(7, String.class, "relations", false, "relations");
    }

    /**
     * One converter instance serves every write and read of relations.
     */
    private final ListRelationConverter relationsConverter = new ListRelationConverter();

    public ServerContactGroupRelationDao(DaoConfig config) {
        super(config);
    }

    public ServerContactGroupRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_CONTACT_GROUP_RELATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"groupContactId\" INTEGER," + // 1: groupContactId
                "\"serverContactId\" INTEGER," + // 2: serverContactId
                "\"serverGroupId\" INTEGER," + // 3: serverGroupId
                "\"userId\" INTEGER," + // 4: userId
                "\"groupType\" INTEGER NOT NULL ," + // 5: groupType
                "\"departed\" INTEGER NOT NULL ," + // 6: departed
                "\"relations\" TEXT);"); // 7: relations
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_CONTACT_GROUP_RELATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerContactGroupRelation entity) {
        // Clearing first leaves any null id or foreign key unbound, which SQLite treats as NULL; a
        // null _id lets AUTOINCREMENT assign the row id.
        stmt.clearBindings();
        // These five nullable Long columns take bind slots 1 to 5 in array order, hence i + 1; for
        // example, userId at index 4 binds to slot 5.
        Long[] longs = {entity.getId(), entity.getGroupContactId(), entity.getServerContactId(),
                entity.getServerGroupId(), entity.getUserId()};
        for (int i = 0; i < longs.length; i++) {
            if (longs[i] != null) {
                stmt.bindLong(i + 1, longs[i]);
            }
        }
        stmt.bindLong(6, entity.getGroupType());
        // departed is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(7, entity.getDeparted() ? 1L : 0L);
        stmt.bindString(8, relationsConverter.convertToDatabaseValue(entity.getRelations()));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerContactGroupRelation entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so any column change
        // must be made in both.
        stmt.clearBindings();
        Long[] longs = {entity.getId(), entity.getGroupContactId(), entity.getServerContactId(),
                entity.getServerGroupId(), entity.getUserId()};
        for (int i = 0; i < longs.length; i++) {
            if (longs[i] != null) {
                stmt.bindLong(i + 1, longs[i]);
            }
        }
        stmt.bindLong(6, entity.getGroupType());
        stmt.bindLong(7, entity.getDeparted() ? 1L : 0L);
        stmt.bindString(8, relationsConverter.convertToDatabaseValue(entity.getRelations()));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the first column of the row slice yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ServerContactGroupRelation readEntity(Cursor cursor, int offset) {
        ServerContactGroupRelation entity = new ServerContactGroupRelation();
        // Delegates to the three-argument readEntity, so both read paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServerContactGroupRelation entity, int offset) {
        // Each column index is offset plus the property ordinal; with offset 3, for example,
        // serverGroupId is read from column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupContactId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerContactId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGroupType(cursor.getInt(offset + 5));
        // Any nonzero value reads as true, matching the 1 or 0 written by bindValues.
        entity.setDeparted(cursor.getShort(offset + 6) != 0);
        // A NULL column yields a null list without calling the converter.
        entity.setRelations(cursor.isNull(offset + 7) ? null : relationsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ServerContactGroupRelation entity, long rowId) {
        // The inserted rowId becomes the entity's id, so later updates and deletes address the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServerContactGroupRelation entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ServerContactGroupRelation entity) {
        // False until an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this entity type.
        return true;
    }
}
