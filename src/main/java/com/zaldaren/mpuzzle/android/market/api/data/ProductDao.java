/*
 * Maps Product objects to and from the PRODUCT SQLite table through greenDAO's AbstractDao, keyed
 * by the string code column. Writes go through bindValues and reads through readEntity, both using
 * the column order fixed in createTable and ProductDao$Properties. The session passed to the
 * constructor is handed to each loaded entity and is also used to reach the price schedule and
 * category DAOs. Those DAOs are needed for the "deep" loads, which join PRICE_SCHEDULE and
 * CATEGORY into one SELECT and split each row back into three objects by column offset. A cached
 * query serves the category-to-products relation.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table PRODUCT
 */
public class ProductDao extends AbstractDao<Product, String> {

	/**
	 * Only the two-argument constructor sets this. attachEntity passes it to every entity, and the
	 * deep-load methods call its DAO getters, so deep loading needs that constructor.
	 */
	private DaoSession daoSession;
    public static final String TABLENAME = "PRODUCT";

    /**
     * Built on the first _queryCategory_Products call and reused after that.
     */
    private Query<Product> category_ProductsQuery;

    public ProductDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public ProductDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property positions. Booleans and dates are stored as
        // INTEGER, and CODE is the TEXT primary key, so a row without a code cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT' (" + //
                "'ORIGINAL_GAME' TEXT," + // 0: originalGame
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
                "'POPALATE_DATA' REAL);"); // 23: popalateData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // The statement is reused for many entities. Clearing first means a null field leaves its
        // parameter unbound, which SQLite treats as NULL, instead of keeping the previous entity's
        // value.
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
            // Booleans are written as 1 or 0. readEntity turns any nonzero value back into true.
            stmt.bindLong(6, isNew ? 1L: 0L);
        }
 
        Boolean isFree = entity.getIsFree();
        if (isFree != null) {
            stmt.bindLong(7, isFree ? 1L: 0L);
        }
 
        Boolean isVisible = entity.getIsVisible();
        if (isVisible != null) {
            stmt.bindLong(8, isVisible ? 1L: 0L);
        }
 
        Boolean isRetina = entity.getIsRetina();
        if (isRetina != null) {
            stmt.bindLong(9, isRetina ? 1L: 0L);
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
 
        Date addedTime = entity.getAddedTime();
        if (addedTime != null) {
            // Dates are stored as epoch milliseconds. readEntity rebuilds them with new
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
            // The Float is widened to double for binding, and readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(22, priceValue);
        }
 
        String code = entity.getCode();
        if (code != null) {
            // The primary key is bound like the other columns. A null code leaves it unbound, and
            // the NOT NULL constraint then rejects the row.
            stmt.bindString(23, code);
        }
 
        Float popalateData = entity.getPopalateData();
        if (popalateData != null) {
            stmt.bindDouble(24, popalateData);
        }
    }

    @Override
    protected void attachEntity(Product entity) {
        super.attachEntity(entity);
        // This gives every entity that the base class attaches access to the session, for
        // resolving its related objects.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 22 counted from offset. The offset lets this work when Product columns
        // do not start at cursor position 0, as in a joined row.
        return cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
    }    

    /** @inheritdoc */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        Product entity = new Product();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Each column is read at offset plus its Property position, and SQL NULL becomes a null
        // field. For example, with offset 0 the name comes from cursor column 14.
        entity.setOriginalGame(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTags(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Stored 0 reads as false and any other stored integer as true.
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
        entity.setAddedTime(cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)));
        entity.setIconFullUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDescription(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeight(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPictureCount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPriceValue(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPopalateData(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Product entity, long rowId) {
        // The key is the entity's own code rather than the SQLite rowId, so the rowId is ignored.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Product entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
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
        // Locking on the DAO means only the first caller builds the shared query, even when
        // threads race on the first call.
        synchronized (this) {
            if (category_ProductsQuery == null) {
                QueryBuilder<Product> queryBuilder = queryBuilder();
                // the null value is a placeholder, bound per call below
                queryBuilder.a(ProductDao$Properties.CategoryId.a((Object) null), new WhereCondition[0]);
                // Products of a category are ordered by the WEIGHT column, lowest first.
                queryBuilder.a("WEIGHT ASC");
                category_ProductsQuery = queryBuilder.a();
            }
        }
        Query<Product> query = category_ProductsQuery.b();
        query.a(0, categoryId);
        return query.c();
    }

    /**
     * Cached SELECT prefix for the deep loads, built once by getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column order is Product columns under alias T, then price schedule columns under T0,
            // then category columns under T1. loadCurrentDeep depends on this order to find where
            // each group starts.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPriceScheduleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCategoryDao().getAllColumns());
            builder.append(" FROM PRODUCT T");
            // LEFT JOINs keep products that have no matching price schedule or category. The
            // joined columns for such a product are NULL.
            builder.append(" LEFT JOIN PRICE_SCHEDULE T0 ON T.'CODE'=T0.'CODE'");
            builder.append(" LEFT JOIN CATEGORY T1 ON T.'CATEGORY_ID'=T1.'ID'");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Product loadCurrentDeep(Cursor cursor, boolean lock) {
        // Product columns start at 0. With Product's 24 columns, price schedule columns start at
        // 24 and category columns at 24 plus the price schedule column count.
        Product entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setPriceSchedule(loadCurrentOther(daoSession.getPriceScheduleDao(), cursor, offset));
        offset += daoSession.getPriceScheduleDao().getAllColumns().length;

        entity.setCategory(loadCurrentOther(daoSession.getCategoryDao(), cursor, offset));

        return entity;    
    }
    
    public Product loadDeep(Long key) {
        // Deep load by key is only valid for a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // This adds an equality condition on each primary key column of alias T, with ?
        // placeholders filled from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal string, because rawQuery takes string arguments only.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null. Two or more rows throw, for example with the message "count was
            // 2". Exactly one row is loaded.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The single entity is loaded with lock true, unlike the list loader, which passes
            // false.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in every case, including the early null return and the
            // exception.
            cursor.close();
        }
        
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Product objects. */    
    public List<Product> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the row count, so an empty cursor gives an empty list and the loop
        // never runs.
        List<Product> list = new ArrayList<Product>(count);
        
        if (cursor.moveToFirst()) {
            // When an identity scope exists, it is called with the row count before the loop, and
            // again in the finally block so that call runs even if a row fails to load.
            if (identityScope != null) {
                identityScope.b();
                identityScope.a(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.c();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed whether loading succeeds or throws, so callers must not use it
     * afterwards.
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
        // The where text is appended right after the deep SELECT, so it must begin with WHERE or
        // another clause and use the T, T0 and T1 aliases. An example is queryDeep("WHERE
        // T.'NAME'=?", "x"), with each ? filled from selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
