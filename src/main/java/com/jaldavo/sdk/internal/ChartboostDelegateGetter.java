/*
 * Ignores its arguments and returns whatever delegate is currently registered with the static
 * Chartboost SDK, so the result depends on global SDK state.
 */
package com.jaldavo.sdk.internal;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

public final class ChartboostDelegateGetter implements ArgumentFunction {
    public final BaseRewardedAdHolder holder;

    public ChartboostDelegateGetter(BaseRewardedAdHolder baseRewardedAdHolder) {
        this.holder = baseRewardedAdHolder;
    }

    @Override
    public final Object extractExtraInfo(ArrayList args, CallContext callContext) {
        return Chartboost.getDelegate();
    }
}
