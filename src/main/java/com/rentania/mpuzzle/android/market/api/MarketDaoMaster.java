/*
 * Sets up the local SQLite schema for the market data on top of greenDAO's master class. The
 * static helpers create or drop the Banner, Category, Picture, PriceSchedule and Product tables,
 * and the open helpers call them when Android creates or upgrades the database file. The
 * constructor registers six DAO classes, which builds one DaoConfig per DAO in the inherited
 * daoConfigMap. newSession hands that map to a MarketDaoSession, so a master must be built on an
 * open database before any session exists.
 */
package com.rentania.mpuzzle.android.market.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.market.api.data.BannerDao;
import com.rentania.mpuzzle.android.market.api.data.CategoryDao;
import com.rentania.mpuzzle.android.market.api.data.PictureDao;
import com.rentania.mpuzzle.android.market.api.data.PopularityDao;
import com.rentania.mpuzzle.android.market.api.data.PriceScheduleDao;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class MarketDaoMaster extends AbstractDaoMaster
{
    /**
     * Tied to the app's version code, so every release with a higher code makes SQLiteOpenHelper
     * see a newer schema version and call onUpgrade on the next open.
     */
    public static final int SCHEMA_VERSION = GlobalConstants.VERSION_CODE;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists)
    {
        BannerDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        PriceScheduleDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists)
    {
        BannerDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        PriceScheduleDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
    }
    
    /**
     * onUpgrade is left to subclasses, since SQLiteOpenHelper declares it abstract.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper
    {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs on a brand-new database, where none of these
            // tables can exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper
    {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so a table missing from the old file does not fail the
            // upgrade, then rebuilds through onCreate; all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public MarketDaoMaster(SQLiteDatabase db)
    {
        super(db, SCHEMA_VERSION);
        // Registration order does not matter here; each call adds a DaoConfig keyed by the DAO
        // class, which the session constructor looks up by that same key.
        registerDaoClass(BannerDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(PopularityDao.class);
        registerDaoClass(PriceScheduleDao.class);
        registerDaoClass(ProductDao.class);
    }
    
    public MarketDaoSession newSession()
    {
        // Defaults to a session-wide identity scope, so loading the same key twice in one session
        // returns the same cached entity object.
        return new MarketDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public MarketDaoSession newSession(IdentityScopeType type)
    {
        return new MarketDaoSession(db, type, daoConfigMap);
    }    
}
