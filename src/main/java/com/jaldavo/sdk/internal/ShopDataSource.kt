package com.jaldavo.sdk.internal

/**
 * Adds nothing beyond BaseView parameterised with HelpPageView.
 */
public interface ShopDataSource : BaseView<HelpPageView>
