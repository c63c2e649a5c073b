/*
 * Wraps Picasso so images from URLs, resource ids, files and URIs load into ImageViews, or in one
 * case into a Bitmap. Every call goes through the shared Picasso.get() instance, and into(view)
 * loads without blocking the caller. The crop variants size the image to the view with fit() and
 * centerCrop(). They add a placeholder or a transformation only when one is passed.
 */
package com.rentania.utils

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * get() loads synchronously and blocks, so it runs on the IO dispatcher; load failures come out as
 * exceptions thrown from this suspend call.
 */
suspend fun loadRemoteBitmap(imageUrl: String): Bitmap = withContext(Dispatchers.IO) {
    Picasso.get().load(imageUrl).get()
}

fun loadAsync(resourceId: Int, imageView: ImageView) {
    Picasso.get().load(resourceId).into(imageView)
}

fun ImageView.loadAsync(resourceId: Int) {
    loadAsync(resourceId, this)
}


fun loadAsync(file: File, imageView: ImageView) {
    Picasso.get().load(file).into(imageView)
}

fun ImageView.loadAsync(file: File) {
    loadAsync(file, this)
}

fun ImageView.loadAsync(path: String) = Picasso.get().load(path).into(this)

/**
 * fit() defers decoding until the view has a measured size, so the request completes only once the
 * view is laid out.
 */
fun ImageView.loadAsyncCrop(path: String, @DrawableRes placeholderRes: Int? = null, transformation: Transformation? = null) {
    Picasso.get().load(path).fit().centerCrop()
            .apply {
                if (placeholderRes != null) placeholder(placeholderRes)
                if (transformation != null) transform(transformation)
            }.into(this)
}

fun ImageView.loadAsyncCrop(resourceId: Int, @DrawableRes placeholderRes: Int? = null, transformation: Transformation? = null) {
    Picasso.get().load(resourceId)
            .apply {
                if (placeholderRes != null) placeholder(placeholderRes)
                if (transformation != null) transform(transformation)
            }.fit().centerCrop().into(this)
}

/**
 * Unlike the other crop variants, this one takes no transformation.
 */
fun ImageView.loadAsyncCrop(file: File, @DrawableRes placeholderRes: Int? = null) {
    Picasso.get().load(file)
            .apply {
                if (placeholderRes != null) placeholder(placeholderRes)
            }.fit().centerCrop().into(this)
}

fun ImageView.loadAsyncCrop(uri: Uri, @DrawableRes placeholderRes: Int? = null, transformation: Transformation? = null) {
    Picasso.get().load(uri)
            .apply {
                if (placeholderRes != null) placeholder(placeholderRes)
                if (transformation != null) transform(transformation)
            }.fit().centerCrop().into(this)
}
