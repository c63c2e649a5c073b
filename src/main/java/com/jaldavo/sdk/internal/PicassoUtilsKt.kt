/*
 * Helpers that load images through the shared Picasso instance into an ImageView from resource
 * ids, files, paths or URIs, some with an optional placeholder and transformation, plus a
 * suspending fetch of a remote bitmap.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun ImageView.loadResourceExt(resourceId: Int) {
    loadResource(resourceId, this)
}

fun ImageView.loadFileExt(file: File) {
    loadFile(file, this)
}

fun ImageView.loadPathExt(path: String) {
    Picasso.get()
        .load(path)
        .into(this)
}

fun loadResource(resourceId: Int, view: ImageView) {
    Picasso.get()
        .load(resourceId)
        .into(view)
}

fun loadFile(file: File, view: ImageView) {
    Picasso.get()
        .load(file)
        .into(view)
}

/**
 * Placeholder and transformation are applied only when non-null; the image is then fit to the
 * view's size and center-cropped.
 */
fun ImageView.loadResourceWithOptions(
    resourceId: Int,
    placeholder: Int? = null,
    transformation: Transformation? = null,
) {
    val picassoCreator = Picasso.get()
        .load(resourceId)

    if (placeholder != null) {
        // The creator is configured in place, so the returned value need not be kept.
        picassoCreator.placeholder(placeholder)
    }

    if (transformation != null) {
        picassoCreator.transform(transformation)
    }

    picassoCreator
        .fit()
        .centerCrop()
        .into(this)
}

fun ImageView.loadUriWithOptions(
    uri: Uri,
    placeholder: Int? = null,
    transformation: Transformation? = null,
) {
    val picassoCreator = Picasso.get()
        .load(uri)

    if (placeholder != null) {
        picassoCreator.placeholder(placeholder)
    }

    if (transformation != null) {
        picassoCreator.transform(transformation)
    }

    picassoCreator
        .fit()
        .centerCrop()
        .into(this)
}

/**
 * Takes a placeholder but no transformation; otherwise the same fit and center-crop flow.
 */
fun ImageView.loadFileWithPlaceholder(
    file: File,
    placeholder: Int? = null
) {
    val creator = Picasso.get().load(file)

    placeholder?.let {
        creator.placeholder(it)
    }

    creator
        .fit()
        .centerCrop()
        .into(this)
}

fun ImageView.loadPathWithOptions(
    path: String,
    placeholder: Int? = null,
    transformation: Transformation? = null,
) {
    // Here fit and centerCrop are set first; every option is recorded on the creator and used once
    // into starts the request.
    val picassoCreator = Picasso.get()
        .load(path)
        .fit()
        .centerCrop()

    if (placeholder != null) {
        picassoCreator.placeholder(placeholder)
    }

    if (transformation != null) {
        picassoCreator.transform(transformation)
    }

    picassoCreator
        .into(this)
}

/**
 * Picasso's blocking get runs on the IO dispatcher so the caller's thread is not held; an
 * exception from get reaches the caller.
 */
suspend fun loadRemoteBitmap(imageUrl: String): Bitmap {
    return withContext(Dispatchers.IO) {
        Picasso.get()
            .load(imageUrl)
            .get()
    }
}
