/*
 * A notification that carries a native ad model instead of puzzles. The model is set after
 * construction through setModel and stays null until then, and getPuzzles always returns null.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.mpuzzle.android.entities.Notification;

import net.pubnative.mediation.request.model.PubnativeAdModel;

public class NativeNotification extends Notification
{
    PubnativeAdModel mModel;

    /**
     * Protected, so instances are made only by subclasses or code in this package.
     */
    protected NativeNotification()
    {
    }

    public void setModel(PubnativeAdModel model)
    {
        mModel = model;
    }

    public PubnativeAdModel getModel()
    {
        return mModel;
    }

    @Override
    public Object getPuzzles()
    {
        return null;
    }
}
