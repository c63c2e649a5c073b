/*
 * Members injection for FacebookConnectDialog: each method writes one dependency directly into the
 * dialog's loginSource or logoutSource field.
 */
package com.jaldavo.sdk.internal;

public final class PresenterInjector {
    public static void injectFirstDependency(FacebookConnectDialog target, AnalyticsManager loginSource) {
        target.loginSource = loginSource;
    }

    public static void injectSecondDependency(FacebookConnectDialog target, SocialNetwork logoutSource) {
        target.logoutSource = logoutSource;
    }
}
