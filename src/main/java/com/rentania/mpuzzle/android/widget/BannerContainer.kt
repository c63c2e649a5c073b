package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The game screen's banner slot (game_screen.xml, id banner): the banner ad view is added into it. */
class BannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
