package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.entities.convertors.JsonPrimitive2LongConvertor;
import com.google.gson.JsonPrimitive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY". TYPE holds the type code that JsonPrimitive2LongConvertor makes of
 * the server's number or tag.
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property LocalizedName = new Property(2, String.class, "localizedName", false, "LOCALIZED_NAME");
        public final static Property Weight = new Property(3, int.class, "weight", false, "WEIGHT");
        public final static Property Type = new Property(4, Long.class, "type", false, "TYPE");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property LocalizedImageUrl = new Property(6, String.class, "localizedImageUrl", false, "LOCALIZED_IMAGE_URL");
        public final static Property IsPromotional = new Property(7, boolean.class, "isPromotional", false, "IS_PROMOTIONAL");
    }

    private final JsonPrimitive2LongConvertor typeConverter = new JsonPrimitive2LongConvertor();

    private DaoSession daoSession;

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOCALIZED_NAME\" TEXT," + // 2: localizedName
                "\"WEIGHT\" INTEGER NOT NULL," + // 3: weight
                "\"TYPE\" INTEGER," + // 4: type
                "\"ICON_URL\" TEXT," + // 5: iconUrl
                "\"LOCALIZED_IMAGE_URL\" TEXT," + // 6: localizedImageUrl
                "\"IS_PROMOTIONAL\" INTEGER NOT NULL);"); // 7: isPromotional
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String localizedName = entity.getLocalizedName();
        if (localizedName != null) {
            stmt.bindString(3, localizedName);
        }
        stmt.bindLong(4, entity.getWeight());

        JsonPrimitive type = entity.getTypePrimitive();
        if (type != null) {
            stmt.bindLong(5, typeConverter.convertToDatabaseValue(type));
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }

        String localizedImageUrl = entity.getLocalizedImageUrl();
        if (localizedImageUrl != null) {
            stmt.bindString(7, localizedImageUrl);
        }
        stmt.bindLong(8, entity.getIsPromotional() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String localizedName = entity.getLocalizedName();
        if (localizedName != null) {
            stmt.bindString(3, localizedName);
        }
        stmt.bindLong(4, entity.getWeight());

        JsonPrimitive type = entity.getTypePrimitive();
        if (type != null) {
            stmt.bindLong(5, typeConverter.convertToDatabaseValue(type));
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }

        String localizedImageUrl = entity.getLocalizedImageUrl();
        if (localizedImageUrl != null) {
            stmt.bindString(7, localizedImageUrl);
        }
        stmt.bindLong(8, entity.getIsPromotional() ? 1L : 0L);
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

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalizedName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.getInt(offset + 3));
        entity.setTypePrimitive(cursor.isNull(offset + 4) ? null : typeConverter.convertToEntityProperty(cursor.getLong(offset + 4)));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalizedImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsPromotional(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Category entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
