package com.rentania.mpuzzle.android.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the shop database: knows the schema version and every DAO class, creates and drops
 * their tables and opens sessions (see DaoSession).
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FeaturedDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        NotificationProductsSetDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        PriceScheduleDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ProductBundleDao.createTable(db, ifNotExists);
        PurchasedStateDao.createTable(db, ifNotExists);
        ShopPriceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FeaturedDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        NotificationProductsSetDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        PriceScheduleDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ProductBundleDao.dropTable(db, ifExists);
        PurchasedStateDao.dropTable(db, ifExists);
        ShopPriceDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FeaturedDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(NotificationProductsSetDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(PriceScheduleDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ProductBundleDao.class);
        registerDaoClass(PurchasedStateDao.class);
        registerDaoClass(ShopPriceDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
