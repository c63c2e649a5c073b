/*
 * Maps ProductBundle objects to and from the PRODUCTBUNDLE table through greenDAO's AbstractDao,
 * keyed by a long stored in the _id column. Most fields are nullable and become NULL columns when
 * unset. The product list is flattened into one TEXT column by a StringArrayConverter on write and
 * rebuilt by the same converter on read. The paid flag is stored as 0 or 1 in an INTEGER column.
 * The DaoSession given to the constructor is kept and handed to each entity in attachEntity, and
 * after an insert the database row id is written back into the entity.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.entities.convertors.StringArrayConverter;

import java.util.List;

/**
 * DAO for table "PRODUCTBUNDLE".
 */
public class ProductBundleDao extends org.greenrobot.greendao.AbstractDao<ProductBundle, Long> {

    public static final String TABLENAME = "PRODUCTBUNDLE";
    /**
     * One converter serves both directions, so whatever text convertToDatabaseValue produces must
     * be accepted by convertToEntityProperty when the row is read back.
     */
    private final StringArrayConverter listConverter = new StringArrayConverter();

    /**
     * Properties of entity ProductBundle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the boxed fields, the id is a primitive long, so it is always bound and never
         * read as null.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(1, String.class, "code", false, "CODE");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        /**
         * Boxed Boolean gives three states: null is stored as NULL, true as 1 and false as 0.
         */
        public final static org.greenrobot.greendao.Property Paid = new org.greenrobot.greendao.Property(3, Boolean.class, "paid", false, "PAID");
        public final static org.greenrobot.greendao.Property OriginalName = new org.greenrobot.greendao.Property(4, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static org.greenrobot.greendao.Property CoinsPrice = new org.greenrobot.greendao.Property(5, Long.class, "coinsPrice", false, "COINS_PRICE");
        public final static org.greenrobot.greendao.Property Weight = new org.greenrobot.greendao.Property(6, Integer.class, "weight", false, "WEIGHT");
        public final static org.greenrobot.greendao.Property Appearance = new org.greenrobot.greendao.Property(7, String.class, "appearance", false, "APPEARANCE");
        public final static org.greenrobot.greendao.Property DisappearTime = new org.greenrobot.greendao.Property(8, String.class, "disappearTime", false, "DISAPPEAR_TIME");
        public final static org.greenrobot.greendao.Property IconUrl = new org.greenrobot.greendao.Property(9, String.class, "iconUrl", false, "ICON_URL");
        public final static org.greenrobot.greendao.Property SmallIconUrl = new org.greenrobot.greendao.Property(10, String.class, "smallIconUrl", false, "SMALL_ICON_URL");
        public final static org.greenrobot.greendao.Property ProductsCount = new org.greenrobot.greendao.Property(11, Integer.class, "productsCount", false, "PRODUCTS_COUNT");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * itself holds a List of strings.
         */
        public final static org.greenrobot.greendao.Property ProductList = new org.greenrobot.greendao.Property(12, String.class, "productList", false, "PRODUCT_LIST");
        /**
         * The only primitive besides the id, matching the column's NOT NULL constraint.
         */
        public final static org.greenrobot.greendao.Property DiscountPercent = new org.greenrobot.greendao.Property(13, int.class, "discountPercent", false, "DISCOUNT_PERCENT");
    }

    /**
     * Kept only to be passed to entities in attachEntity.
     */
    private DaoSession daoSession;


    public ProductBundleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind positions (ordinal
        // plus one) and the cursor offsets used in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCTBUNDLE\" (" + //
            "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
            "\"CODE\" TEXT," + // 1: code
            "\"NAME\" TEXT," + // 2: name
            "\"PAID\" INTEGER," + // 3: paid
            "\"ORIGINAL_NAME\" TEXT," + // 4: originalName
            "\"COINS_PRICE\" INTEGER," + // 5: coinsPrice
            "\"WEIGHT\" INTEGER," + // 6: weight
            "\"APPEARANCE\" TEXT," + // 7: appearance
            "\"DISAPPEAR_TIME\" TEXT," + // 8: disappearTime
            "\"ICON_URL\" TEXT," + // 9: iconUrl
            "\"SMALL_ICON_URL\" TEXT," + // 10: smallIconUrl
            "\"PRODUCTS_COUNT\" INTEGER," + // 11: productsCount
            "\"PRODUCT_LIST\" TEXT," + // 12: productList
            "\"DISCOUNT_PERCENT\" INTEGER NOT NULL );"); // 13: discountPercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCTBUNDLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(ProductBundle entity) {
        super.attachEntity(entity);
        // Runs after the base hook so every entity this DAO attaches carries the session it was
        // built with.
        entity.setDaoSession(daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductBundle entity) {
        stmt.clearBindings();
        // The id is always bound, so an insert stores whatever id the entity carries instead of
        // leaving SQLite to choose one.
        stmt.bindLong(1, entity.getId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Boolean paid = entity.getPaid();
        if (paid != null) {
            // For example, true binds 1L and false binds 0L, while null skips the bind and leaves
            // the column NULL.
            stmt.bindLong(4, paid ? 1L: 0L);
        }
 
        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(5, originalName);
        }
 
        Long coinsPrice = entity.getCoinsPrice();
        if (coinsPrice != null) {
            stmt.bindLong(6, coinsPrice);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(7, weight);
        }
 
        String appearance = entity.getAppearance();
        if (appearance != null) {
            stmt.bindString(8, appearance);
        }
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null) {
            stmt.bindString(9, disappearTime);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(10, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null) {
            stmt.bindString(11, smallIconUrl);
        }
 
        Integer productsCount = entity.getProductsCount();
        if (productsCount != null) {
            stmt.bindLong(12, productsCount);
        }
 
        List<String> productList = entity.getProductList();
        if (productList != null) {
            // A null list leaves the column NULL, and readEntity then restores null rather than
            // calling the converter.
            stmt.bindString(13, listConverter.convertToDatabaseValue(productList));
        }
        // Always bound, since the field is a primitive int and the column is NOT NULL.
        stmt.bindLong(14, entity.getDiscountPercent());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ProductBundle entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's statement wrapper; both must
        // keep the same positions and null checks.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Boolean paid = entity.getPaid();
        if (paid != null) {
            stmt.bindLong(4, paid ? 1L: 0L);
        }
 
        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(5, originalName);
        }
 
        Long coinsPrice = entity.getCoinsPrice();
        if (coinsPrice != null) {
            stmt.bindLong(6, coinsPrice);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(7, weight);
        }
 
        String appearance = entity.getAppearance();
        if (appearance != null) {
            stmt.bindString(8, appearance);
        }
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null) {
            stmt.bindString(9, disappearTime);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(10, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null) {
            stmt.bindString(11, smallIconUrl);
        }
 
        Integer productsCount = entity.getProductsCount();
        if (productsCount != null) {
            stmt.bindLong(12, productsCount);
        }
 
        List<String> productList = entity.getProductList();
        if (productList != null) {
            stmt.bindString(13, listConverter.convertToDatabaseValue(productList));
        }
        stmt.bindLong(14, entity.getDiscountPercent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because _id is a NOT NULL primary key.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductBundle readEntity(Cursor cursor, int offset) {
        ProductBundle entity = new ProductBundle();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    public void readEntity(Cursor cursor, ProductBundle entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero value maps to true, so a stored 1 gives true, 0 gives false and NULL gives
        // null.
        entity.setPaid(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setOriginalName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoinsPrice(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAppearance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDisappearTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSmallIconUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductsCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // The converter runs only on non-NULL text, which reverses the encoding done in
        // bindValues.
        entity.setProductList(cursor.isNull(offset + 12) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        // Read without an isNull check, because the column is NOT NULL.
        entity.setDiscountPercent(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProductBundle entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's rowId is that column, so the rowId
        // returned by the insert is copied into the entity. For example, inserting an entity with
        // id 42 returns rowId 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductBundle entity) {
        if(entity != null) {
            // The primitive id is boxed into a Long, and only a null entity yields a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductBundle entity) {
        // Every call throws instead of answering, regardless of the entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO run updates against existing rows for this entity type.
        return true;
    }
    
}
