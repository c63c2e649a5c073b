/*
 * Maps DbShopPrice entities to the SHOP_PRICE table. The table is keyed by the caller-supplied
 * text code column and holds two nullable text columns plus an integer PRICE_AMOUNT_MICROS that
 * must always be present. createTable, both bindValues overloads, readEntity and the Properties
 * ordinals share one column order: parameters 1 to 4 when writing and offsets 0 to 3 when reading.
 * Since the key comes from the entity, updateKeyAfterInsert hands back the entity's own code
 * rather than the row id.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import shop.DbShopPrice;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class DbShopPriceDao extends AbstractDao<DbShopPrice, String> {

    public static final String TABLENAME = "SHOP_PRICE";

    public static class Properties {
        /**
         * The primary-key column is spelled in lower case as code, while the other columns are
         * upper case.
         */
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(0, String.class, "code", true, "code");
        public final static org.greenrobot.greendao.Property ShopPrice = new org.greenrobot.greendao.Property(1, String.class, "shopPrice", false, "SHOP_PRICE");
        public final static org.greenrobot.greendao.Property PriceCode = new org.greenrobot.greendao.Property(2, String.class, "priceCode", false, "PRICE_CODE");
        public final static org.greenrobot.greendao.Property PriceAmountMicros = new org.greenrobot.greendao.Property(3, long.class, "priceAmountMicros", false, "PRICE_AMOUNT_MICROS");
    }


    public DbShopPriceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * The table and its index share the optional IF NOT EXISTS prefix; with false, running this
     * again fails once they exist.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_PRICE\" (" +
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"SHOP_PRICE\" TEXT," + // 1: shopPrice
                "\"PRICE_CODE\" TEXT," + // 2: priceCode
                "\"PRICE_AMOUNT_MICROS\" INTEGER NOT NULL );"); // 3: priceAmountMicros
        // This index is not unique; uniqueness of code already follows from the primary key.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOP_PRICE_code ON \"SHOP_PRICE\"" +
                " (\"code\" ASC);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_PRICE\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns to an Android statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbShopPrice entity) {
        // Clearing first keeps a parameter skipped for a null field from reusing the previous
        // entity's value, so it goes in as NULL.
        stmt.clearBindings();

        // A null code leaves parameter 1 unbound, and the NOT NULL primary key then rejects the
        // insert.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        // SHOP_PRICE and PRICE_CODE may be NULL, so they are bound only when set.
        String shopPrice = entity.getShopPrice();
        if (shopPrice != null) {
            stmt.bindString(2, shopPrice);
        }

        String priceCode = entity.getPriceCode();
        if (priceCode != null) {
            stmt.bindString(3, priceCode);
        }
        // This is always bound because the column is NOT NULL; readEntity reads it back with
        // getLong.
        stmt.bindLong(4, entity.getPriceAmountMicros());
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbShopPrice entity) {
        // Mirrors the SQLiteStatement overload parameter for parameter; edit both together.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String shopPrice = entity.getShopPrice();
        if (shopPrice != null) {
            stmt.bindString(2, shopPrice);
        }

        String priceCode = entity.getPriceCode();
        if (priceCode != null) {
            stmt.bindString(3, priceCode);
        }
        stmt.bindLong(4, entity.getPriceAmountMicros());
    }

    // Primary key of the entity, or null without an entity.
    @Override
    public String getKey(DbShopPrice entity) {
        return entity != null ? entity.getCode(): null;
    }

    @Override
    protected boolean hasKey(DbShopPrice entity) {
        // True only when the entity exists and its code is non-null.
        return getKey(entity) != null;
    }

    // Creates an entity from the cursor row.
    @Override
    public DbShopPrice readEntity(Cursor cursor, int offset) {
        DbShopPrice entity = new DbShopPrice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Columns are read at offset plus 0 to 3, e.g. offset 5 reads PRICE_AMOUNT_MICROS from column
     * 8; NULL text columns become null on the entity.
     */
    public void readEntity(Cursor cursor, DbShopPrice entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0));
        entity.setShopPrice(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setPriceCode(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setPriceAmountMicros(cursor.getLong(offset + 3));
    }

    // Reads the primary key from the cursor row.
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0);
    }

    // The key is the code itself, so the row id is not used.
    @Override
    protected final String updateKeyAfterInsert(DbShopPrice entity, long rowId) {
        return entity.getCode();
    }

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
