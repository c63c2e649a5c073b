/*
 * Maps Banner objects to rows of the BANNER table for greenDAO, keyed by the banner's string id.
 * createTable and dropTable manage the schema, and bindValues writes an entity into an insert or
 * update statement. The readEntity and readKey methods rebuild entities and keys from a cursor.
 * Column order is shared across these methods and BannerDao$Properties, so a column change has to
 * touch all of them.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;

public class BannerDao extends AbstractDao<Banner, String> {

    public static final String TABLENAME = "BANNER";

    public BannerDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public BannerDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'BANNER' (...),
        // so repeated calls do nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'BANNER' (" + //
                   "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                   "'NAME' TEXT," + // 1: name
                   "'LOCALIZED_NAME' TEXT," + // 2: localizedName
                   "'IMAGE' TEXT," + // 3: image
                   "'IMAGE_URL' TEXT," + // 4: imageUrl
                   "'LOCALIZED_IMAGE' TEXT," + // 5: localizedImage
                   "'LOCALIZED_IMAGE_URL' TEXT," + // 6: localizedImageUrl
                   "'TYPE' TEXT," + // 7: type
                   "'POSITION_TYPE' TEXT," + // 8: positionType
                   "'POSITION_VALUE' TEXT," + // 9: positionValue
                   "'U_RL' TEXT," + // 10: uRL
                   "'WEIGHT' INTEGER," + // 11: weight
                   "'HEIGHT' INTEGER);"); // 12: height
    }
    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANNER'";
        db.execSQL(sql);
    }
    @Override
    protected void bindValues(SQLiteStatement stmt, Banner entity) {
        // The statement is reused between entities, so bindings are cleared first. A null field is
        // then skipped and reads as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes are one based, one more than the column's ordinal, so id goes to 1 and
            // height to 13.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String localizedName = entity.getLocalizedName();
        if (localizedName != null) {
            stmt.bindString(3, localizedName);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }

        String localizedImage = entity.getLocalizedImage();
        if (localizedImage != null) {
            stmt.bindString(6, localizedImage);
        }

        String localizedImageUrl = entity.getLocalizedImageUrl();
        if (localizedImageUrl != null) {
            stmt.bindString(7, localizedImageUrl);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }

        String positionType = entity.getPositionType();
        if (positionType != null) {
            stmt.bindString(9, positionType);
        }

        String positionValue = entity.getPositionValue();
        if (positionValue != null) {
            stmt.bindString(10, positionValue);
        }

        String uRL = entity.getURL();
        if (uRL != null) {
            stmt.bindString(11, uRL);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(12, weight.intValue());
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(13, height.intValue());
        }
    }

    @Override
    public String getKey(Banner entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Banner readEntity(Cursor cursor, int offset) {
        Banner entity = new Banner();
        // Delegates so both readEntity overloads share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Banner entity, int offset) {
        // Offset is the index of the first BANNER column in the cursor, so with an offset of 5 the
        // id is read from column 5 and height from column 17. The isNull checks keep SQL NULL as
        // Java null, including for the boxed weight and height.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalizedName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalizedImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalizedImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPositionType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPositionValue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setURL(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHeight(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column, at the same offset readEntity uses.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected String updateKeyAfterInsert(Banner entity, long rowId) {
        // The key is the banner's own string id, so the SQLite row id from the insert is not used.
        return entity.getId();
    }
}
