package com.jaldavo.sdk.internal

/**
 * Adds no members beyond ViewCallbacks3 typed with FocusDialogView.
 */
interface RewardConversionView : ViewCallbacks3<FocusDialogView>
