/*
 * Stores and loads ShopPrice rows, each a code key with a shop price and a price code, all three
 * held as text. createTable and dropTable manage the SHOP_PRICE schema, the bindValues overloads
 * write the three strings in column order, and readEntity reads them back into an entity. The key
 * is the entity's own code, so an insert never assigns a generated id.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShopPriceDao extends AbstractDao<ShopPrice, String> {

    public static final String TABLENAME = "SHOP_PRICE";

    /**
     * Properties of entity ShopPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinals 0 to 2 give bind indexes 1 to 3 and cursor columns offset to offset + 2.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "code");
        public final static Property ShopPrice = new Property(1, String.class, "shopPrice", false, "SHOP_PRICE");
        public final static Property PriceCode = new Property(2, String.class, "priceCode", false, "PRICE_CODE");
    }

    public ShopPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only code is NOT NULL, as the primary key; shopPrice and priceCode may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_PRICE\" (" + //
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"SHOP_PRICE\" TEXT," + // 1: shopPrice
                "\"PRICE_CODE\" TEXT);"); // 2: priceCode
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOP_PRICE_code ON \"SHOP_PRICE\"" +
                " (\"code\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopPrice entity) {
        // Cleared first because null fields below are skipped, so they end up NULL rather than
        // keeping the previous entity's values.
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
    }

    /**
     * Mirrors the SQLiteStatement overload; the two must be kept in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopPrice entity) {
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at the start of this entity's columns; a NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ShopPrice readEntity(Cursor cursor, int offset) {
        ShopPrice entity = new ShopPrice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Each column is checked with isNull first, so a NULL stays null in the entity.
     */
    public void readEntity(Cursor cursor, ShopPrice entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShopPrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPriceCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(ShopPrice entity, long rowId) {
        // The row id from the insert is ignored; the code string is the key for the entity.
        return entity.getCode();
    }

    @Override
    public String getKey(ShopPrice entity) {
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopPrice entity) {
        // An entity with a null code counts as having no key.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for ShopPrice entities.
        return true;
    }

}
