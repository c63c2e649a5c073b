/*
 * Member injector that assigns a ServerAdPopupPresenter to the presenter field of a
 * ServerAdPopupFragment.
 */
package com.jaldavo.sdk.internal;

public final class ServerAdPopupFragmentInjector {
    public static void injectManagers(ServerAdPopupFragment bWServerItemView, ServerAdPopupPresenter bWServerItemPresenter) {
        bWServerItemView.presenter = bWServerItemPresenter;
    }
}
