/*
 * Stores and loads Product rows through greenDAO's AbstractDao. createTable and dropTable manage
 * the PRODUCT schema, the bindValues overloads turn an entity into positional parameters for
 * insert and update statements, and the readEntity methods turn a cursor row back into a Product.
 * After an insert the new row id is copied into the entity, and each attached entity receives the
 * DaoSession held by this DAO. getProductsByCategory builds one parameterized query lazily, reuses
 * it, and gives each thread its own copy before setting the category value. Nullable Java
 * reference fields map to nullable columns, while primitive fields map to NOT NULL columns.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import java.util.List;

import com.rentania.mpuzzle.android.entities.convertors.StringArrayConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps Product to the PRODUCT table, keyed by the long "_id" column. Property ordinals, CREATE
 * TABLE column order, bind indexes (ordinal + 1) and read offsets (offset + ordinal) must all stay
 * in step. Example: Weight is ordinal 16, bind index 17 and cursor column offset + 16.
 */
public class ProductDao extends AbstractDao<Product, Long> {

    public static final String TABLENAME = "PRODUCT";

    /**
     * Column descriptors used in QueryBuilder conditions; the first constructor argument is the
     * ordinal, the fourth flags the primary key and the last is the SQL column name.
     */
    public static class Properties {

        /**
         * Only Id is flagged as the primary key; its "_id" column is declared INTEGER PRIMARY KEY,
         * so SQLite treats it as the row id.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property OriginalName = new Property(1, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property BigIconUrl = new Property(3, String.class, "bigIconUrl", false, "BIG_ICON_URL");
        public final static Property FirstPictureUrl = new Property(4, String.class, "firstPictureUrl", false, "FIRST_PICTURE_URL");
        public final static Property IsNew = new Property(5, boolean.class, "isNew", false, "IS_NEW");
        public static final Property IsFree = new Property(6, int.class, "isFree", false, "IS_FREE");
        public static final Property IsVisible = new Property(7, boolean.class, "isVisible", false, "IS_VISIBLE");
        public static final Property Payment = new Property(8, int.class, "payment", false, "PAYMENT");
        public static final Property Coins = new Property(9, int.class, "coins", false, "COINS");
        public static final Property CategoryId = new Property(10, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property ServerPrice = new Property(12, String.class, "serverPrice", false, "SERVER_PRICE");
        public static final Property AddedTime = new Property(13, Date.class, "addedTime", false, "ADDED_TIME");
        public final static Property IconFullUrl = new Property(14, String.class, "iconFullUrl", false, "ICON_FULL_URL");
        public final static Property Description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public static final Property Weight = new Property(16, int.class, "weight", false, "WEIGHT");
        public static final Property PictureCount = new Property(17, int.class, "pictureCount", false, "PICTURE_COUNT");
        public static final Property Level = new Property(18, int.class, "level", false, "LEVEL");
        public final static Property HasDescriptions = new Property(19, boolean.class, "hasDescriptions", false, "HAS_DESCRIPTIONS");
        public final static Property Code = new Property(20, String.class, "code", false, "CODE");
        public final static Property Related = new Property(21, String.class, "related", false, "RELATED");
        public final static Property Popularity = new Property(22, float.class, "popularity", false, "POPULARITY");
        public final static Property Type = new Property(23, String.class, "type", false, "TYPE");
        public final static Property AvailableDate = new Property(24, long.class, "availableDate", false, "AVAILABLE_DATE");
        public final static Property IsHidden = new Property(25, boolean.class, "isHidden", false, "IS_HIDDEN");
    }

    /**
     * Shared by bindValues and readEntity to turn the related List<String> into one TEXT value and
     * back; both directions use this one instance so a stored list reads back through the same
     * conversion.
     */
    private final StringArrayConverter stringListConverter = new StringArrayConverter();

    /**
     * Kept so attachEntity can hand the session to each entity this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Built on the first getProductsByCategory call and reused afterwards; it is created inside
     * synchronized(this).
     */
    private Query<Product> productsByCategoryQuery;


    /**
     * Passes the session to the base class and also keeps its own reference for attachEntity.
     */
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index statement, so with true a second
        // call does nothing, while with false it fails if either already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nullable columns match reference-typed fields such as String, Date and List; NOT NULL
        // columns match primitive fields, which always have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ORIGINAL_NAME\" TEXT," + // 1: originalName
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"BIG_ICON_URL\" TEXT," + // 3: bigIconUrl
                "\"FIRST_PICTURE_URL\" TEXT," + // 4: firstPictureUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 5: isNew
                "\"IS_FREE\" INTEGER NOT NULL ," + // 6: isFree
                "\"IS_VISIBLE\" INTEGER NOT NULL ," + // 7: isVisible
                "\"PAYMENT\" INTEGER NOT NULL ," + // 8: payment
                "\"COINS\" INTEGER NOT NULL ," + // 9: coins
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 10: categoryId
                "\"NAME\" TEXT," + // 11: name
                "\"SERVER_PRICE\" TEXT," + // 12: serverPrice
                "\"ADDED_TIME\" INTEGER," + // 13: addedTime
                "\"ICON_FULL_URL\" TEXT," + // 14: iconFullUrl
                "\"DESCRIPTION\" TEXT," + // 15: description
                "\"WEIGHT\" INTEGER NOT NULL ," + // 16: weight
                "\"PICTURE_COUNT\" INTEGER NOT NULL ," + // 17: pictureCount
                "\"LEVEL\" INTEGER NOT NULL ," + // 18: level
                "\"HAS_DESCRIPTIONS\" INTEGER NOT NULL ," + // 19: hasDescriptions
                "\"CODE\" TEXT," + // 20: code
                "\"RELATED\" TEXT," + // 21: related
                "\"POPULARITY\" REAL NOT NULL ," + // 22: popularity
                "\"TYPE\" TEXT," + // 23: type
                "\"AVAILABLE_DATE\" INTEGER NOT NULL ," + // 24: availableDate
                "\"IS_HIDDEN\" INTEGER NOT NULL );"); // 25: isHidden
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_CODE ON \"PRODUCT\"" +
                " (\"CODE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also drops its indexes, so IDX_PRODUCT_CODE needs no separate
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the Android SQLiteStatement; the DatabaseStatement overload below repeats the same
     * steps, and the two must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Product entity) {
        // Statements are reused across entities and null fields below are skipped rather than
        // bound, so clearing first leaves a skipped parameter NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        // The primitive id has no null case, so it is bound every time.
        stmt.bindLong(1, entity.getId());

        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(2, originalName);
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
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getIsNew() ? 1L : 0L);
        // isFree is an int, not a boolean, and is written unchanged.
        stmt.bindLong(7, entity.getIsFree());
        stmt.bindLong(8, entity.getIsVisible() ? 1L : 0L);
        stmt.bindLong(9, entity.getPayment());
        stmt.bindLong(10, entity.getCoins());
        stmt.bindLong(11, entity.getCategoryId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }

        String serverPrice = entity.getServerPrice();
        if (serverPrice != null) {
            stmt.bindString(13, serverPrice);
        }

        // Dates are stored as epoch milliseconds from getTime; a Date of 1000 ms becomes the
        // integer 1000, and readEntity rebuilds it with new Date(long).
        Date addedTime = entity.getAddedTime();
        if (addedTime != null) {
            stmt.bindLong(14, addedTime.getTime());
        }

        String iconFullUrl = entity.getIconFullUrl();
        if (iconFullUrl != null) {
            stmt.bindString(15, iconFullUrl);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
        stmt.bindLong(17, entity.getWeight());
        stmt.bindLong(18, entity.getPictureCount());
        stmt.bindLong(19, entity.getLevel());
        stmt.bindLong(20, entity.getHasDescriptions() ? 1L : 0L);

        // CODE has a unique index, so inserting a second product with the same non-null code
        // fails; a null code leaves the column NULL, and SQLite allows many NULLs in a unique
        // index.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(21, code);
        }

        // A null list leaves parameter 22 NULL; any non-null list, empty included, goes through
        // the converter and is stored as its string.
        List<String> related = entity.getRelated();
        if (related != null) {
            stmt.bindString(22, stringListConverter.convertToDatabaseValue(related));
        }
        // The float popularity widens to double for binding; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(23, entity.getPopularity());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(24, type);
        }
        stmt.bindLong(25, entity.getAvailableDate());
        // Index 26 is the last parameter and matches the 26th column, IS_HIDDEN.
        stmt.bindLong(26, entity.isHidden() ? 1L : 0L);
    }

    /**
     * Same binding as the SQLiteStatement overload, through greenDAO's DatabaseStatement
     * interface.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Product entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(2, originalName);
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
        stmt.bindLong(6, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsFree());
        stmt.bindLong(8, entity.getIsVisible() ? 1L : 0L);
        stmt.bindLong(9, entity.getPayment());
        stmt.bindLong(10, entity.getCoins());
        stmt.bindLong(11, entity.getCategoryId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }

        String serverPrice = entity.getServerPrice();
        if (serverPrice != null) {
            stmt.bindString(13, serverPrice);
        }

        Date addedTime = entity.getAddedTime();
        if (addedTime != null) {
            stmt.bindLong(14, addedTime.getTime());
        }

        String iconFullUrl = entity.getIconFullUrl();
        if (iconFullUrl != null) {
            stmt.bindString(15, iconFullUrl);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
        stmt.bindLong(17, entity.getWeight());
        stmt.bindLong(18, entity.getPictureCount());
        stmt.bindLong(19, entity.getLevel());
        stmt.bindLong(20, entity.getHasDescriptions() ? 1L : 0L);

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(21, code);
        }

        List<String> related = entity.getRelated();
        if (related != null) {
            stmt.bindString(22, stringListConverter.convertToDatabaseValue(related));
        }
        stmt.bindDouble(23, entity.getPopularity());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(24, type);
        }
        stmt.bindLong(25, entity.getAvailableDate());
        stmt.bindLong(26, entity.isHidden() ? 1L : 0L);
    }

    /**
     * The key is the first column of the row segment that starts at offset, so offset is added
     * rather than reading column 0 directly.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Creates a fresh Product and fills it through the three-argument readEntity.
     */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        Product entity = new Product();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, so an instance can be refilled
     * in place; offset lets the same code read columns that start later in a wider row.
     */
    public void readEntity(Cursor cursor, Product entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setOriginalName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Columns declared NOT NULL are read without an isNull check; boolean columns compare the
        // stored integer with zero, so 1 reads as true and 0 as false.
        entity.setIsNew(cursor.getShort(offset + 5) != 0);
        entity.setIsFree(cursor.getInt(offset + 6));
        entity.setIsVisible(cursor.getShort(offset + 7) != 0);
        entity.setPayment(cursor.getInt(offset + 8));
        entity.setCoins(cursor.getInt(offset + 9));
        entity.setCategoryId(cursor.getLong(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServerPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // ADDED_TIME may be NULL, and the check keeps a missing date as null instead of building a
        // Date from the column.
        entity.setAddedTime(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
        entity.setIconFullUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.getInt(offset + 16));
        entity.setPictureCount(cursor.getInt(offset + 17));
        entity.setLevel(cursor.getInt(offset + 18));
        entity.setHasDescriptions(cursor.getShort(offset + 19) != 0);
        entity.setCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The converter runs only on a non-NULL value; a NULL column yields a null list.
        entity.setRelated(cursor.isNull(offset + 21) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setPopularity(cursor.getFloat(offset + 22));
        entity.setType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAvailableDate(cursor.getLong(offset + 24));
        entity.setHidden(cursor.getShort(offset + 25) != 0);
    }

    /**
     * Copies the row id returned by the insert into the entity and returns it as the key; since
     * _id is the INTEGER PRIMARY KEY, the row id and _id hold the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(Product entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(Product entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws; the key is a primitive long, so there is no null value to test for.
     */
    @Override
    public boolean hasKey(Product entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets the base class run UPDATE statements for Product entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    /**
     * Runs the base attach first, then stores the session on the entity through __setDaoSession.
     */
    @Override
    protected final void attachEntity(Product entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }


    /**
     * Returns the products of the given category, ordered by weight.
     */
    public List<Product> getProductsByCategory(long categoryId) {
        // Locking on the DAO lets only one thread build the shared query; later calls find it
        // non-null and skip the build.
        synchronized (this) {
            if (productsByCategoryQuery == null) {
                QueryBuilder<Product> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real category id is filled in on
                // each call by setParameter.
                queryBuilder.where(Properties.CategoryId.eq(null));
                // T is the table alias in the query's SQL, so products come back by ascending
                // WEIGHT; weights 5, 1, 3 are returned as 1, 3, 5.
                queryBuilder.orderRaw("T.'WEIGHT' ASC");
                productsByCategoryQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // here does not change the value another thread is using.
        Query<Product> query = productsByCategoryQuery.forCurrentThread();
        // Passing categoryId 7 replaces the placeholder and returns the products whose CATEGORY_ID
        // is 7.
        query.setParameter(0, categoryId);
        return query.list();
    }

}
