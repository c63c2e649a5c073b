/*
 * greenDAO access for Popularity on the PRODUCT table: bindValues writes an entity's code and
 * popularity into statement slots 1 and 2, and readEntity builds an entity from the two cursor
 * columns that start at the given offset. The code string is the key, and getKey and
 * updateKeyAfterInsert both take it from the entity rather than from SQLite's row id.
 */
package com.rentania.mpuzzle.android.market.api.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PopularityDao extends AbstractDao<Popularity, String> 
{

	public static final String TABLENAME = "PRODUCT";
	
	
    public static class Properties 
	{
        /**
         * Ordinal 0 is the CODE primary key and ordinal 1 the popularity column, the same order
         * readEntity reads and bindValues binds, each bind slot one above the ordinal.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property PopalateData = new Property(1, Float.class, "popalateData", false, "POPALATE_DATA");
        
    };

	public PopularityDao(DaoConfig config) 
	{
		super(config);
	}
	
    public PopularityDao(DaoConfig config, MarketDaoSession daoSession)
    {
        super(config, daoSession);
    }

	@Override
	protected void bindValues(SQLiteStatement stmt, Popularity entity) {
		// Clearing first leaves a slot NULL whenever its value is skipped below, instead of
		// keeping a value bound for the previous entity on this reused statement.
		stmt.clearBindings();
 
		String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

 
        Float popalateData = entity.getPopularityValue();
        if (popalateData != null) {
            stmt.bindDouble(2, popalateData);
        }
    }

	/**
	 * Reads the key from the first column at offset and returns null when CODE is NULL.
	 */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset) ? null : cursor.getString(offset);
	}

	@Override
	public Popularity readEntity(Cursor cursor, int offset) {
		Popularity entity = new Popularity();
        
        readEntity(cursor, entity, offset);
        
        return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Popularity entity, int offset) {
		entity.setCode(cursor.isNull(0 + offset) ? null : cursor.getString(0 + offset));
        entity.setPopularityValue(cursor.isNull(1 + offset) ? null : cursor.getFloat(1 + offset));
	}

	@Override
	protected String updateKeyAfterInsert(Popularity entity, long rowId) {
		return entity.getCode();
	}

	@Override
	public String getKey(Popularity entity) {
		// A null entity gives a null key instead of throwing.
		return entity != null ? entity.getCode() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
