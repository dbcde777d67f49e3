/*
 * Maps TopicDB objects to rows of a two-column table: an integer _id primary key and a TOPIN text
 * column. greenDAO's base class calls bindValues to fill insert and update statements, readKey and
 * readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to write the new row
 * id into the entity. Column positions are shared by the Properties ordinals, the SQL in
 * createTable and the cursor offsets, so they must stay in step.
 */
package com.quamedex.sxl_teacher.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quamedex.sxl_teacher.greendao.TopicDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "TOPIC_DB", in the form greenDAO 3.2.2's generator writes it. */
public class TopicDBDao extends AbstractDao<TopicDB, Long> {

    public static final String TABLENAME = "TOPIC_DB";

    /** Properties of entity TopicDB; they can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 maps the entity's id to the _id column and marks it as the primary key; _id is
         * also the column name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Topin = new Property(1, String.class, "topin", false, "TOPIN");
    }

    public TopicDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TOPIC_DB" (...),
        // which does nothing when the table already exists; with false it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so a row inserted with a NULL
        // id gets a fresh value.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TOPIN\" TEXT);"); // 1: topin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicDB entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // Bind indexes are 1-based, so 1 is _id and 2 is TOPIN, one more than the 0-based
        // Properties ordinals; leaving a null id unbound inserts NULL and lets SQLite pick the row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String topin = entity.getTopin();
        if (topin != null) {
            stmt.bindString(2, topin);
        }
    }

    /**
     * Same binding through Android's SQLiteStatement type; both overloads must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicDB entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String topin = entity.getTopin();
        if (topin != null) {
            stmt.bindString(2, topin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query; isNull is
        // checked first so a NULL key reads as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopicDB readEntity(Cursor cursor, int offset) {
        // Reads column offset+0 as id and offset+1 as topin, matching the bind order; with offset
        // 3, id comes from column 3 and topin from column 4.
        TopicDB entity = new TopicDB( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // topin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopicDB entity, int offset) {
        // Refills an existing entity in place with the same offsets, for when the base class
        // reuses an object instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TopicDB entity, long rowId) {
        // The SQLite row id is written into the entity, so a topic inserted with a null id comes
        // back holding its generated key; when an id was given, the row id equals it because _id
        // aliases rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopicDB entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopicDB entity) {
        // Unlike getKey this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on TopicDB rows by key.
        return true;
    }

}
