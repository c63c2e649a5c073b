package com.rentania.utils

import android.widget.TextView
import androidx.annotation.ColorRes

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(AppContext.getInstance().getColor(colorRes))
