/*
 * Pairs a promo action with its settings, plus a finish time and a sync flag, and answers status
 * questions about them. Checks that go through isEmpty tolerate a missing action, while isActive
 * and isRewardAvailable read the action and settings directly, so they need both present.
 */
package app.puzzle.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.promo.PromoExtendedAction;
import app.time.ServerTimeUtils;

import java.io.Serializable;

public class PromoItem implements Serializable
{

    private PromoExtendedAction promoAction;
    private PromoActionSettings settings;

    public long mFinishTime;
    public boolean mIsSynced;

    /**
     * Leaves the action and settings null, so isEmpty is true; mFinishTime stays 0.
     */
    public PromoItem(boolean isSynced)
    {
        mIsSynced = isSynced;
    }

    public PromoItem(PromoExtendedAction action, PromoActionSettings settings)
    {
        this(true);
        promoAction = action;
        this.settings = settings;
    }

    /**
     * Example: with a reward and icon present, a finished time still passes if the action is
     * completed; isEmpty is checked first so the reward test is not reached with a null action.
     */
    public boolean canBeShownWithReward()
    {
        return !isEmpty() && isRewardAvailable() && (!isTimeFinished() || isCompleted());
    }

    @Nullable
    public PromoActionSettings getActionSettings()
    {
        return settings;
    }

    @Nullable
    public PromoExtendedAction getPromoAction()
    {
        return promoAction;
    }

    public boolean isActive()
    {
        return promoAction.isViewed() || promoAction.isStarted();
    }

    public boolean isCompleted()
    {
        return !isEmpty() && promoAction.isCompleted();
    }

    public boolean isEmpty()
    {
        return promoAction == null;
    }

    public boolean isInProgress()
    {
        return !isEmpty() && promoAction.isInProgress();
    }

    public boolean isRewardAvailable()
    {
        return promoAction.getReward() != null && !TextUtils.isEmpty(settings.getRewardSettings().getIconUrl());
    }

    public boolean isStarted()
    {
        return !isEmpty() && promoAction.isStarted();
    }

    public boolean isTimeFinished()
    {
        // With mFinishTime at its default 0, any server time of 0 or more counts as finished.
        return mFinishTime <= ServerTimeUtils.getServerTime();
    }
}
