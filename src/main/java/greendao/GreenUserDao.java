/*
 * Maps GreenUser to the GREEN_USER table, with a text UUID primary key and a nullable JSON column.
 * AbstractDao calls bindValues to fill its insert and update statements, and readKey and the
 * readEntity methods to turn cursor rows back into objects. The column order, uuid then json, is
 * shared by Properties, createTable, the bind indexes and the cursor offsets, so it must change in
 * all of them together. The entity's key is its uuid, not the SQLite rowid.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GREEN_USER".
 */
public class GreenUserDao extends AbstractDao<GreenUser, String> {

    public static final String TABLENAME = "GREEN_USER";

    /**
     * Properties of entity GreenUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    public GreenUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True yields CREATE TABLE IF NOT EXISTS, so a repeat call on an existing table does
        // nothing; false, as OpenHelper.onCreate passes, makes SQLite fail if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_USER\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"JSON\" TEXT);"); // 1: json
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GreenUser entity) {
        // The statement is reused across entities, so a null field that skips its bind would
        // otherwise carry the previous entity's value; after clearing, it is bound as NULL.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            // Bind indexes start at 1, so uuid is 1 and json is 2, while cursor columns start at
            // offset + 0.
            stmt.bindString(1, uuid);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the row, 0 for a plain query on this
        // table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GreenUser readEntity(Cursor cursor, int offset) {
        GreenUser entity = new GreenUser( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GreenUser entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GreenUser entity, long rowId) {
        // The rowid is ignored because the key is the uuid the caller set; a null uuid is bound as
        // NULL and the NOT NULL column rejects the insert.
        return entity.getUuid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(GreenUser entity) {
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
