/*
 * Maps DbStaticCrossPromo entities to the STATIC_CROSS_PROMO table under a generated Long key. The
 * id may be null. In that case bindValues leaves _id unbound so SQLite's AUTOINCREMENT assigns
 * one, and updateKeyAfterInsert passes that row id to the entity through setRowId and returns it
 * as the key. createTable, both bindValues overloads, readEntity and the Properties ordinals share
 * one column order: parameters 1 to 7 when writing and offsets 0 to 6 when reading. The table has
 * no secondary index.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;
import dao.DbStaticCrossPromo;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class DbStaticLanviTecDao extends AbstractDao<DbStaticCrossPromo, Long> {

    public static final String TABLENAME = "STATIC_CROSS_PROMO";

    public static class Properties {
        /**
         * Id is declared with the boxed Long.class, so an entity without an id is allowed; the
         * other property names keep the m prefix, while the entity's getters and setters drop it.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property MBundleId = new org.greenrobot.greendao.Property(1, String.class, "mBundleId", false, "M_BUNDLE_ID");
        public final static org.greenrobot.greendao.Property MPriority = new org.greenrobot.greendao.Property(2, int.class, "mPriority", false, "M_PRIORITY");
        public final static org.greenrobot.greendao.Property MLink = new org.greenrobot.greendao.Property(3, String.class, "mLink", false, "M_LINK");
        public final static org.greenrobot.greendao.Property MBanner = new org.greenrobot.greendao.Property(4, String.class, "mBanner", false, "M_BANNER");
        public final static org.greenrobot.greendao.Property MAppId = new org.greenrobot.greendao.Property(5, String.class, "mAppId", false, "M_APP_ID");
        public final static org.greenrobot.greendao.Property MIsInstalled = new org.greenrobot.greendao.Property(6, boolean.class, "mIsInstalled", false, "M_IS_INSTALLED");
    }


    public DbStaticLanviTecDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Only the table is created here; with ifNotExists true, a repeat call succeeds without
     * changing an existing table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id carries no NOT NULL, and an insert with _id left NULL receives the next
        // AUTOINCREMENT value, larger than any id the table has used.
        db.execSQL("CREATE TABLE " + constraint + "\"STATIC_CROSS_PROMO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_BUNDLE_ID\" TEXT," + // 1: mBundleId
                "\"M_PRIORITY\" INTEGER NOT NULL ," + // 2: mPriority
                "\"M_LINK\" TEXT," + // 3: mLink
                "\"M_BANNER\" TEXT," + // 4: mBanner
                "\"M_APP_ID\" TEXT," + // 5: mAppId
                "\"M_IS_INSTALLED\" INTEGER NOT NULL );"); // 6: mIsInstalled
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATIC_CROSS_PROMO\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns to an Android statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbStaticCrossPromo entity) {
        // Clearing first makes any parameter skipped for a null field, including _id, go in as
        // NULL rather than as a previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound so the database generates the key, while a set id is written as
        // is, e.g. an id of 7 is stored as _id 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mBundleId = entity.getBundleId();
        if (mBundleId != null) {
            stmt.bindString(2, mBundleId);
        }
        stmt.bindLong(3, entity.getPriority());

        String mLink = entity.getLink();
        if (mLink != null) {
            stmt.bindString(4, mLink);
        }

        String mBanner = entity.getBanner();
        if (mBanner != null) {
            stmt.bindString(5, mBanner);
        }

        String mAppId = entity.getAppId();
        if (mAppId != null) {
            stmt.bindString(6, mAppId);
        }
        // Stored as 1 or 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(7, entity.isInstalled() ? 1L: 0L);
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbStaticCrossPromo entity) {
        // Same order and null handling as the SQLiteStatement overload; edit both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mBundleId = entity.getBundleId();
        if (mBundleId != null) {
            stmt.bindString(2, mBundleId);
        }
        stmt.bindLong(3, entity.getPriority());

        String mLink = entity.getLink();
        if (mLink != null) {
            stmt.bindString(4, mLink);
        }

        String mBanner = entity.getBanner();
        if (mBanner != null) {
            stmt.bindString(5, mBanner);
        }

        String mAppId = entity.getAppId();
        if (mAppId != null) {
            stmt.bindString(6, mAppId);
        }
        stmt.bindLong(7, entity.isInstalled() ? 1L: 0L);
    }

    // Primary key of the entity, or null without an entity.
    @Override
    public Long getKey(DbStaticCrossPromo entity) {
        return entity != null ? entity.getId(): null;
    }

    @Override
    protected boolean hasKey(DbStaticCrossPromo entity) {
        // Returns false for a null id, so an entity that has no id yet reports no key.
        return getKey(entity) != null;
    }

    // Creates an entity from the cursor row.
    @Override
    public DbStaticCrossPromo readEntity(Cursor cursor, int offset) {
        DbStaticCrossPromo entity = new DbStaticCrossPromo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 0, _id is column 0 and M_IS_INSTALLED is column 6; the isNull checks keep a NULL
     * _id or NULL text as null.
     */
    public void readEntity(Cursor cursor, DbStaticCrossPromo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)));
        entity.setBundleId(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setPriority(cursor.getInt(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setBanner(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setAppId(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setInstalled(cursor.getShort(offset + 6) != 0);
    }

    // Reads the primary key from the cursor row.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, matching what readEntity stores on the entity.
        return cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0));
    }

    // Stores the row id generated by an insert as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(DbStaticCrossPromo entity, long rowId) {
        // The row id goes to setRowId, and the returned value is what the base class takes as the
        // key.
        entity.setRowId(rowId);
        return rowId;
    }

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
