/*
 * Helpers for reading resources. One turns a drawable resource into a Bitmap directly; the rest
 * forward to the AppContext singleton, as Context extensions, as context-free functions, or as
 * Fragment extensions that obtain the context through requireContext. The JvmName annotations give
 * the two plain dimen functions distinct JVM names, since each would otherwise compile to the same
 * static signature as its Context extension.
 */
package com.rentania.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getBitmapFromDrawable(@DrawableRes resId: Int): Bitmap {
    // Throws rather than returning null when the resource resolves to no drawable.
    val drawable: Drawable = ContextCompat.getDrawable(this, resId) ?: throw IllegalArgumentException("Drawable not found")
    return if (drawable is BitmapDrawable) {
        // Returns the drawable's own bitmap instead of rendering a new one.
        drawable.bitmap
    } else {
        // Other drawables are rendered at their intrinsic size; sizes of -1 or 0, as for drawables
        // with no intrinsic size, are raised to 1 because createBitmap rejects non-positive
        // dimensions.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must cover the whole canvas, or the drawable would draw into an empty or partial
        // area.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}

fun Context.getResBitmap(drawableId: Int): Bitmap {
    return AppContext.getInstance().getBitmap(this, drawableId)
}

fun getResColor(colorId: Int): Int {
    return AppContext.getInstance().getColor(colorId)
}

fun Context.getResDimen(resId: Int): Float {
    return AppContext.getInstance().getDimension(this, resId)
}

fun Context.getResDimenPixel(resId: Int): Int {
    return AppContext.getInstance().getDimensionPixelSize(this, resId)
}

@JvmName("getResDimenOf")
fun getResDimen(context: Context, resId: Int): Float = context.getResDimen(resId)

@JvmName("getResDimenPixelOf")
fun getResDimenPixel(context: Context, resId: Int): Int = context.getResDimenPixel(resId)

fun Context.getResDrawable(drawableId: Int): Drawable {
    return AppContext.getInstance().getDrawable(this, drawableId)
}

fun Context.getResFloat(@IntegerRes integerId: Int): Float {
    return AppContext.getInstance().getFloat(this, integerId)
}

fun Context.getResInteger(@IntegerRes integerId: Int): Int {
    return AppContext.getInstance().getInteger(this, integerId)
}

fun getResQuantityString(pluralId: Int, quantity: Int, vararg args: Any): String {
    return AppContext.getInstance().getQuantityString(pluralId, quantity, *args)
}

fun getResString(resId: Int): String {
    return AppContext.getInstance().getString(resId)
}

/**
 * Each Fragment variant throws IllegalStateException through requireContext when the fragment is
 * not attached.
 */
fun Fragment.getResDimen(resId: Int): Float {
    return requireContext().getResDimen(resId)
}

fun Fragment.getResDimenPixel(resId: Int): Int {
    return requireContext().getResDimenPixel(resId)
}

fun Fragment.getResDrawable(drawableId: Int): Drawable {
    return requireContext().getResDrawable(drawableId)
}

fun Fragment.getResFloat(@IntegerRes integerId: Int): Float {
    return requireContext().getResFloat(integerId)
}

fun Fragment.getResInteger(@IntegerRes integerId: Int): Int {
    return requireContext().getResInteger(integerId)
}


/**
 * Passes the format arguments through to the AppContext string lookup; a call with no arguments
 * resolves to the single-parameter overload instead.
 */
fun getResString(resId: Int, vararg args: Any?): String {
    return AppContext.getInstance().getString(resId, *args)
}
