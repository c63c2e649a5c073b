/*
 * greenDAO access for PriceSchedule on the PRICE_SCHEDULE table. The static createTable and
 * dropTable run the schema statements, while bindValues and readEntity move the five fields in the
 * same order as Properties: code, end, start, amount, active. The boolean is stored as INTEGER 1
 * or 0. The product code is the key and is never taken from the row id.
 */
package com.rentania.mpuzzle.android.market.api.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PriceScheduleDao extends AbstractDao<PriceSchedule, String> 
{
	public static final String TABLENAME = "PRICE_SCHEDULE";
	
	/**
     * Properties of entity PriceSchedule.<br/>
     * Instances of every property containing information about field and column properties.
     */
    public static class Properties 
	{
        /**
         * Ordinals 0 to 4 match both the column order in createTable and the offset+0 to offset+4
         * reads in readEntity; bind slots are one higher, so END is ordinal 1 and slot 2.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property End = new Property(1, Long.class, "end", false, "END");
        public final static Property Start = new Property(2, Long.class, "start", false, "START");
        public final static Property Amount = new Property(3, Integer.class, "amount", false, "AMOUNT");
        public final static Property Active = new Property(4, Boolean.class, "active", false, "ACTIVE");
    };

	public PriceScheduleDao(DaoConfig config) 
	{
		super(config);
	}
	
    public PriceScheduleDao(DaoConfig config, MarketDaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS 'PRICE_SCHEDULE',
        // so repeated calls are harmless; with false a second call fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is TEXT PRIMARY KEY NOT NULL, so a second row with the same product code cannot be
        // inserted; all other columns are INTEGER, with ACTIVE holding the boolean as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'CODE' TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "'END' INTEGER," + // 1: end
                "'START' INTEGER," + // 2: start
                "'AMOUNT' INTEGER," + // 3: amount
                "'ACTIVE' INTEGER);"); // 4: active
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // With ifExists true this is DROP TABLE IF EXISTS 'PRICE_SCHEDULE'; with false, dropping a
        // table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }
	
	@Override
	protected void bindValues(SQLiteStatement stmt, PriceSchedule entity) 
	{
		// Clearing first leaves a slot NULL whenever its value is skipped below, instead of
		// keeping a value bound for the previous entity on this reused statement.
		stmt.clearBindings();
 
		String code = entity.getCode();
        if (code != null) 
        {
            stmt.bindString(1, code);
        }
 
        Long end = entity.getEnd();
        if (end != null) 
        {
            stmt.bindLong(2, end);
        }
 
        Long start = entity.getStart();
        if (start != null) 
        {
            stmt.bindLong(3, start);
        }
 
        Integer amount = entity.getAmount();
        if (amount != null) 
        {
            stmt.bindLong(4, amount);
        }
 
        Boolean active = entity.getActive();
        if (active != null) 
        {
            // true binds 1 and false binds 0, matching the nonzero test in readEntity.
            stmt.bindLong(5, active ? 1l: 0l);
        }
	}

	@Override
	public String readKey(Cursor cursor, int offset)
	{
		// Reads the key from the first column at offset and returns null when CODE is NULL.
		return cursor.isNull(offset) ? null : cursor.getString(offset);
	}

	/**
	 * Creates an empty entity and lets the three-argument overload fill it from the same offset.
	 */
	@Override
	public PriceSchedule readEntity(Cursor cursor, int offset) 
	{
		PriceSchedule entity = new PriceSchedule();
        
        readEntity(cursor, entity, offset);
        
        return entity;
	}

	@Override
	public void readEntity(Cursor cursor, PriceSchedule entity, int offset) 
	{
		// Reads are relative to offset, so with offset 3, CODE comes from column 3 and ACTIVE from
		// column 7, which lets this entity's columns follow other columns in the same row.
		entity.setCode(cursor.isNull(0 + offset) ? null : cursor.getString(0 + offset));
        entity.setEnd(cursor.isNull(1 + offset) ? null : cursor.getLong(1 + offset));
        entity.setStart(cursor.isNull(2 + offset) ? null : cursor.getLong(2 + offset));
        entity.setAmount(cursor.isNull(3 + offset) ? null : cursor.getInt(3 + offset));
        // Any nonzero short reads as true, so 1 or 2 both give true and only 0 gives false.
        entity.setActive(cursor.isNull(4 + offset) ? null : cursor.getShort(4 + offset) != 0);
	}

	@Override
	protected String updateKeyAfterInsert(PriceSchedule entity, long rowId) {
		return entity.getCode();
	}

	@Override
	public String getKey(PriceSchedule entity) {
		// A null entity gives a null key instead of throwing.
		return entity != null ? entity.getCode() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
