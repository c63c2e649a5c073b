/*
 * Kotlin extensions for Android views: size, scale, text colour, bitmap loading, soft keyboard,
 * click listeners and pre-draw callbacks. JvmName exposes them to Java as static methods of
 * ViewExtensionsKt.
 */
@file:JvmName("ViewExtensionsKt")

package com.rentania.utils

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.io.File

fun View.setSize(w: Int, h: Int) {
    // A view without layout params gets plain ViewGroup.LayoutParams. Reassigning the params, even
    // when mutated in place, makes the view request a new layout.
    val layoutParams = layoutParams ?: ViewGroup.LayoutParams(w, h)
    layoutParams.apply {
        width = w
        height = h
    }
    this.layoutParams = layoutParams
}

fun TextView.setTextColorRes(colorRes: Int) = setTextColor(AppContext.getInstance().getColor(colorRes))

fun View.setScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

fun ImageView.setImageBitmap(file: File) {
    // BitmapFactory.decodeFile returns null for an unreadable file, which clears the image.
    setImageBitmap(BitmapFactory.decodeFile(file.path))
}

fun View.setOnClickListener(lister: () -> Unit) {
    setOnClickListener {
        lister()
    }
}

fun EditText.showSoftInput(
    flags: Int = 0
) {
    InputMethodUtils.getInputMethodManager(context)
        .showSoftInput(this, flags)
}

@JvmOverloads
fun View.setSingleOnClickListener(
    clickInterval: Int = 1000,
    onSingleClick: (View) -> Unit
) {
    setOnClickListener(
        DebouncedClickListener(clickInterval) {
            onSingleClick(it)
        }
    )
}

fun View.runOnPreDraw(callback: Action) {
    ViewUtils2.runOnPreDraw(this, callback)
}

/**
 * Integer division truncates, so a width of 101 gives 50.
 */
val View.halfWidth: Int
	get() = width / 2

val View.halfHeight: Int
	get() = height / 2

val View.widthHalf: Int
    get() = width / 2

val View.heightHalf: Int
    get() = height / 2
