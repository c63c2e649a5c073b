/*
 * Context and Resources helpers for loading drawables, checking a permission and finding a
 * lifecycle. The XML loader parses the resource up to its first element before it loads the
 * drawable through the Resources variant, using the context theme. Both getDrawableOrThrow
 * variants turn a null from their loader into an IllegalStateException that names the ID.
 * findLifecycle walks down the chain of wrapped contexts until it finds a lifecycle provider.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// Makes sure the resource is an XML file with a start tag before loading it as a drawable.
@Throws(IOException::class, XmlPullParserException::class)
internal fun Context.loadXmlDrawable(resources: Resources, @DrawableRes resId: Int): Drawable {
    val parser = resources.getXml(resId)
    try {
        var type = parser.next()
        // This skips every event that is not an element, stopping at the first start tag or at the
        // end of the document.
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            type = parser.next()
        }
        if (type != XmlPullParser.START_TAG) {
            throw XmlPullParserException("No start tag found.")
        }
    } finally {
        // The parser is closed on both paths, including when the no-start-tag exception is thrown.
        parser.close()
    }
    // The drawable is loaded apart from the parser used for the check, with this context's theme.
    return resources.getDrawableOrThrow(resId, theme)
}

internal fun Resources.getDrawableOrThrow(
    @DrawableRes
    resId: Int, theme: Resources.Theme?
): Drawable {
    return checkNotNull(ResourceDrawableLoader.getDrawable(this, resId, theme)) {
        "Invalid resource ID: $resId"
    }
}

internal fun Context.getDrawableOrThrow(@DrawableRes resId: Int): Drawable {
    return checkNotNull(DrawableLoader.getDrawable(this, resId)) {
        "Invalid resource ID: $resId"
    }
}

internal fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

internal fun Context?.findLifecycle(): Lifecycle? {
    var context = this
    while (context != null) {
        // Wrappers are unwrapped through baseContext. Any other context without a lifecycle ends
        // the search with null, and so does a null receiver.
        when (context) {
            is LifecycleProvider -> return context.lifecycle
            is ContextWrapper -> context = context.baseContext
            else -> return null
        }
    }
    return null
}
