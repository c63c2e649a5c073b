/*
 * Maps Category objects to rows of the CATEGORY table and back through greenDAO's AbstractDao,
 * keyed by a long id that SQLite also uses as the rowid. createTable and dropTable manage the
 * schema. bindValues writes an entity into statement parameters 1 to 9 in column order, and
 * readEntity reads it back from cursor columns offset to offset + 8. Every index here is
 * positional, so the Properties ordinals, the CREATE TABLE column list, the binds and the reads
 * must keep the same order.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import category.Category;

import dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CATEGORY".
 */
public class DbCategoryDao extends AbstractDao<Category, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; the ordinal is the column's position in createTable and its offset in
         * readEntity, so Id is 0 and Label is 8.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Weight = new Property(2, int.class, "weight", false, "WEIGHT");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property IsPromotional = new Property(5, boolean.class, "isPromotional", false, "IS_PROMOTIONAL");
        public final static Property BannerIconUrl = new Property(6, String.class, "bannerIconUrl", false, "BANNER_ICON_URL");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Label = new Property(8, String.class, "label", false, "LABEL");
    }

    /**
     * Session received by the constructor and handed to each entity in attachEntity.
     */
    private DaoSession config;

    public DbCategoryDao(org.greenrobot.greendao.internal.DaoConfig session, DaoSession config) {
        super(session, config);
        this.config = config;
    }

    @Override
    protected final void attachEntity(Category entity) {
        super.attachEntity(entity);
        entity.attach(config);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the stored id is the
        // row id that an insert reports.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"WEIGHT\" INTEGER NOT NULL ," + // 2: weight
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"ICON_URL\" TEXT," + // 4: iconUrl
                "\"IS_PROMOTIONAL\" INTEGER NOT NULL ," + // 5: isPromotional
                "\"BANNER_ICON_URL\" TEXT," + // 6: bannerIconUrl
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"LABEL\" TEXT);"); // 8: label
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // Null strings below are skipped rather than bound, so clearing first makes a skipped slot
        // NULL instead of keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
        // Parameter indexes are 1-based, one above the Property ordinals, so id binds at 1 and
        // label at 9; the id is always bound, so an insert writes the entity's own id.
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getWeight());
        stmt.bindLong(4, entity.getType());

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        stmt.bindLong(6, entity.isPromotional() ? 1L: 0L);

        String bannerIconUrl = entity.getBannerIconUrl();
        if (bannerIconUrl != null) {
            stmt.bindString(7, bannerIconUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
    	// Same bindings as the SQLiteStatement overload, for greenDAO's DatabaseStatement; the two
    	// must change together.
    	stmt.clearBindings();
    	stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    	stmt.bindLong(3, entity.getWeight());
    	stmt.bindLong(4, entity.getType());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
    	stmt.bindLong(6, entity.isPromotional() ? 1L: 0L);
 
        String bannerIconUrl = entity.getBannerIconUrl();
        if (bannerIconUrl != null) {
            stmt.bindString(7, bannerIconUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
    
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        Category entity = new Category();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * offset is the cursor column where this table's columns start; with offset 0 name is column
     * 1, and with offset 9 label is column 17.
     */
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setPromotional(cursor.getShort(offset + 5) != 0);
        entity.setBannerIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity; an insert that returns rowId 42 leaves
        // the Category with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Category entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // Goes through getKey, so a null entity reports no key.
        return getKey(entity) != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
