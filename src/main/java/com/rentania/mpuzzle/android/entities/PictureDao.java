package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICTURE". Pictures join their product by PRODUCT_CODE.
 */
public class PictureDao extends AbstractDao<Picture, Long> {

    public static final String TABLENAME = "PICTURE";

    /**
     * Properties of entity Picture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ProductCode = new Property(1, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property OpenedIcon = new Property(3, String.class, "openedIcon", false, "OPENED_ICON");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property FullUrl = new Property(5, String.class, "fullUrl", false, "FULL_URL");
    }

    private Query<Picture> product_PicturesQuery;

    public PictureDao(DaoConfig config) {
        super(config);
    }

    public PictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"PRODUCT_CODE\" TEXT," + // 1: productCode
                "\"ICON\" TEXT," + // 2: icon
                "\"OPENED_ICON\" TEXT," + // 3: openedIcon
                "\"IMAGE\" TEXT," + // 4: image
                "\"FULL_URL\" TEXT);"); // 5: fullUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Picture entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(2, productCode);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String openedIcon = entity.getOpenedIcon();
        if (openedIcon != null) {
            stmt.bindString(4, openedIcon);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String fullUrl = entity.getFullUrl();
        if (fullUrl != null) {
            stmt.bindString(6, fullUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Picture entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(2, productCode);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String openedIcon = entity.getOpenedIcon();
        if (openedIcon != null) {
            stmt.bindString(4, openedIcon);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String fullUrl = entity.getFullUrl();
        if (fullUrl != null) {
            stmt.bindString(6, fullUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Picture readEntity(Cursor cursor, int offset) {
        Picture entity = new Picture();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Picture entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setProductCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpenedIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Picture entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Picture entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Picture entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "pictures" to-many relationship of Product. */
    public List<Picture> _queryProduct_Pictures(String productCode) {
        synchronized (this) {
            if (product_PicturesQuery == null) {
                QueryBuilder<Picture> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProductCode.eq(null));
                product_PicturesQuery = queryBuilder.build();
            }
        }
        Query<Picture> query = product_PicturesQuery.forCurrentThread();
        query.setParameter(0, productCode);
        return query.list();
    }

}
