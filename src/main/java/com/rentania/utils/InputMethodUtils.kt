package com.rentania.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager

object InputMethodUtils {
    @JvmStatic
    fun getInputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
