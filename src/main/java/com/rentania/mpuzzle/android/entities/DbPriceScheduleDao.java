package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import model.DbPriceSchedule;

import rv.a_2;

/**
 * DAO for DbPriceSchedule rows in PRICE_SCHEDULE, keyed by the text code.
 */
public class DbPriceScheduleDao extends a_2<DbPriceSchedule, String> {

    public static final String TABLENAME = "PRICE_SCHEDULE";

    /**
     * Properties of entity DbPriceSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static rv.f_2 Code = new rv.f_2(0, String.class, "code", true, "code");
        public final static rv.f_2 End = new rv.f_2(1, long.class, "end", false, "END");
        public final static rv.f_2 Start = new rv.f_2(2, long.class, "start", false, "START");
        public final static rv.f_2 Discount = new rv.f_2(3, int.class, "discount", false, "DISCOUNT");
    };


    public DbPriceScheduleDao(vv.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(tv.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index uses the same IF NOT EXISTS prefix as the table, so a repeated createTable
        // with ifNotExists true does not fail on the index.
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
    public static void dropTable(tv.a_2 db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so IDX_PRICE_SCHEDULE_code needs no
        // separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void d(SQLiteStatement stmt, DbPriceSchedule entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        // A null code leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (code != null) {
            stmt.bindString(1, code);
        }
        // end, start and discount are primitives, always bound, matching their NOT NULL columns.
        // The int discount is widened to a long here and read back with getInt.
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getDiscount());
    }

    @Override
    protected final void e(tv.c_2 stmt, DbPriceSchedule entity) {
        stmt.n();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.d(1, code);
        }
        stmt.e(2, entity.getEnd());
        stmt.e(3, entity.getStart());
        stmt.e(4, entity.getDiscount());
    }

    @Override
    public String n(DbPriceSchedule entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }    

    @Override 
    protected final boolean x() {
        return true;
    }    
    
    /** @inheritdoc */
    @Override
    public DbPriceSchedule H(Cursor cursor, int offset) {
        DbPriceSchedule entity = new DbPriceSchedule();
        fillEntity(cursor, entity, offset);
        return entity;
    }
     
    /** Fills the given entity from the cursor row, starting at the given column offset. */
    public void fillEntity(Cursor cursor, DbPriceSchedule entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnd(cursor.getLong(offset + 1));
        entity.setStart(cursor.getLong(offset + 2));
        entity.setDiscount(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public String I(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final String M(DbPriceSchedule entity, long rowId) {
        // The key is the entity's code; the rowId argument is not used.
        return entity.getCode();
    }

}
