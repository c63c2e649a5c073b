/*
 * Holds a single NotificationDao built the same way as the market session: the DaoConfig for
 * NotificationDao is cloned from the given map, its identity scope is started with the chosen
 * type, and the DAO is built on that clone. clear() empties only that one cache.
 */
package com.rentania.mpuzzle.android.market.api;

import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.market.api.data.NotificationDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class NotificationDaoSession extends AbstractDaoSession
{
    private final DaoConfig mMessageDaoConfig;
    private final NotificationDao mMessageDao;

    public NotificationDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);
        
        // The map must contain NotificationDao.class, or get returns null and clone throws a
        // NullPointerException.
        mMessageDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        mMessageDaoConfig.initIdentityScope(type);

        mMessageDao = new NotificationDao(mMessageDaoConfig, this);
    }
    
    public void clear()
    {
        mMessageDaoConfig.getIdentityScope().clear();
    }

    public NotificationDao getMessageDao()
    {
        return mMessageDao;
    }

}
