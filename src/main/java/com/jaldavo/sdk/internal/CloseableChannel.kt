/*
 * Marks an MvpView that receives CloseableChannelEvent values and adds no members of its own.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

internal interface CloseableChannel : MvpView<CloseableChannelEvent>
