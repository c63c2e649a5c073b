/*
 * Maps DbPurchasedState entities to the PURCHASED_STATE table. The table is keyed by the
 * caller-supplied text code column rather than a generated id, with an integer PURCHASE_TYPE
 * beside it. Statement parameters 1 and 2 and cursor offsets 0 and 1 follow the column order
 * shared by createTable, bindValues, readEntity and Properties, so these change together. Because
 * the key comes from the entity, updateKeyAfterInsert returns the code and ignores the SQLite row
 * id.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import shop.DbPurchasedState;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class DbPurchasedStateDao extends AbstractDao<DbPurchasedState, String> {

    public static final String TABLENAME = "PURCHASED_STATE";

    public static class Properties {
        /**
         * The column is spelled in lower case as code, unlike PURCHASE_TYPE; queries and the index
         * use that exact spelling.
         */
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(0, String.class, "code", true, "code");
        public final static org.greenrobot.greendao.Property PurchaseType = new org.greenrobot.greendao.Property(1, int.class, "purchaseType", false, "PURCHASE_TYPE");
    }


    public DbPurchasedStateDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * The same optional IF NOT EXISTS prefix goes into both the table and the index statement;
     * with false, a second call fails once they exist.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASED_STATE\" (" +
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"PURCHASE_TYPE\" INTEGER NOT NULL );"); // 1: purchaseType
        // This index is not unique; uniqueness of code already comes from the primary key.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PURCHASED_STATE_code ON \"PURCHASED_STATE\"" +
                " (\"code\" ASC);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASED_STATE\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns to an Android statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbPurchasedState entity) {
        stmt.clearBindings();

        // code must be set before insert, because a null leaves parameter 1 unbound and the NOT
        // NULL primary key rejects the row.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getPurchaseType());
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbPurchasedState entity) {
        // Same order and null handling as the SQLiteStatement overload; keep both in step.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getPurchaseType());
    }

    // Primary key of the entity, or null without an entity.
    @Override
    public String getKey(DbPurchasedState entity) {
        return entity != null ? entity.getCode(): null;
    }

    @Override
    protected boolean hasKey(DbPurchasedState entity) {
        // Returns false for a null entity or a null code, so only a set code counts as a key.
        return getKey(entity) != null;
    }

    // Creates an entity from the cursor row.
    @Override
    public DbPurchasedState readEntity(Cursor cursor, int offset) {
        DbPurchasedState entity = new DbPurchasedState();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Offsets are relative to offset, e.g. offset 2 reads code from column 2 and PURCHASE_TYPE
     * from column 3; a NULL code stays null.
     */
    public void readEntity(Cursor cursor, DbPurchasedState entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0));
        entity.setPurchaseType(cursor.getInt(offset + 1));
    }

    // Reads the primary key from the cursor row.
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0);
    }

    // The key is the code itself, so the row id is not used.
    @Override
    protected final String updateKeyAfterInsert(DbPurchasedState entity, long rowId) {
        return entity.getCode();
    }

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
