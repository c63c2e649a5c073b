/*
 * View contract joining screen-event, MoneyboxOfferView value and report listeners with a nullable
 * data-provider setter and an icon-holder toggle.
 */
package com.jaldavo.sdk.internal

internal interface DataBindableView : ScreenEventListener, ValueListener<MoneyboxOfferView>, ReportProvider {
    fun setDataProvider(dataProvider: DataProvider?)

    fun setIconsHolderEnabled(isIconsHolderEnabled: Boolean)
}
