package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRICE_SCHEDULE", one row per product code.
 */
public class PriceScheduleDao extends AbstractDao<PriceSchedule, String> {

    public static final String TABLENAME = "PRICE_SCHEDULE";

    /**
     * Properties of entity PriceSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property End = new Property(1, long.class, "end", false, "END");
        public final static Property Start = new Property(2, long.class, "start", false, "START");
        public final static Property Amount = new Property(3, int.class, "amount", false, "AMOUNT");
        public final static Property Active = new Property(4, boolean.class, "active", false, "ACTIVE");
    }

    public PriceScheduleDao(DaoConfig config) {
        super(config);
    }

    public PriceScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_SCHEDULE\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: code
                "\"END\" INTEGER NOT NULL," + // 1: end
                "\"START\" INTEGER NOT NULL," + // 2: start
                "\"AMOUNT\" INTEGER NOT NULL," + // 3: amount
                "\"ACTIVE\" INTEGER NOT NULL);"); // 4: active
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PriceSchedule entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getAmount());
        stmt.bindLong(5, entity.getActive() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PriceSchedule entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getAmount());
        stmt.bindLong(5, entity.getActive() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PriceSchedule readEntity(Cursor cursor, int offset) {
        PriceSchedule entity = new PriceSchedule();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PriceSchedule entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnd(cursor.getLong(offset + 1));
        entity.setStart(cursor.getLong(offset + 2));
        entity.setAmount(cursor.getInt(offset + 3));
        entity.setActive(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(PriceSchedule entity, long rowId) {
        return entity.getCode();
    }

    @Override
    public String getKey(PriceSchedule entity) {
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PriceSchedule entity) {
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
