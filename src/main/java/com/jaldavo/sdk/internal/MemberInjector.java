package com.jaldavo.sdk.internal;

public final class MemberInjector<P extends Presenter<? extends BaseView>> {
    public static <P extends Presenter<? extends BaseView>> void assignRef(GiftBaseFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
    }
}
