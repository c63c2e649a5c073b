/*
 * Maps FeaturedEntity objects to the FEATURED table through greenDAO's AbstractDao, keyed by the
 * text column FEATURE_ID instead of the SQLite rowid. createTable and dropTable manage the schema.
 * The two bindValues overloads write parameters 1 to 11 in column order, and readEntity reads
 * cursor columns offset to offset + 10. Because the key is text, an insert never assigns it: the
 * entity must already hold its featureId, and updateKeyAfterInsert just returns that value.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import featured.FeaturedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FEATURED".
 */
public class DbFeaturedDao extends AbstractDao<FeaturedEntity, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FEATURED";

    /**
     * Ordinals run 0 to 10 in the same order as the columns in createTable. The Long.class entries
     * map to nullable INTEGER columns, while the int weight maps to a NOT NULL one.
     */
    public static class Properties {
        public final static Property FeatureId = new Property(0, String.class, "featureId", true, "FEATURE_ID");
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property CreatedAt = new Property(2, String.class, "createdAt", false, "CREATED_AT");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Weight = new Property(5, int.class, "weight", false, "WEIGHT");
        public final static Property Target = new Property(6, String.class, "target", false, "TARGET");
        public final static Property CategoryId = new Property(7, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductId = new Property(8, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductCode = new Property(9, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property BundleId = new Property(10, Long.class, "bundleId", false, "BUNDLE_ID");
    }

    /**
     * Session received by the constructor and handed to each entity in attachEntity.
     */
    private DaoSession config;

    public DbFeaturedDao(org.greenrobot.greendao.internal.DaoConfig session, DaoSession config) {
        super(session, config);
        this.config = config;
    }

    @Override
    protected final void attachEntity(FeaturedEntity entity) {
        super.attachEntity(entity);
        entity.attach(config);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The optional IF NOT EXISTS prefix lets a call on an existing table succeed without
        // changing it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FEATURE_ID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose featureId is null
        // fails on the constraint, because its parameter stays NULL after clearBindings.
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURED\" (" +
                "\"FEATURE_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"LINK\" TEXT," +
                "\"CREATED_AT\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"WEIGHT\" INTEGER NOT NULL ," +
                "\"TARGET\" TEXT," +
                "\"CATEGORY_ID\" INTEGER," +
                "\"PRODUCT_ID\" INTEGER," +
                "\"PRODUCT_CODE\" TEXT," +
                "\"BUNDLE_ID\" INTEGER);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeaturedEntity entity) {
        // Null fields below are skipped rather than bound; clearing first makes each skipped slot
        // NULL instead of keeping an earlier entity's value in a reused statement.
        stmt.clearBindings();

        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(1, featureId);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(3, createdAt);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Weight is an int and its column is NOT NULL, so it is bound unconditionally.
        stmt.bindLong(6, entity.getWeight());

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(7, target);
        }

        // A null id is skipped, so the parameter stays NULL and an absent category is stored as
        // NULL rather than 0.
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(9, productId);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(10, productCode);
        }

        Long bundleId = entity.getBundleId();
        if (bundleId != null) {
            stmt.bindLong(11, bundleId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeaturedEntity entity) {
    	// Same bindings as the SQLiteStatement overload; indexes and order must change together.
    	stmt.clearBindings();
    	
        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(1, featureId);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(3, createdAt);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
    	stmt.bindLong(6, entity.getWeight());
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(7, target);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(9, productId);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(10, productCode);
        }
 
        Long bundleId = entity.getBundleId();
        if (bundleId != null) {
            stmt.bindLong(11, bundleId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The text key is null-checked, so a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    @Override
    public FeaturedEntity readEntity(Cursor cursor, int offset) {
        FeaturedEntity entity = new FeaturedEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor column where this table's columns start; with offset 0 weight is column
     * 5 and bundleId is column 10.
     */
    public void readEntity(Cursor cursor, FeaturedEntity entity, int offset) {
        entity.setFeatureId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.getInt(offset + 5));
        entity.setTarget(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The isNull check keeps a NULL as null; getLong alone would not tell a missing category
        // apart from a stored number.
        entity.setCategoryId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setProductId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setProductCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBundleId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FeaturedEntity entity, long rowId) {
        // rowId is ignored because the SQLite rowid is not this table's key; the featureId the
        // entity already carries is returned.
        return entity.getFeatureId();
    }
    
    @Override
    public String getKey(FeaturedEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFeatureId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(FeaturedEntity entity) {
        // Reads featureId directly, so an entity whose featureId is null reports no key.
        return entity.getFeatureId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
