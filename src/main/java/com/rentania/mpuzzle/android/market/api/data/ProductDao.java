/*
 * Maps Product entities to and from the PRODUCT SQLite table through greenDAO's AbstractDao, keyed
 * by the CODE text column. bindValues writes an entity's fields into a prepared statement in
 * column order, and readEntity and readKey read them back from a cursor starting at a given
 * offset. For that reason the Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal + 1) and the cursor offsets must stay aligned. The "deep" methods build a cached SELECT
 * that left-joins PRICE_SCHEDULE and CATEGORY, then read the product columns first and the joined
 * entities after them from the same row. Entity attachment and deep loading both use the
 * MarketDaoSession given to the two-argument constructor.
 */
package com.rentania.mpuzzle.android.market.api.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductDao extends AbstractDao<Product, String> {

	public static final String TABLENAME = "PRODUCT";

	/**
	 * Each ordinal equals the column's position in the table and in a cursor row, and Code is the
	 * only property flagged as primary key.
	 */
	public static class Properties {
		public final static Property OriginalGame = new Property(0,
				String.class, "originalGame", false, "ORIGINAL_GAME");
		public final static Property Tags = new Property(1, String.class,
				"tags", false, "TAGS");
		public final static Property IconUrl = new Property(2, String.class,
				"iconUrl", false, "ICON_URL");
		public final static Property BigIconUrl = new Property(3, String.class,
				"bigIconUrl", false, "BIG_ICON_URL");
		public final static Property FirstPictureUrl = new Property(4,
				String.class, "firstPictureUrl", false, "FIRST_PICTURE_URL");
		public final static Property IsNew = new Property(5, Boolean.class,
				"isNew", false, "IS_NEW");
		public final static Property IsFree = new Property(6, Boolean.class,
				"isFree", false, "IS_FREE");
		public final static Property IsVisible = new Property(7, Boolean.class,
				"isVisible", false, "IS_VISIBLE");
		public final static Property IsRetina = new Property(8, Boolean.class,
				"isRetina", false, "IS_RETINA");
		public final static Property Payment = new Property(9, Integer.class,
				"payment", false, "PAYMENT");
		public final static Property Coins = new Property(10, Integer.class,
				"coins", false, "COINS");
		public final static Property CategoryId = new Property(11, Long.class,
				"categoryId", false, "CATEGORY_ID");
		public final static Property Revision = new Property(12, Integer.class,
				"revision", false, "REVISION");
		public final static Property Version = new Property(13, String.class,
				"version", false, "VERSION");
		public final static Property Name = new Property(14, String.class,
				"name", false, "NAME");
		public final static Property AddedTime = new Property(15, Date.class,
				"addedTime", false, "ADDED_TIME");
		public final static Property IconFullUrl = new Property(16,
				String.class, "iconFullUrl", false, "ICON_FULL_URL");
		public final static Property Price = new Property(17, String.class,
				"price", false, "PRICE");
		public final static Property Description = new Property(18,
				String.class, "description", false, "DESCRIPTION");
		public final static Property Weight = new Property(19, Integer.class,
				"weight", false, "WEIGHT");
		public final static Property PictureCount = new Property(20,
				Integer.class, "pictureCount", false, "PICTURE_COUNT");
		public final static Property PriceValue = new Property(21, Float.class,
				"priceValue", false, "PRICE_VALUE");
		/**
		 * Ordinal 22 is the offset readKey and readEntity use for the key column.
		 */
		public final static Property Code = new Property(22, String.class,
				"code", true, "CODE");
		public final static Property PopalateData = new Property(23,
				Float.class, "popalateData", false, "POPALATE_DATA");
		public final static Property Level = new Property(24,
				Integer.class, "level", false, "LEVEL");
	};

	/**
	 * Built lazily by _queryCategory_Products under synchronized(this) and then reused for every
	 * call.
	 */
	private Query<Product> category_ProductsQuery;
	/**
	 * Set only by the two-argument constructor, and used to attach entities and to reach the price
	 * schedule and category DAOs.
	 */
	private MarketDaoSession mMarketDaoSession;
	/**
	 * Cached deep SELECT prefix, built on the first getSelectDeep call.
	 */
	private String selectDeep;

	/**
	 * Leaves mMarketDaoSession null.
	 */
	public ProductDao(DaoConfig config) {
		super(config);
	}

	public ProductDao(DaoConfig config, MarketDaoSession daoSession) {
		super(config, daoSession);
        mMarketDaoSession=daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'PRODUCT' (".
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// This column order is the cursor order readEntity assumes, and CODE, the 23rd column, is
		// the text primary key.
		db.execSQL("CREATE TABLE " + constraint + "'PRODUCT' ("
				+ "'ORIGINAL_GAME' TEXT," + // 0: originalGame
				"'TAGS' TEXT," + // 1: tags
				"'ICON_URL' TEXT," + // 2: iconUrl
				"'BIG_ICON_URL' TEXT," + // 3: bigIconUrl
				"'FIRST_PICTURE_URL' TEXT," + // 4: firstPictureUrl
				"'IS_NEW' INTEGER," + // 5: isNew
				"'IS_FREE' INTEGER," + // 6: isFree
				"'IS_VISIBLE' INTEGER," + // 7: isVisible
				"'IS_RETINA' INTEGER," + // 8: isRetina
				"'PAYMENT' INTEGER," + // 9: payment
				"'COINS' INTEGER," + // 10: coins
				"'CATEGORY_ID' INTEGER," + // 11: categoryId
				"'REVISION' INTEGER," + // 12: revision
				"'VERSION' TEXT," + // 13: version
				"'NAME' TEXT," + // 14: name
				"'ADDED_TIME' INTEGER," + // 15: addedTime
				"'ICON_FULL_URL' TEXT," + // 16: iconFullUrl
				"'PRICE' TEXT," + // 17: price
				"'DESCRIPTION' TEXT," + // 18: description
				"'WEIGHT' INTEGER," + // 19: weight
				"'PICTURE_COUNT' INTEGER," + // 20: pictureCount
				"'PRICE_VALUE' REAL," + // 21: priceValue
				"'CODE' TEXT PRIMARY KEY NOT NULL ," + // 22: code
				"'POPALATE_DATA' REAL ," + // 23: popalateData
				"'LEVEL' INTEGER);"); // 24: level
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// For example, ifExists true gives "DROP TABLE IF EXISTS 'PRODUCT'".
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'PRODUCT'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Product entity) {
		// The statement is reused, so clearing first makes each skipped null field bind as SQL
		// NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		String originalGame = entity.getOriginalGame();
		if (originalGame != null) {
			stmt.bindString(1, originalGame);
		}

		String tags = entity.getTags();
		if (tags != null) {
			stmt.bindString(2, tags);
		}

		String iconUrl = entity.getIconUrl();
		if (iconUrl != null) {
			stmt.bindString(3, iconUrl);
		}

		String bigIconUrl = entity.getBigIconUrl();
		if (bigIconUrl != null) {
			stmt.bindString(4, bigIconUrl);
		}

		String firstPictureUrl = entity.getFirstPictureUrl();
		if (firstPictureUrl != null) {
			stmt.bindString(5, firstPictureUrl);
		}

		Boolean isNew = entity.getIsNew();
		if (isNew != null) {
			// Booleans are stored as 1 or 0, and readEntity maps any nonzero value back to true.
			stmt.bindLong(6, isNew ? 1l : 0l);
		}

		Boolean isFree = entity.getIsFree();
		if (isFree != null) {
			stmt.bindLong(7, isFree ? 1l : 0l);
		}

		Boolean isVisible = entity.getIsVisible();
		if (isVisible != null) {
			stmt.bindLong(8, isVisible ? 1l : 0l);
		}

		Boolean isRetina = entity.getIsRetina();
		if (isRetina != null) {
			stmt.bindLong(9, isRetina ? 1l : 0l);
		}

		Integer payment = entity.getPayment();
		if (payment != null) {
			stmt.bindLong(10, payment);
		}

		Integer coins = entity.getCoins();
		if (coins != null) {
			stmt.bindLong(11, coins);
		}

		Long categoryId = entity.getCategoryId();
		if (categoryId != null) {
			stmt.bindLong(12, categoryId);
		}

		Integer revision = entity.getRevision();
		if (revision != null) {
			stmt.bindLong(13, revision);
		}

		String version = entity.getVersion();
		if (version != null) {
			stmt.bindString(14, version);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(15, name);
		}

		java.util.Date addedTime = entity.getAddedTime();
		if (addedTime != null) {
			// The Date is stored as epoch milliseconds, and readEntity rebuilds it with new
			// Date(long).
			stmt.bindLong(16, addedTime.getTime());
		}

		String iconFullUrl = entity.getIconFullUrl();
		if (iconFullUrl != null) {
			stmt.bindString(17, iconFullUrl);
		}

		String price = entity.getPrice();
		if (price != null) {
			stmt.bindString(18, price);
		}

		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(19, description);
		}

		Integer weight = entity.getWeight();
		if (weight != null) {
			stmt.bindLong(20, weight);
		}

		Integer pictureCount = entity.getPictureCount();
		if (pictureCount != null) {
			stmt.bindLong(21, pictureCount);
		}

		Float priceValue = entity.getPriceValue();
		if (priceValue != null) {
			// The Float is widened to double for the REAL column.
			stmt.bindDouble(22, priceValue);
		}

		String code = entity.getCode();
		if (code != null) {
			// Index 23 is ordinal 22 + 1; a null code leaves the key unbound, and the NOT NULL
			// constraint rejects that row.
			stmt.bindString(23, code);
		}

		// The POPALATE_DATA column is filled from the entity's popularity value.
		Float popalateData = entity.getPopularityValue();
		if (popalateData != null) {
			stmt.bindDouble(24, popalateData);
		}
		
		Integer level = entity.getLevel();
		if (level != null) {
			stmt.bindLong(25, level);
		}
	}

	@Override
	protected void attachEntity(Product entity) {
		super.attachEntity(entity);
		// After the base attach, the entity gets the market session so that it can reach other
		// DAOs through it.
		entity.__setDaoSession(mMarketDaoSession);
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// Reads CODE at offset + 22, returning null when the column is NULL.
		return cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
	}

	/** @inheritdoc */
	@Override
	public Product readEntity(Cursor cursor, int offset) {
		Product entity = new Product();
		// Delegates to the three-argument overload, which fills every field.
		readEntity(cursor, entity, offset);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Product entity, int offset) {
		// Each field is read at offset + its ordinal, so a product can be read from the front of a
		// joined row, and a NULL column becomes null.
		entity.setOriginalGame(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setTags(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setBigIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setFirstPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		// getShort != 0 turns a stored 1 into true and 0 into false.
		entity.setIsNew(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
		entity.setIsFree(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
		entity.setIsVisible(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
		entity.setIsRetina(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
		entity.setPayment(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
		entity.setCoins(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
		entity.setCategoryId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
		entity.setRevision(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
		entity.setVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setAddedTime(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15))); // addedTime
		entity.setIconFullUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17)); // price
		entity.setDescription(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18)); // description
		entity.setWeight(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19)); // weight
		entity.setPictureCount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20)); // pic count
		entity.setPriceValue(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21)); // price value
		entity.setCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
		entity.setPopularityValue(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
		// Unlike every other column, a NULL level becomes 0 instead of null.
		entity.setLevel(cursor.isNull(offset + 24) ? 0 : cursor.getInt(offset + 24));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Product entity, long rowId) {
		// The key is the CODE string already on the entity, so the SQLite rowId is not used.
		return entity.getCode();
	}

	/** @inheritdoc */
	@Override
	public String getKey(Product entity) {
		// A null entity yields a null key instead of throwing.
		if (entity != null) {
			return entity.getCode();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Internal query to resolve the "products" to-many relationship of Category. */
	public List<Product> _queryCategory_Products(Long categoryId) {
		// Synchronized so that concurrent first calls build the shared query only once.
		synchronized (this) {
			if (category_ProductsQuery == null) {
				QueryBuilder<Product> queryBuilder = queryBuilder();
				// eq(null) only creates parameter slot 0; each call then sets it to the wanted
				// category id.
				queryBuilder.where(Properties.CategoryId.eq(null));
				// Products come back ordered by ascending WEIGHT.
				queryBuilder.orderRaw("WEIGHT ASC");
				category_ProductsQuery = queryBuilder.build();
			}
		}
		// forCurrentThread gives this thread its own copy, so setParameter does not collide with
		// other threads using the cached query.
		Query<Product> query = category_ProductsQuery.forCurrentThread();
		query.setParameter(0, categoryId);
		return query.list();
	}

	/** SELECT prefix joining the price schedule and category tables, for loadDeep() and queryDeep(). */
	protected String getSelectDeep() {
		if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column order is product (T), then price schedule (T0), then category (T1), and
            // loadCurrentDeep reads them back in this order by offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", mMarketDaoSession.getPriceScheduleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", mMarketDaoSession.getCategoryDao().getAllColumns());
            builder.append(" FROM PRODUCT T");
            // LEFT JOIN keeps products that have no price schedule or category, and their joined
            // columns come back NULL.
            builder.append(" LEFT JOIN PRICE_SCHEDULE T0 ON T.'CODE'=T0.'CODE'");
            builder.append(" LEFT JOIN CATEGORY T1 ON T.'CATEGORY_ID'=T1.'ID'");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
		return selectDeep;
	}
	
	protected Product loadCurrentDeep(Cursor cursor, boolean lock) {
        // The product occupies the first columns of the row, starting at offset 0.
        Product entity = loadCurrent(cursor, 0, lock);
        // The product's column count (25) is where the T0 price schedule columns begin.
        int offset = getAllColumns().length;

        PriceSchedule priceSchedule = loadCurrentOther(mMarketDaoSession.getPriceScheduleDao(), cursor, offset);
        entity.setPriceSchedule(priceSchedule);
        // Skips past the price schedule columns to reach the T1 category columns.
        offset += mMarketDaoSession.getPriceScheduleDao().getAllColumns().length;

        Category category = loadCurrentOther(mMarketDaoSession.getCategoryDao(), cursor, offset);
        entity.setCategory(category);

        return entity;
    }

	public Product loadDeep(Long key) {
        // assertSinglePk throws unless the table has exactly one primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The Long key is passed as text to compare with CODE; for example, 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows return null, and more than one row throws IllegalStateException with the
            // row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because no identity scope lock is held here, unlike the bulk path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the early null return and the exception.
            cursor.close();
        }
    }
	
	/** Reads all available rows from the given cursor and returns a list of new Product objects. */
    public List<Product> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count up front.
        int count = cursor.getCount();
        List<Product> list = new ArrayList<Product>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop with room reserved for count
            // entries, so each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so that an exception while reading a row does not leave the
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, even if reading throws.
     */
    protected List<Product> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Product> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix, so it must start with its clause
        // keyword and use the T, T0 and T1 aliases, and selectionArg fills its ? placeholders in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
