package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION". HIDE and VIEWED hold the strings "true" and "false".
 */
public class NotificationDao extends AbstractDao<Notification, String> {

    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ServerType = new Property(1, String.class, "serverType", false, "SERVER_TYPE");
        public final static Property EndDate = new Property(2, String.class, "endTimestamp", false, "END_DATE");
        public final static Property CreateTimestamp = new Property(3, String.class, "createTimestamp", false, "CREATE_TIMESTAMP");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property ProductCode = new Property(5, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property PreviewUrl = new Property(6, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Hide = new Property(8, String.class, "hide", false, "HIDE");
        public final static Property Viewed = new Property(9, String.class, "viewed", false, "VIEWED");
        public final static Property Data = new Property(10, String.class, "data", false, "DATA");
        public final static Property ProductsSetId = new Property(11, String.class, "productsSetId", false, "PRODUCTS_SET_ID");
    }

    private DaoSession daoSession;

    public NotificationDao(DaoConfig config) {
        super(config);
    }

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"SERVER_TYPE\" TEXT," + // 1: serverType
                "\"END_DATE\" TEXT," + // 2: endTimestamp
                "\"CREATE_TIMESTAMP\" TEXT," + // 3: createTimestamp
                "\"TEXT\" TEXT," + // 4: text
                "\"PRODUCT_CODE\" TEXT," + // 5: productCode
                "\"PREVIEW_URL\" TEXT," + // 6: previewUrl
                "\"URL\" TEXT," + // 7: url
                "\"HIDE\" TEXT," + // 8: hide
                "\"VIEWED\" TEXT," + // 9: viewed
                "\"DATA\" TEXT," + // 10: data
                "\"PRODUCTS_SET_ID\" TEXT);"); // 11: productsSetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String serverType = entity.getServerType();
        if (serverType != null) {
            stmt.bindString(2, serverType);
        }

        String endTimestamp = entity.getEndTimestamp();
        if (endTimestamp != null) {
            stmt.bindString(3, endTimestamp);
        }

        String createTimestamp = entity.getCreateTimestamp();
        if (createTimestamp != null) {
            stmt.bindString(4, createTimestamp);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(6, productCode);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(7, previewUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(9, hide);
        }

        String viewed = entity.getViewed();
        if (viewed != null) {
            stmt.bindString(10, viewed);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }

        String productsSetId = entity.getProductsSetId();
        if (productsSetId != null) {
            stmt.bindString(12, productsSetId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String serverType = entity.getServerType();
        if (serverType != null) {
            stmt.bindString(2, serverType);
        }

        String endTimestamp = entity.getEndTimestamp();
        if (endTimestamp != null) {
            stmt.bindString(3, endTimestamp);
        }

        String createTimestamp = entity.getCreateTimestamp();
        if (createTimestamp != null) {
            stmt.bindString(4, createTimestamp);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(6, productCode);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(7, previewUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(9, hide);
        }

        String viewed = entity.getViewed();
        if (viewed != null) {
            stmt.bindString(10, viewed);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }

        String productsSetId = entity.getProductsSetId();
        if (productsSetId != null) {
            stmt.bindString(12, productsSetId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        Notification entity = new Notification();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTimestamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTimestamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreviewUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHide(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setViewed(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductsSetId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final String updateKeyAfterInsert(Notification entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Notification entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Notification entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
