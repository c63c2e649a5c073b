/*
 * Builds a shareable picture by passing a source image through ShareLogoDrawer and then drawing an
 * achievement badge into its bottom-right corner. The result is saved to a file through
 * ImageSharer. Each of the three share methods first calls createShareFile, which decodes both
 * URIs, draws the logo and the watermark, and saves the file. The file then goes to one of three
 * places: ImageSharer's general share, the SocialNetwork helper, or ImageSharer's Instagram share.
 */
package com.rentania.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.utils.ImageUtils
import com.rentania.utils.sharing.InstagramNotInstalledException
import java.io.File
import share.ImageSharer
import share.ShareLogoDrawer

class AchievementSharer(private val context: Context, private val socialHelper: SocialNetwork) : ShareView {
    private fun drawWatermark(srcBitmap: Bitmap, achievementBitmap: Bitmap): Bitmap {
        val width = srcBitmap.width
        val height = srcBitmap.height
        val rect = Rect(0, 0, achievementBitmap.width, achievementBitmap.height)
        // k is the badge's height-to-width ratio, so its scaled height keeps the badge's
        // proportions. For example, a 1000 px wide source gives watermarkWidth 142. A 200x100
        // badge gives k 0.5 and a height of 71, so rect2 spans x 843 to 985 and ends 10 px above
        // the bottom.
        val k = achievementBitmap.height.toFloat() / achievementBitmap.width.toFloat()
        val watermarkWidth = (0.142 * width).toInt()
        val rect2 = Rect(
            width - watermarkWidth - SHARING_OFFSET,
            height - (watermarkWidth * k).toInt() - 10,
            width - SHARING_OFFSET,
            height - 10
        )

        // Canvas draws into srcBitmap in place, so that bitmap must be mutable or Android's Canvas
        // constructor throws.
        val canvas = Canvas(srcBitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        canvas.drawBitmap(achievementBitmap, rect, rect2, paint)
        // The badge bitmap is recycled here, so callers must not use it after this method returns.
        achievementBitmap.recycle()
        return srcBitmap
    }

    private fun createShareFile(image: Uri, achievement: Uri): File? {
        val sourceBM = ImageUtils.createBitmap(image, true, 1)
        val achievementBM =
            ImageUtils.createBitmap(achievement, false, 1)
        // If either URI fails to decode, the method returns null without drawing anything, and the
        // share methods pass that null on.
        if (sourceBM == null || achievementBM == null) {
            return null
        }
        val logo: Bitmap = ShareLogoDrawer.getLogoBitmap(sourceBM, context.resources)
        val shareBmp = drawWatermark(logo, achievementBM)
        val prefix = "charity_event"
        return ImageSharer.getResultFile(context, prefix, shareBmp)
    }

    override fun share(image: Uri, achievement: Uri, message: String) {
        val shareFile = createShareFile(image, achievement)
        ImageSharer.shareMore(
            context, message, context.getString(StringResourceIds.share_subject), shareFile
        )
    }

    override fun shareFacebook(image: Uri, achievement: Uri) {
        val shareFile = createShareFile(image, achievement)
        socialHelper.shareImage(shareFile, SocialSource.SHARE)
    }

    /**
     * Nothing in this class catches the declared exception, so it reaches the caller unchanged.
     */
    @Throws(InstagramNotInstalledException::class)
    override fun shareInstagram(image: Uri, achievement: Uri, message: String) {
        val shareFile = createShareFile(image, achievement)
        ImageSharer.shareInstagram(context, message, shareFile)
    }

    companion object {
        /**
         * Horizontal margin in pixels from the right edge; the bottom margin is a fixed 10.
         */
        private const val SHARING_OFFSET = 15
    }
}
