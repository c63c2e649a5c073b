/*
 * Maps DbPicture objects to rows of the PICTURE table for greenDAO, keyed by a numeric _id, and
 * adds a lookup of pictures by product code. createTable defines eight columns whose order matches
 * the Properties ordinals, the bindValues parameter numbers and the fillEntity cursor offsets.
 * Position and isVipOnly are always bound, while the text fields and availableDate are bound only
 * when non-null. findByProductCode builds its query object once, keeps it in productQuery and
 * reuses it on later calls, ordering results by POSITION ascending.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import model.DbPicture;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import wv.e_2;

public class DbPictureDao extends AbstractDao<DbPicture, Long> {

    public static final String TABLENAME = "PICTURE";

    /**
     * Properties of entity DbPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id rather than ID. As an INTEGER PRIMARY KEY it is SQLite's rowid
         * alias, which updateKeyAfterInsert relies on.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Position = new org.greenrobot.greendao.Property(1, int.class, "position", false, "POSITION");
        public final static org.greenrobot.greendao.Property Description = new org.greenrobot.greendao.Property(2, String.class, "description", false, "DESCRIPTION");
        public final static org.greenrobot.greendao.Property Icon = new org.greenrobot.greendao.Property(3, String.class, "icon", false, "ICON");
        public final static org.greenrobot.greendao.Property Image = new org.greenrobot.greendao.Property(4, String.class, "image", false, "IMAGE");
        /**
         * AvailableDate uses the boxed Long type so a missing date can stay NULL. Position and
         * IsVipOnly are primitive and their columns are NOT NULL.
         */
        public final static org.greenrobot.greendao.Property AvailableDate = new org.greenrobot.greendao.Property(5, Long.class, "availableDate", false, "AVAILABLE_DATE");
        public final static org.greenrobot.greendao.Property ProductCode = new org.greenrobot.greendao.Property(6, String.class, "productCode", false, "PRODUCT_CODE");
        public final static org.greenrobot.greendao.Property IsVipOnly = new org.greenrobot.greendao.Property(7, boolean.class, "isVipOnly", false, "IS_VIP_ONLY");
    };

    /**
     * Built lazily by findByProductCode and shared by every later call; it is only assigned inside
     * synchronized(this).
     */
    private e_2<DbPicture> productQuery;

    public DbPictureDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"ICON\" TEXT," + // 3: icon
                "\"IMAGE\" TEXT," + // 4: image
                "\"AVAILABLE_DATE\" INTEGER," + // 5: availableDate
                "\"PRODUCT_CODE\" TEXT," + // 6: productCode
                "\"IS_VIP_ONLY\" INTEGER NOT NULL );"); // 7: isVipOnly
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbPicture entity) {
        stmt.clearBindings();
 
        // Id and Position are bound unconditionally because both columns are NOT NULL.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPosition());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        Long availableDate = entity.getAvailableDate();
        if (availableDate != null) {
            stmt.bindLong(6, availableDate);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(7, productCode);
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean column type.
        stmt.bindLong(8, entity.getIsVipOnly() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DbPicture entity) {
        // Must bind the same eight indexes in the same order as the SQLiteStatement overload
        // above.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPosition());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        Long availableDate = entity.getAvailableDate();
        if (availableDate != null) {
            stmt.bindLong(6, availableDate);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(7, productCode);
        }
        stmt.bindLong(8, entity.getIsVipOnly() ? 1L: 0L);
    }

    @Override
    public Long getKey(DbPicture entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }    

    @Override
    protected boolean hasKey(DbPicture entity) {
        return getKey(entity) != null;
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        return true;
    }    
    
    /** @inheritdoc */
    @Override
    public DbPicture readEntity(Cursor cursor, int offset) {
        DbPicture entity = new DbPicture();
        fillEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbPicture entity, int offset) {
        fillEntity(cursor, entity, offset);
    }
     
    /** Fills the given entity from the cursor row, starting at the given column offset. */
    public void fillEntity(Cursor cursor, DbPicture entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Checking isNull keeps a NULL date as null instead of turning it into a number through
        // getLong.
        entity.setAvailableDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setProductCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, although bindValues only ever writes 1 or 0.
        entity.setIsVipOnly(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because _id is NOT NULL, so every row yields a key.
        return    cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DbPicture entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so after insert the object holds its
        // new primary key. For example, an insert given rowId 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }

    public List<DbPicture> findByProductCode(String productCode) {
        // Locking on the DAO means only one thread builds productQuery when several first calls
        // race, since both the null check and the assignment happen under the lock.
        synchronized (this) {
            if (productQuery == null) {
                wv.f_2<DbPicture> queryBuilder = G();
                queryBuilder.u(Properties.ProductCode.a(null));
                // Orders results by POSITION ascending, where the T. prefix is the table alias
                // used in the generated SQL.
                queryBuilder.s("T.'POSITION' ASC");
                productQuery = queryBuilder.e();
            }
        }
        // The lock covers only the lazy build. The steps below run outside it on every call and
        // use the shared productQuery with this call's productCode.
        e_2<DbPicture> query = productQuery.f();
        query.h(0, productCode);
        return query.g();
    }
}
