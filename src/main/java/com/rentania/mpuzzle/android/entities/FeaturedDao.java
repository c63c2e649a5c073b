package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEATURED", the featured cells of the shop's front page.
 */
public class FeaturedDao extends AbstractDao<Featured, String> {

    public static final String TABLENAME = "FEATURED";

    /**
     * Properties of entity Featured.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Weight = new Property(2, int.class, "weight", false, "WEIGHT");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property CategoryId = new Property(4, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property BundleId = new Property(5, Long.class, "bundleId", false, "BUNDLE_ID");
    }

    private DaoSession daoSession;

    public FeaturedDao(DaoConfig config) {
        super(config);
    }

    public FeaturedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURED\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"WEIGHT\" INTEGER NOT NULL," + // 2: weight
                "\"IMAGE\" TEXT," + // 3: image
                "\"CATEGORY_ID\" INTEGER," + // 4: categoryId
                "\"BUNDLE_ID\" INTEGER);"); // 5: bundleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Featured entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getWeight());

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }

        Long bundleId = entity.getBundleId();
        if (bundleId != null) {
            stmt.bindLong(6, bundleId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Featured entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getWeight());

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }

        Long bundleId = entity.getBundleId();
        if (bundleId != null) {
            stmt.bindLong(6, bundleId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Featured readEntity(Cursor cursor, int offset) {
        Featured entity = new Featured();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Featured entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.getInt(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setBundleId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(Featured entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Featured entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Featured entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Featured entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
