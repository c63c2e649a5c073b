package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ResourceLayouts {
    public static int fragment_subscription_charity = com.jaldavo.sdk.internal.R.layout.fragment_subscription_charity;

    public static int fragment_subscription_new = com.jaldavo.sdk.internal.R.layout.fragment_subscription_new;

    public static int fragment_subscription_new_plans = com.jaldavo.sdk.internal.R.layout.fragment_subscription_new_plans;

    public static int subscription_description_item = com.jaldavo.sdk.internal.R.layout.subscription_description_item;
}
