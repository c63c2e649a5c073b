package com.jaldavo.sdk.internal

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

/**
 * Resource lookups. Those without a Context read the application context through
 * AppContextHolder; the Fragment forms use the fragment's context, so the fragment must be attached.
 */
object ResourceUtils {

    @JvmStatic
    fun getInstance(): ResourceUtils = this

    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.getInstance().getString(resId)

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = AppContextHolder.getInstance().getString(resId, *args)

    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = AppContextHolder.getInstance().getColor(resId)

    @JvmStatic
    fun getColor(res: Resources, resId: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(res, resId, theme)

    @JvmStatic
    fun getDimension(ctx: Context, resId: Int): Float = ctx.resources.getDimension(resId)

    @JvmStatic
    fun getDimension(fragment: Fragment, resId: Int): Float = getDimension(fragment.requireContext(), resId)

    @JvmStatic
    fun getFloatDimen(ctx: Context, resId: Int): Float = getDimension(ctx, resId)

    @JvmStatic
    fun getFloatDimen(fragment: Fragment, resId: Int): Float = getDimension(fragment, resId)

    @JvmStatic
    fun getDimensionFloat(ctx: Context, resId: Int): Float = getDimension(ctx, resId)

    @JvmStatic
    fun getDimensionPixelSize(ctx: Context, resId: Int): Int = ctx.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimensionPixelSize(fragment: Fragment, resId: Int): Int = getDimensionPixelSize(fragment.requireContext(), resId)

    @JvmStatic
    fun getDimenPixelSize(ctx: Context, resId: Int): Int = getDimensionPixelSize(ctx, resId)

    @JvmStatic
    fun getDimenPixelSize(fragment: Fragment, resId: Int): Int = getDimensionPixelSize(fragment, resId)

    @JvmStatic
    fun getDimensionPixels(fragment: Fragment, resId: Int): Int = getDimensionPixelSize(fragment, resId)

    @JvmStatic
    fun getPixelSize(fragment: Fragment, resId: Int): Int = getDimensionPixelSize(fragment, resId)

    @JvmStatic
    fun getDimen(ctx: Context, resId: Int): Int = getDimensionPixelSize(ctx, resId)

    @JvmStatic
    fun getDimensionPx(ctx: Context, resId: Int): Int = getDimension(ctx, resId).toInt()

    @JvmStatic
    fun dimenPx(fragment: Fragment, resId: Int): Int = getDimension(fragment, resId).toInt()

    /**
     * The dimension in dp, rounded: 48 px at density 3.0 gives 16.
     */
    @JvmStatic
    fun getDimensionDp(ctx: Context, resId: Int): Int =
        Math.round(getDimension(ctx, resId) / ctx.resources.displayMetrics.density)

    /**
     * A float value resource, e.g. an angle.
     */
    @JvmStatic
    fun getFloatResource(fragment: Fragment, resId: Int): Float = ResourcesCompat.getFloat(fragment.resources, resId)

    @JvmStatic
    fun dimenFloat(fragment: Fragment, resId: Int): Float = getFloatResource(fragment, resId)

    @JvmStatic
    fun getInteger(ctx: Context, resId: Int): Int = ctx.resources.getInteger(resId)

    @JvmStatic
    fun getInteger(fragment: Fragment, resId: Int): Int = getInteger(fragment.requireContext(), resId)

    @JvmStatic
    fun getIntegerAsLong(ctx: Context, resId: Int): Long = getInteger(ctx, resId).toLong()

    @JvmStatic
    fun getLong(fragment: Fragment, resId: Int): Long = getInteger(fragment, resId).toLong()

    @JvmStatic
    fun getDrawable(ctx: Context, resId: Int): Drawable = ContextCompat.getDrawable(ctx, resId)!!

    @JvmStatic
    fun getDrawable(fragment: Fragment, resId: Int): Drawable = getDrawable(fragment.requireContext(), resId)

    @JvmStatic
    fun decodeBitmap(ctx: Context, resId: Int): Bitmap = BitmapFactory.decodeResource(ctx.resources, resId)
}
