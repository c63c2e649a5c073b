/*
 * Maps DbPriceSchedule objects to rows of the PRICE_SCHEDULE table for greenDAO, keyed by a text
 * code. Each row holds END and START as integers plus an integer DISCOUNT. bindValues writes the
 * four fields as parameters 1 to 4, and fillEntity reads them back at offsets 0 to 3 in the same
 * order. createTable also adds an index on the code column.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import model.DbPriceSchedule;

import org.greenrobot.greendao.AbstractDao;

public class DbPriceScheduleDao extends AbstractDao<DbPriceSchedule, String> {

    public static final String TABLENAME = "PRICE_SCHEDULE";

    /**
     * Properties of entity DbPriceSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the other columns, the key column name is lowercase code, and createTable quotes
         * it the same way.
         */
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(0, String.class, "code", true, "code");
        /**
         * End comes before Start in column order, so any positional code must keep END at ordinal
         * 1 and START at ordinal 2.
         */
        public final static org.greenrobot.greendao.Property End = new org.greenrobot.greendao.Property(1, long.class, "end", false, "END");
        public final static org.greenrobot.greendao.Property Start = new org.greenrobot.greendao.Property(2, long.class, "start", false, "START");
        public final static org.greenrobot.greendao.Property Discount = new org.greenrobot.greendao.Property(3, int.class, "discount", false, "DISCOUNT");
    };


    public DbPriceScheduleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When ifNotExists is true, the same prefix also guards the index statement. A repeat call
        // therefore skips both statements instead of failing on the second.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_SCHEDULE\" (" + //
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"END\" INTEGER NOT NULL ," + // 1: end
                "\"START\" INTEGER NOT NULL ," + // 2: start
                "\"DISCOUNT\" INTEGER NOT NULL );"); // 3: discount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SCHEDULE_code ON \"PRICE_SCHEDULE\"" +
                " (\"code\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops the table's index along with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbPriceSchedule entity) {
        // After clearing, a null code leaves parameter 1 NULL, which the NOT NULL primary key
        // refuses. The three numeric fields are primitives and are always bound.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        // The int discount widens to long for binding and comes back through getInt in fillEntity.
        stmt.bindLong(4, entity.getDiscount());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DbPriceSchedule entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getDiscount());
    }

    @Override
    public String getKey(DbPriceSchedule entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }    

    @Override
    protected boolean hasKey(DbPriceSchedule entity) {
        return getKey(entity) != null;
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        return true;
    }    
    
    /** @inheritdoc */
    @Override
    public DbPriceSchedule readEntity(Cursor cursor, int offset) {
        DbPriceSchedule entity = new DbPriceSchedule();
        fillEntity(cursor, entity, offset);
        return entity;
    }
     
    /** Fills the given entity from the cursor row, starting at the given column offset. */
    public void fillEntity(Cursor cursor, DbPriceSchedule entity, int offset) {
        // Only code is checked with isNull, because END, START and DISCOUNT are NOT NULL columns
        // and are read directly.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnd(cursor.getLong(offset + 1));
        entity.setStart(cursor.getLong(offset + 2));
        entity.setDiscount(cursor.getInt(offset + 3));
     }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbPriceSchedule entity, int offset) {
        fillEntity(cursor, entity, offset);
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DbPriceSchedule entity, long rowId) {
        // The rowId is ignored because the key is the code the entity already carries.
        return entity.getCode();
    }

}
