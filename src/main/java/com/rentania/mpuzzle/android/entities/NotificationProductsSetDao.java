/*
 * Maps NotificationProductsSet objects to and from rows of the NOTIFICATION_PRODUCTS_SET table
 * through greenDAO's AbstractDao, keyed by a string id that the caller supplies rather than the
 * database. The Properties ordinals, the column order in createTable, the bind positions in
 * bindValues and the cursor offsets in readEntity all describe the same seven columns in the same
 * order, so any column change has to be made in all four places. Both bindValues overloads fill
 * insert or update statements, while readEntity rebuilds entities from query cursors.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "NOTIFICATION_PRODUCTS_SET".
 */
public class NotificationProductsSetDao extends org.greenrobot.greendao.AbstractDao<NotificationProductsSet, String> {

    public static final String TABLENAME = "NOTIFICATION_PRODUCTS_SET";

    /**
     * Properties of entity NotificationProductsSet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: the bind index in bindValues is the ordinal plus
         * one, and readEntity reads the column at offset plus the ordinal.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(1, String.class, "code", false, "CODE");
        public final static org.greenrobot.greendao.Property IconUrl = new org.greenrobot.greendao.Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static org.greenrobot.greendao.Property SmallIconUrl = new org.greenrobot.greendao.Property(3, String.class, "smallIconUrl", false, "SMALL_ICON_URL");
        public final static org.greenrobot.greendao.Property ProductsCount = new org.greenrobot.greendao.Property(4, int.class, "productsCount", false, "PRODUCTS_COUNT");
        public final static org.greenrobot.greendao.Property DiscountPercent = new org.greenrobot.greendao.Property(5, int.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static org.greenrobot.greendao.Property DisappearTime = new org.greenrobot.greendao.Property(6, String.class, "disappearTime", false, "DISAPPEAR_TIME");
    }

    public NotificationProductsSetDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // schema creation on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_PRODUCTS_SET\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"SMALL_ICON_URL\" TEXT," + // 3: smallIconUrl
                "\"PRODUCTS_COUNT\" INTEGER NOT NULL ," + // 4: productsCount
                "\"DISCOUNT_PERCENT\" INTEGER NOT NULL ," + // 5: discountPercent
                "\"DISAPPEAR_TIME\" TEXT);"); // 6: disappearTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_PRODUCTS_SET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationProductsSet entity) {
        // Statements are reused between entities, and null fields below are skipped rather than
        // bound. Clearing first makes those skipped parameters NULL instead of leaving the
        // previous entity's value in place.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which the PRIMARY KEY NOT NULL column rejects.
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null) {
            stmt.bindString(4, smallIconUrl);
        }
        // Both counts are primitive ints, so they are always bound, matching their NOT NULL
        // INTEGER columns.
        stmt.bindLong(5, entity.getProductsCount());
        stmt.bindLong(6, entity.getDiscountPercent());
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null) {
            stmt.bindString(7, disappearTime);
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NotificationProductsSet entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's statement wrapper; the
        // two must stay identical in order and null handling.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null) {
            stmt.bindString(4, smallIconUrl);
        }
        stmt.bindLong(5, entity.getProductsCount());
        stmt.bindLong(6, entity.getDiscountPercent());
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null) {
            stmt.bindString(7, disappearTime);
        }
    }

    @Override
    public String getKey(NotificationProductsSet entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationProductsSet entity) {
        // True only once the caller has set an id, since nothing here generates one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public NotificationProductsSet readEntity(Cursor cursor, int offset) {
        NotificationProductsSet entity = new NotificationProductsSet();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    public void readEntity(Cursor cursor, NotificationProductsSet entity, int offset) {
        // The offset is where this entity's first column sits in the cursor, so the same reader
        // works when the row starts later. Text columns are null-checked, while the two NOT NULL
        // integer columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSmallIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductsCount(cursor.getInt(offset + 4));
        entity.setDiscountPercent(cursor.getInt(offset + 5));
        entity.setDisappearTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NotificationProductsSet entity, long rowId) {
        // The key is the caller's string, so the SQLite rowId returned by the insert is ignored
        // and the bound id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the first column is read, and it yields null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
}
