/*
 * Stores and loads PurchasedState rows keyed by their string code, using greenDAO's AbstractDao.
 * createTable and dropTable manage the PURCHASED_STATE schema, the bindValues overloads write the
 * code and the purchase state, and readEntity reads them back. The PurchaseType value passes
 * through PurchasedState.PurchasedTypeConverter in both directions, and a null state is stored as
 * NULL.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PurchasedStateDao extends AbstractDao<PurchasedState, String> {

    public static final String TABLENAME = "PURCHASED_STATE";

    /**
     * Properties of entity PurchasedState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * The key column is named "code" in lowercase, and createTable uses the same spelling.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "code");
        public final static Property PurchaseState = new Property(1, Integer.class, "purchaseState", false, "PURCHASE_STATE");
    }

    /**
     * Maps a PurchaseType to the integer stored in PURCHASE_STATE and back; bindValues and
     * readEntity both use this instance.
     */
    private final PurchasedState.PurchasedTypeConverter purchaseStateConverter = new PurchasedState.PurchasedTypeConverter();

    public PurchasedStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix guards both the table and its index statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASED_STATE\" (" + //
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"PURCHASE_STATE\" INTEGER);"); // 1: purchaseState
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PURCHASED_STATE_code ON \"PURCHASED_STATE\"" +
                " (\"code\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASED_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchasedState entity) {
        // Cleared first so a null code or state is left NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        PurchasedState.PurchaseType purchaseState = entity.getPurchaseState();
        // A null state skips the converter and leaves the column NULL.
        if (purchaseState != null) {
            stmt.bindLong(2, purchaseStateConverter.convertToDatabaseValue(purchaseState));
        }
    }

    /**
     * Mirrors the SQLiteStatement overload; the two must be kept in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchasedState entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        PurchasedState.PurchaseType purchaseState = entity.getPurchaseState();
        if (purchaseState != null) {
            stmt.bindLong(2, purchaseStateConverter.convertToDatabaseValue(purchaseState));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key instead of a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PurchasedState readEntity(Cursor cursor, int offset) {
        PurchasedState entity = new PurchasedState();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, PurchasedState entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // The converter runs only when the column holds a value, so a NULL column gives a null
        // state.
        entity.setPurchaseState(cursor.isNull(offset + 1) ? null : purchaseStateConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
    }

    @Override
    protected final String updateKeyAfterInsert(PurchasedState entity, long rowId) {
        // SQLite does not generate the text key, so the row id is ignored and the entity's own
        // code serves as the key.
        return entity.getCode();
    }

    @Override
    public String getKey(PurchasedState entity) {
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PurchasedState entity) {
        // An entity with a null code counts as having no key.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
