package com.jaldavo.sdk.internal

/**
 * Adds no members beyond BaseView typed with FocusDialogView.
 */
interface RewardConversionView : BaseView<FocusDialogView>
