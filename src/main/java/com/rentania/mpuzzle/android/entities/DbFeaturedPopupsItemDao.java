/*
 * Maps FeaturedPopupsItem objects to the FEATUREDPOPUPS table through greenDAO's AbstractDao,
 * keyed by the text column FEATURE_ID. Its first six columns have the same layout as the FEATURED
 * table. They are followed by text, title, buttonText, game and inAppId, then nullable categoryId,
 * productId and productCode. The bindValues overloads write parameters 1 to 14 and readEntity
 * reads cursor columns offset to offset + 13, both following the Properties ordinals and the
 * CREATE TABLE column order. The key comes from the entity, not from SQLite, so an item needs a
 * featureId before it is inserted, and updateKeyAfterInsert returns it unchanged.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import featured.FeaturedPopupsItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FEATUREDPOPUPS".
 */
public class DbFeaturedPopupsItemDao extends AbstractDao<FeaturedPopupsItem, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FEATUREDPOPUPS";

    /**
     * Ordinal n binds at parameter n + 1 and reads from cursor column offset + n; ButtonText,
     * ordinal 8, binds at 9 and reads at offset + 8.
     */
    public static class Properties {
        public final static Property FeatureId = new Property(0, String.class, "featureId", true, "FEATURE_ID");
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property CreatedAt = new Property(2, String.class, "createdAt", false, "CREATED_AT");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Weight = new Property(5, int.class, "weight", false, "WEIGHT");
        /**
         * Every identifier in createTable is double-quoted, so the column named TEXT is parsed as
         * a name and not as a type.
         */
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property ButtonText = new Property(8, String.class, "buttonText", false, "BUTTON_TEXT");
        public final static Property Game = new Property(9, String.class, "game", false, "GAME");
        public final static Property InAppId = new Property(10, String.class, "inAppId", false, "IN_APP_ID");
        /**
         * Long.class marks nullable integer columns, so a missing category or product is stored as
         * NULL rather than 0.
         */
        public final static Property CategoryId = new Property(11, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductId = new Property(12, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductCode = new Property(13, String.class, "productCode", false, "PRODUCT_CODE");
    }

    /**
     * Session received by the constructor and handed to each item in attachEntity.
     */
    private DaoSession config;

    public DbFeaturedPopupsItemDao(org.greenrobot.greendao.internal.DaoConfig session, DaoSession config) {
        super(session, config);
        this.config = config;
    }

    @Override
    protected final void attachEntity(FeaturedPopupsItem entity) {
        super.attachEntity(entity);
        // Runs after the base class attach, giving the item the session.
        entity.attach(config);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix lets repeated calls succeed on an existing table; without it a
        // second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only FEATURE_ID and WEIGHT are NOT NULL; every other column accepts the NULL that
        // bindValues leaves for a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"FEATUREDPOPUPS\" (" +
                "\"FEATURE_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"LINK\" TEXT," +
                "\"CREATED_AT\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"WEIGHT\" INTEGER NOT NULL ," +
                "\"TEXT\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"BUTTON_TEXT\" TEXT," +
                "\"GAME\" TEXT," +
                "\"IN_APP_ID\" TEXT," +
                "\"CATEGORY_ID\" INTEGER," +
                "\"PRODUCT_ID\" INTEGER," +
                "\"PRODUCT_CODE\" TEXT);");
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATUREDPOPUPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeaturedPopupsItem entity) {
        // Clearing first makes each skipped null field bind as NULL; otherwise a reused statement
        // would keep the previous item's value at that index.
        stmt.clearBindings();

        // A null featureId leaves parameter 1 NULL, which the NOT NULL primary key rejects on
        // insert.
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
        // Weight is a primitive int, always bound, matching its NOT NULL column.
        stmt.bindLong(6, entity.getWeight());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }

        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(9, buttonText);
        }

        String game = entity.getGame();
        if (game != null) {
            stmt.bindString(10, game);
        }

        String inAppId = entity.getInAppId();
        if (inAppId != null) {
            stmt.bindString(11, inAppId);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(12, categoryId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(13, productId);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(14, productCode);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeaturedPopupsItem entity) {
    	// Mirrors the SQLiteStatement overload index for index; a change in one must be repeated
    	// in the other.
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
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(9, buttonText);
        }
 
        String game = entity.getGame();
        if (game != null) {
            stmt.bindString(10, game);
        }
 
        String inAppId = entity.getInAppId();
        if (inAppId != null) {
            stmt.bindString(11, inAppId);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(12, categoryId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(13, productId);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(14, productCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first of this table's columns, returning null for a NULL
        // value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    @Override
    public FeaturedPopupsItem readEntity(Cursor cursor, int offset) {
        // Builds an empty item and fills it through the three-argument readEntity.
        FeaturedPopupsItem entity = new FeaturedPopupsItem();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is where this table's columns begin in the cursor; with offset 0 title is column 7,
     * and with offset 5 it is column 12. Every column except weight is null-checked, so a stored
     * NULL comes back as null.
     */
    public void readEntity(Cursor cursor, FeaturedPopupsItem entity, int offset) {
        entity.setFeatureId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.getInt(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setButtonText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGame(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInAppId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // isNull guards the boxed Long columns, so a NULL id stays null instead of depending on
        // what getLong returns for NULL.
        entity.setCategoryId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setProductId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setProductCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FeaturedPopupsItem entity, long rowId) {
        // The SQLite rowid is ignored because it is not this table's key; the featureId the item
        // already holds is returned.
        return entity.getFeatureId();
    }
    
    @Override
    public String getKey(FeaturedPopupsItem entity) {
        // Returns null for a null item instead of throwing.
        if(entity != null) {
            return entity.getFeatureId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(FeaturedPopupsItem entity) {
        // Goes through getKey, so both a null item and a null featureId report no key.
        return getKey(entity) != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
