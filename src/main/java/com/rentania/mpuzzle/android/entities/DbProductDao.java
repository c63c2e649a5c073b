/*
 * Maps DbProduct entities to the PRODUCT table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity's fields into statement parameters 1 to 17,
 * and readEntity copies cursor columns back from offsets 0 to 16. One column order runs through
 * the CREATE TABLE text, both bind methods, readEntity and the Properties ordinals, so adding,
 * removing or reordering a column means changing all of them together. The long _id is the key:
 * updateKeyAfterInsert writes the generated row id back, and attachEntity hands entities the
 * session kept in the daoSession field.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import shop.DbProduct;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class DbProductDao extends AbstractDao<DbProduct, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; change all three together.
     */
    public static final String TABLENAME = "PRODUCT";
    /**
     * Used only by attachEntity to pass the session on to entities; the base class also receives
     * it through super.
     */
    private DaoSession daoSession;

    public DbProductDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }


    /**
     * Builds the table and a unique index on CODE. The same optional prefix goes into both
     * statements, e.g. true gives CREATE TABLE IF NOT EXISTS "PRODUCT"; with false, execSQL fails
     * if the table or index already exists.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"BIG_ICON_URL\" TEXT," + // 1: bigIconUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 2: isNew
                "\"IS_VISIBLE\" INTEGER NOT NULL ," + // 3: isVisible
                "\"COINS\" INTEGER NOT NULL ," + // 4: coins
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 5: categoryId
                "\"NAME\" TEXT," + // 6: name
                "\"SERVER_PRICE\" TEXT," + // 7: serverPrice
                "\"ADDED_TIME\" INTEGER," + // 8: addedTime
                "\"WEIGHT\" INTEGER NOT NULL ," + // 9: weight
                "\"PICTURE_COUNT\" INTEGER NOT NULL ," + // 10: pictureCount
                "\"LEVEL\" INTEGER NOT NULL ," + // 11: level
                "\"HAS_DESCRIPTIONS\" INTEGER NOT NULL ," + // 12: hasDescriptions
                "\"CODE\" TEXT," + // 13: code
                "\"TYPE\" TEXT," + // 14: type
                "\"AVAILABLE_DATE\" INTEGER NOT NULL ," + // 15: availableDate
                "\"PURCHASE_TYPE\" INTEGER NOT NULL );"); // 16: purchaseType
        // A second row with the same non-null CODE fails on insert, while SQLite lets several NULL
        // codes coexist, and a null code is left unbound in bindValues.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_CODE ON \"PRODUCT\"" +
                " (\"CODE\" ASC);");
    }

    /**
     * With ifExists false the drop fails when the table is absent; in SQLite, dropping the table
     * also removes IDX_PRODUCT_CODE.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns to an Android statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbProduct entity) {
        // greenDAO reuses the statement across entities, so clearing is needed: a parameter
        // skipped below for a null field would otherwise keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        // Parameter numbers run one higher than the column offsets used in readEntity, so _id is
        // parameter 1 but offset 0.
        stmt.bindLong(1, entity.getId());

        // Nullable text columns are bound only when set; left unbound after clearBindings, they
        // are stored as NULL.
        String bigIconUrl = entity.getBigIconUrl();
        if (bigIconUrl != null) {
            stmt.bindString(2, bigIconUrl);
        }
        // Booleans go into INTEGER NOT NULL columns as 1 or 0, and readEntity treats any non-zero
        // value as true.
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsVisible() ? 1L: 0L);
        stmt.bindLong(5, entity.getCoins());
        stmt.bindLong(6, entity.getCategoryId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String serverPrice = entity.getServerPrice();
        if (serverPrice != null) {
            stmt.bindString(8, serverPrice);
        }

        // Dates are stored as milliseconds since the epoch, e.g. a Date whose getTime() is 1500 is
        // stored as 1500; a null date leaves ADDED_TIME NULL.
        Date addedTime = entity.getAddedTime();
        if (addedTime != null) {
            stmt.bindLong(9, addedTime.getTime());
        }
        stmt.bindLong(10, entity.getWeight());
        stmt.bindLong(11, entity.getPictureCount());
        stmt.bindLong(12, entity.getLevel());
        stmt.bindLong(13, entity.getHasDescriptions() ? 1L: 0L);

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(14, code);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }
        stmt.bindLong(16, entity.getAvailableDate());
        stmt.bindLong(17, entity.getPurchaseType());
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, DbProduct entity) {
        // Same parameter order and null handling as the SQLiteStatement overload; any change to
        // one must be made to the other.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String bigIconUrl = entity.getBigIconUrl();
        if (bigIconUrl != null) {
            stmt.bindString(2, bigIconUrl);
        }
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsVisible() ? 1L: 0L);
        stmt.bindLong(5, entity.getCoins());
        stmt.bindLong(6, entity.getCategoryId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String serverPrice = entity.getServerPrice();
        if (serverPrice != null) {
            stmt.bindString(8, serverPrice);
        }

        Date addedTime = entity.getAddedTime();
        if (addedTime != null) {
            stmt.bindLong(9, addedTime.getTime());
        }
        stmt.bindLong(10, entity.getWeight());
        stmt.bindLong(11, entity.getPictureCount());
        stmt.bindLong(12, entity.getLevel());
        stmt.bindLong(13, entity.getHasDescriptions() ? 1L: 0L);

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(14, code);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }
        stmt.bindLong(16, entity.getAvailableDate());
        stmt.bindLong(17, entity.getPurchaseType());
    }

    // Primary key of the entity, or null without an entity.
    @Override
    public Long getKey(DbProduct entity) {
        return entity != null ? entity.getId(): null;
    }

    /**
     * The base class relies on this to tell already stored entities from new ones, for example
     * when save picks update or insert.
     */
    @Override
    protected boolean hasKey(DbProduct entity) {
        return getKey(entity) != null;
    }

    // Creates an entity from the cursor row.
    @Override
    public DbProduct readEntity(Cursor cursor, int offset) {
        DbProduct entity = new DbProduct();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing entity from a row whose columns start at offset, so a cursor holding other
     * columns first can still be read: with offset 3, _id comes from column 3 and PURCHASE_TYPE
     * from column 19.
     */
    public void readEntity(Cursor cursor, DbProduct entity, int offset) {
        // No isNull check is needed here because _id is declared NOT NULL.
        entity.setId(cursor.getLong(offset + 0));
        // Nullable columns are tested with isNull first, so a NULL BIG_ICON_URL, NAME,
        // SERVER_PRICE, ADDED_TIME, CODE or TYPE becomes null on the entity.
        entity.setBigIconUrl(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        // Non-zero means true, matching the 1 or 0 written by bindValues.
        entity.setIsNew(cursor.getShort(offset + 2) != 0);
        entity.setIsVisible(cursor.getShort(offset + 3) != 0);
        entity.setCoins(cursor.getInt(offset + 4));
        entity.setCategoryId(cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setServerPrice(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
        // The stored milliseconds rebuild the Date, the inverse of addedTime.getTime() in
        // bindValues.
        entity.setAddedTime(cursor.isNull(offset + 8) ? null: new Date(cursor.getLong(offset + 8)));
        entity.setWeight(cursor.getInt(offset + 9));
        entity.setPictureCount(cursor.getInt(offset + 10));
        entity.setLevel(cursor.getInt(offset + 11));
        entity.setHasDescriptions(cursor.getShort(offset + 12) != 0);
        entity.setCode(cursor.isNull(offset + 13) ? null: cursor.getString(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14));
        entity.setAvailableDate(cursor.getLong(offset + 15));
        entity.setPurchaseType(cursor.getInt(offset + 16));
    }

    // Reads the primary key from the cursor row.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    // Stores the row id generated by an insert as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(DbProduct entity, long rowId) {
        // The entity is updated in place, and the returned value is what the base class keeps as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each ordinal equals the column's cursor offset in readEntity, and the true flag marks Id as
     * the primary key; these constants name columns when building queries.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property BigIconUrl = new org.greenrobot.greendao.Property(1, String.class, "bigIconUrl", false, "BIG_ICON_URL");
        public final static org.greenrobot.greendao.Property IsNew = new org.greenrobot.greendao.Property(2, boolean.class, "isNew", false, "IS_NEW");
        public final static org.greenrobot.greendao.Property IsVisible = new org.greenrobot.greendao.Property(3, boolean.class, "isVisible", false, "IS_VISIBLE");
        public final static org.greenrobot.greendao.Property Coins = new org.greenrobot.greendao.Property(4, int.class, "coins", false, "COINS");
        public final static org.greenrobot.greendao.Property CategoryId = new org.greenrobot.greendao.Property(5, long.class, "categoryId", false, "CATEGORY_ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(6, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property ServerPrice = new org.greenrobot.greendao.Property(7, String.class, "serverPrice", false, "SERVER_PRICE");
        public final static org.greenrobot.greendao.Property AddedTime = new org.greenrobot.greendao.Property(8, Date.class, "addedTime", false, "ADDED_TIME");
        public final static org.greenrobot.greendao.Property Weight = new org.greenrobot.greendao.Property(9, int.class, "weight", false, "WEIGHT");
        public final static org.greenrobot.greendao.Property PictureCount = new org.greenrobot.greendao.Property(10, int.class, "pictureCount", false, "PICTURE_COUNT");
        public final static org.greenrobot.greendao.Property Level = new org.greenrobot.greendao.Property(11, int.class, "level", false, "LEVEL");
        public final static org.greenrobot.greendao.Property HasDescriptions = new org.greenrobot.greendao.Property(12, boolean.class, "hasDescriptions", false, "HAS_DESCRIPTIONS");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(13, String.class, "code", false, "CODE");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(14, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property AvailableDate = new org.greenrobot.greendao.Property(15, long.class, "availableDate", false, "AVAILABLE_DATE");
        public final static org.greenrobot.greendao.Property PurchaseType = new org.greenrobot.greendao.Property(16, int.class, "purchaseType", false, "PURCHASE_TYPE");
    }

    // Attaches the session to entities handled by this DAO.
    @Override
    protected final void attachEntity(DbProduct entity) {
        // The base class work runs first, and then the entity receives the session this DAO was
        // built with.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
