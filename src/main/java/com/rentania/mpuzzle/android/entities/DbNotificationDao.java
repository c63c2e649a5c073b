/*
 * Maps DbNotification objects to rows of the MESSAGE table for greenDAO, keyed by a
 * caller-supplied text id. createTable and dropTable issue the schema statements. The two
 * bindValues overloads copy the fifteen entity fields into statement parameters, and fillEntity
 * copies them back out of a cursor row. Column order is shared by four things: the Properties
 * ordinals, the CREATE TABLE column list, the bind parameter numbers (ordinal plus one) and the
 * cursor offsets (offset plus ordinal). A column added or moved must change in all four places
 * together. Every column, the key included, is stored and read as text.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;
import dao.DbNotification;

import org.greenrobot.greendao.AbstractDao;

/**
 * With String as the key type, rows are identified by the ID text held in the entity, not by a
 * number SQLite assigns.
 */
public class DbNotificationDao extends AbstractDao<DbNotification, String> {

    /**
     * The table name also appears as a literal in createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity DbNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks ID as the primary key. Each ordinal is the zero-based
         * column position: for example, Title has ordinal 9, is bound at parameter 10 and is read
         * at offset + 9.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property ServerType = new org.greenrobot.greendao.Property(1, String.class, "serverType", false, "SERVER_TYPE");
        public final static org.greenrobot.greendao.Property EndTimestamp = new org.greenrobot.greendao.Property(2, String.class, "endTimestamp", false, "END_TIMESTAMP");
        public final static org.greenrobot.greendao.Property CreateTimestamp = new org.greenrobot.greendao.Property(3, String.class, "createTimestamp", false, "CREATE_TIMESTAMP");
        public final static org.greenrobot.greendao.Property Text = new org.greenrobot.greendao.Property(4, String.class, "text", false, "TEXT");
        public final static org.greenrobot.greendao.Property ProductCode = new org.greenrobot.greendao.Property(5, String.class, "productCode", false, "PRODUCT_CODE");
        public final static org.greenrobot.greendao.Property PreviewUrl = new org.greenrobot.greendao.Property(6, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static org.greenrobot.greendao.Property Url = new org.greenrobot.greendao.Property(7, String.class, "url", false, "URL");
        public final static org.greenrobot.greendao.Property ProductsSetId = new org.greenrobot.greendao.Property(8, String.class, "productsSetId", false, "PRODUCTS_SET_ID");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(9, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property ButtonText = new org.greenrobot.greendao.Property(10, String.class, "buttonText", false, "BUTTON_TEXT");
        public final static org.greenrobot.greendao.Property ImageUrl = new org.greenrobot.greendao.Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Hide and Viewed are typed String and stored as TEXT rather than as 0/1 integers, so
         * query conditions on them must compare text values.
         */
        public final static org.greenrobot.greendao.Property Hide = new org.greenrobot.greendao.Property(12, String.class, "hide", false, "HIDE");
        public final static org.greenrobot.greendao.Property Viewed = new org.greenrobot.greendao.Property(13, String.class, "viewed", false, "VIEWED");
        public final static org.greenrobot.greendao.Property Data = new org.greenrobot.greendao.Property(14, String.class, "data", false, "DATA");
    };


    public DbNotificationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix becomes "IF NOT EXISTS ", so calling this on an
        // existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries constraints, so a row whose ID is missing or repeats an existing one is
        // rejected, while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SERVER_TYPE\" TEXT," + // 1: serverType
                "\"END_TIMESTAMP\" TEXT," + // 2: endTimestamp
                "\"CREATE_TIMESTAMP\" TEXT," + // 3: createTimestamp
                "\"TEXT\" TEXT," + // 4: text
                "\"PRODUCT_CODE\" TEXT," + // 5: productCode
                "\"PREVIEW_URL\" TEXT," + // 6: previewUrl
                "\"URL\" TEXT," + // 7: url
                "\"PRODUCTS_SET_ID\" TEXT," + // 8: productsSetId
                "\"TITLE\" TEXT," + // 9: title
                "\"BUTTON_TEXT\" TEXT," + // 10: buttonText
                "\"IMAGE_URL\" TEXT," + // 11: imageUrl
                "\"HIDE\" TEXT," + // 12: hide
                "\"VIEWED\" TEXT," + // 13: viewed
                "\"DATA\" TEXT);"); // 14: data
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQLite error
        // instead of passing silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbNotification entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, rather than keeping the value bound for the previous entity
        // when the statement is reused.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key refuses on insert.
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
 
        String productsSetId = entity.getProductsSetId();
        if (productsSetId != null) {
            stmt.bindString(9, productsSetId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(11, buttonText);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(13, hide);
        }
 
        String viewed = entity.getViewed();
        if (viewed != null) {
            stmt.bindString(14, viewed);
        }
 
        String data = entity.getData();
        if (data != null) {
            // Parameter 15 is the last one and matches the fifteenth column, DATA, in createTable.
            stmt.bindString(15, data);
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DbNotification entity) {
        // Performs the same binding as the SQLiteStatement overload, through greenDAO's statement
        // type. Both must bind identical indexes, or rows written through one path would read back
        // shifted in fillEntity.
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
 
        String productsSetId = entity.getProductsSetId();
        if (productsSetId != null) {
            stmt.bindString(9, productsSetId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(11, buttonText);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(13, hide);
        }
 
        String viewed = entity.getViewed();
        if (viewed != null) {
            stmt.bindString(14, viewed);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(15, data);
        }
    }

    @Override
    public String getKey(DbNotification entity) {
        // A null entity yields a null key rather than a NullPointerException, and hasKey then
        // reports false.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }    

    @Override
    protected boolean hasKey(DbNotification entity) {
        // The key is the id field itself, so an entity whose id is null counts as having no key.
        return getKey(entity) != null;
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for rows already in this table.
        return true;
    }    
    
    /** @inheritdoc */
    @Override
    public DbNotification readEntity(Cursor cursor, int offset) {
        // Always returns a new object; the overload below refills one the caller supplies.
        DbNotification entity = new DbNotification();
        fillEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbNotification entity, int offset) {
        // Refills an existing object and overwrites all fifteen fields, setting to null any field
        // whose cell is NULL.
        fillEntity(cursor, entity, offset);
    }

    /** Fills the given entity from the cursor row, starting at the given column offset. */
    public void fillEntity(Cursor cursor, DbNotification entity, int offset) {
        // Each column is checked with isNull so that a NULL cell becomes a null field. With offset
        // 0, ID is column 0 and DATA is column 14; a nonzero offset lets these columns follow
        // other columns in the same row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTimestamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTimestamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreviewUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductsSetId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setButtonText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHide(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setViewed(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setData(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column, at the same offset fillEntity uses, so a NULL ID gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DbNotification entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the text id the entity already
        // holds, and the entity is left unchanged.
        return entity.getId();
    }


}
