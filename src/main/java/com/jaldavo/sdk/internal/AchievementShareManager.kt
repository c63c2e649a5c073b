/*
 * Composites an achievement badge onto a user image, then hands the result to one of three share
 * paths: a social-network upload, a generic file share with a message, or Instagram. Each public
 * method calls buildShareImage, which decodes both URIs, stamps a logo onto the source, draws the
 * badge into its bottom-right corner and saves the bitmap to the cache. The resulting File is
 * nullable, and each share path passes it on unchanged.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri

import com.rentania.utils.sharing.InstagramNotInstalledException

import java.io.File
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import share.ShareLogoDrawer

/**
 * Implementation of share charity event
 */
internal class AchievementShareManager(
    private val context: Context,
    private val socialHelper: com.jaldavo.sdk.internal.SocialNetwork
) : com.jaldavo.sdk.internal.AchievementShareListener {

    override fun shareImage(
        image: Uri,
        achievement: Uri,
    ) {
        val resultImage = buildShareImage(image, achievement)
        socialHelper.uploadImage(resultImage, com.rentania.mpuzzle.android.social.helpers.SocialSource.SHARE)
    }

    override fun shareWithMessage(
        image: Uri,
        achievement: Uri,
        message: String,
    ) {
        val resultImage = buildShareImage(image, achievement)
        com.jaldavo.sdk.internal.ShareHelper.shareFile(
            context,
            message,
            context.getString(com.jaldavo.sdk.internal.StringRes.share_subject),
            resultImage,
        )
    }

    /**
     * The annotation declares the checked exception for Java callers. Nothing here catches it, so
     * anything thrown while sending reaches the caller.
     */
    @Throws(InstagramNotInstalledException::class)
    override fun shareToInstagram(
        image: Uri,
        achievement: Uri,
        message: String,
    ) {
        val resultImage = buildShareImage(image, achievement)
        com.jaldavo.sdk.internal.ShareHelper.sendToInstagram(context, message, resultImage)
    }

    private fun buildShareImage(
        image: Uri,
        achievement: Uri,
    ): File? {
        val sourceImage =
            com.jaldavo.sdk.internal.BitmapLoader.decodeBitmap(
                image,
                sampling = true,
                hqDpi = 1,
            )
        val achievementImage =
            com.jaldavo.sdk.internal.BitmapLoader.decodeBitmap(
                achievement,
                sampling = false,
                hqDpi = 1,
            )

        // If either decode fails, nothing is drawn or saved, and the share methods receive a null
        // file.
        if (sourceImage == null || achievementImage == null) return null

        // The logo is stamped first, so the badge drawn afterwards covers it wherever the two
        // overlap.
        val stampedSourceImage = share.ShareLogoDrawer.stampLogo(sourceImage, context.resources)

        val resultImage =
            overlayAchievement(
                srcBitmap = stampedSourceImage,
                achievementBitmap = achievementImage,
            )

        return com.jaldavo.sdk.internal.ShareHelper.saveToCache(
            context = context,
            prefix = "charity_event",
            image = resultImage,
        )
    }

    /**
     * Draws the badge onto srcBitmap in place and returns that same bitmap. The badge is 14.2% of
     * the source width, keeps its aspect ratio, and sits 15 px from the right and 10 px from the
     * bottom. Example: for a 1000x800 source and a 200x100 badge, the aspect ratio is 0.5, so the
     * badge is 142x71 and destRect is (843, 719, 985, 790). Canvas(srcBitmap) needs a mutable
     * bitmap, or Android throws IllegalStateException.
     */
    private fun overlayAchievement(
        srcBitmap: Bitmap,
        achievementBitmap: Bitmap,
    ): Bitmap {
        val totalWidth = srcBitmap.width
        val totalHeight = srcBitmap.height
        val achWidth = achievementBitmap.width
        val achHeight = achievementBitmap.height
        val srcRect = Rect(0, 0, achWidth, achHeight)
        val aspectRatio = achHeight.toFloat() / achWidth.toFloat()
        val achRealWidth = (0.142 * totalWidth).toInt()
        val achRealHeight = (aspectRatio * achRealWidth).toInt()
        val offset = 15
        val bottomOffset = 10
        val destRect =
            Rect(
                totalWidth - achRealWidth - offset,
                totalHeight - achRealHeight - bottomOffset,
                totalWidth - offset,
                totalHeight - bottomOffset,
            )
        val canvas = Canvas(srcBitmap)
        val paint = Paint()
        paint.apply {
            isAntiAlias = true
            // Bitmap filtering smooths the badge while drawBitmap scales it from srcRect down to
            // destRect.
            isFilterBitmap = true
        }
        canvas.drawBitmap(achievementBitmap, srcRect, destRect, paint)
        // The badge bitmap is recycled here, so callers must not use it after this call.
        achievementBitmap.recycle()
        return srcBitmap
    }
}
