/*
 * Declares a hook for handing a DaoSession to an object.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;

public interface SessionConteiner {
	public void __setDaoSession(DaoSession daoSession);
}
