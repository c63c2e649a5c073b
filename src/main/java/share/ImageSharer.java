package share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.sharing.InstagramNotInstalledException;

import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Класс, обрабатывает сохранение и шеринг картинок
 */
public final class ImageSharer {

    /**
     * Used only from API 29 on, through RELATIVE_PATH. Older versions reach the same folder
     * through createGalleryFile.
     */
    private static final String galleryPath =
            Environment.DIRECTORY_PICTURES + File.separator + "Magic Puzzles";
    private static final Bitmap.CompressFormat jpegFormat = Bitmap.CompressFormat.JPEG;

    /**
     * The lowercased name becomes part of the cache file name, e.g. FACEBOOK_WALL gives
     * "mp_facebook_wall.jpg".
     */
    private enum ShareTarget {
        FACEBOOK_WALL, FACEBOOK, INSTAGRAM, MORE
    }

    /**
     * Validate if intent can be handled
     * @param intent Intent to be validated
     * @return True if intent can be handled, otherwise return false
     */
    private static boolean isActivityAvailable(Intent intent) {
        Context context = AppContext.getInstance().getAppContext();
        // With flags 0 the query is not limited to default-category activities, so any resolving
        // activity counts.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }

    /**
     * Create a file for saving image to gallery
     * @param fileName Name of the file
     * @return Created file
     * @throws IOException If file not created
     */
    @NotNull
    private static File createGalleryFile(final String fileName) throws IOException {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Magic Puzzles");
        // The result of mkdirs is ignored, so an existing folder is not an error.
        directory.mkdirs();

        File result = new File(directory, fileName);
        // createNewFile returns false without throwing when the file exists, so a leftover file of
        // the same name is reused.
        result.createNewFile();

        return result;
    }

    /**
     * Delete image file from gallery
     * @param context Context
     * @param contentUri Content uri of the images
     * @param fileName Name of the file
     * @return Number of deleted rows
     */
    private static int deleteGalleryImage(final Context context, final Uri contentUri, final String fileName) {
        ContentResolver resolver = context.getContentResolver();
        // Removes every row with this display name, not only the first, and returns how many were
        // removed.
        return resolver.delete(
                contentUri,
                MediaStore.Images.Media.DISPLAY_NAME + "=?",
                new String[] { fileName }
        );
    }

    /**
     * Try find image file in gallery
     * @param context Context
     * @param contentUri Content uri of the images
     * @param fileName Name of the file
     * @return File if exists in gallery, else null
     */
    private static File findGalleryFile(final Context context, final Uri contentUri, final String fileName) {
        File result = null;

        ContentResolver resolver = context.getContentResolver();
        // Column order matters: index 0 below is DATA and index 1 is DISPLAY_NAME.
        String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
        String where = MediaStore.Images.Media.DISPLAY_NAME + "=?";

        try (Cursor cursor = resolver.query(contentUri, projection, where, new String[] { fileName }, null)) {
            // Only the first matching row is used. A null cursor or no match leaves the result
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                String filePath = cursor.getString(0);
                String displayName = cursor.getString(1);

                result = new File(filePath);
            }
        }

        return result;
    }

    private static String getSaveFileName() {
        return AppContext.getInstance().getString(StringResourceIds.media_file_save_name);
    }

    private static String buildFileName(final Puzzle puzzle, final String extension) {
        // For example, save name "puzzle", id 42 and ".jpg" give "puzzle_42.jpg". The same puzzle
        // always maps to the same name, which saveToGallery relies on to replace older saves.
        return String.format("%s_%s%s", getSaveFileName(), puzzle.getId(), extension);
    }

    /**
     * Creates a file object for sharing the puzzle.
     *
     * @param puzzle puzzle for which you want to create a file for sharing
     * @return created file, or null if something went wrong
     */
    @Nullable
    private static File createShareImageFile(final Context context, final ShareTarget shareTarget, final Puzzle puzzle) {
        Bitmap currentImage = puzzle.createGameImageBitmap(true);
        if (currentImage == null) {
            return null;
        }
        return getResultFile(context, shareTarget, currentImage);
    }

    @Nullable
    public static File getResultFile(final Context context, final ShareTarget shareTarget, Bitmap bitmap) {
        if (shareTarget == ShareTarget.FACEBOOK_WALL) {
            // The wall target uses the framed post layout; every other target gets the logo
            // overlay.
            bitmap = getSocialBitmapType2(bitmap, context.getResources());
        } else {
            bitmap = ShareLogoDrawer.getLogoBitmap(bitmap, context.getResources());
        }
        // Each target writes to one fixed cache name, so a new share overwrites that target's
        // previous file.
        return getResultFile(context, shareTarget.name().toLowerCase(), bitmap);
    }

    /**
     * The result takes the size of the post_user_puzzle drawable. The source is scaled by height
     * only: a 600 px frame and a 1200 px tall image give 0.5. Extra width is cut off at the right,
     * and a narrower image leaves the rest transparent under the frame.
     */
    public static Bitmap getSocialBitmapType2(Bitmap bmp, Resources resources) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        BitmapFactory.decodeResource(resources, DrawableResourceIds.post_user_puzzle, bmOptions);

        int height = bmOptions.outHeight;
        int width = bmOptions.outWidth;
        Bitmap resultImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultImage);
        Paint paint = new Paint();

        float imageScale = (float) height / (float) bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(imageScale, imageScale);

        canvas.drawBitmap(bmp, matrix, paint);
        // bmp is recycled here, so the caller's bitmap must not be used after this call.
        bmp.recycle();

        Bitmap mask = BitmapFactory.decodeResource(resources, DrawableResourceIds.post_user_puzzle);
        canvas.drawBitmap(mask, 0, 0, paint);
        mask.recycle();

        return resultImage;
    }

    /**
     * Builds an intent for sharing the specified plot and file.
     *
     * @param caption information about the file
     * @param subject subject
     * @param file file to attach; if null, no file is attached
     * @param packageName if NULL or empty, then the recipient will be selected by the user, otherwise - recipient package name
     * @return prepared intent
     */
    private static Intent buildShareIntent(final Context context, @Nullable final String caption, @Nullable final String subject, @Nullable final File file, @Nullable final String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, caption);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        intent.setType("text/*");
        if(file != null) {
            intent.putExtra(Intent.EXTRA_STREAM, IntentUtils.getFileContentUri(context, file));
            intent.setType("image/*");
        }

        // An empty package name is treated like null and leaves the choice to the user.
        if(packageName != null && !packageName.isEmpty())
            intent.setPackage(packageName);

        return intent;
    }

    /**
     * @return true if external storage is mounted
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Paste the picture into the gallery
     *
     * @param bitmap image
     */
    private static void insertIntoGallery(final Context context, final Bitmap bitmap, final String fileName) {
        Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.TITLE, fileName);

            // DATE_ADDED is in seconds, hence the division of the millisecond clock.
            final long now = System.currentTimeMillis() / 1000;
            values.put(MediaStore.Images.Media.DATE_ADDED, now);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // From API 29 the media store places the file from RELATIVE_PATH. Earlier versions
            // need a real path in DATA, so the file is created first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, galleryPath);
            } else {
                File galleryFile = createGalleryFile(fileName);
                values.put(MediaStore.Images.Media.DATA, galleryFile.getAbsolutePath());
            }

            Uri contentUri;

            if(isExternalStorageMounted())
                contentUri = mediaContentUri;
            else
                contentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;

            ContentResolver resolver = context.getContentResolver();

            Uri url = resolver.insert(contentUri, values);

            OutputStream imageOut = resolver.openOutputStream(url);
            try {
                // JPEG at quality 90; the stream is closed in every case.
                bitmap.compress(jpegFormat, 90, imageOut);
            } finally {
                StreamUtils.close(imageOut);
            }

            Toast.makeText(context, StringResourceIds.game_share_gallery_success, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CrashLogger.logException(e);
            Toast.makeText(context, StringResourceIds.game_share_gallery_error, Toast.LENGTH_LONG).show();
        }
    }

    private static void startShareChooser(final Context context, final Intent sendIntent) {
        context.startActivity(Intent.createChooser(sendIntent, context.getString(StringResourceIds.share_title)));
    }

    /**
     * Save puzzle in gallery on device.
     *
     * @param puzzle puzzle which you want to save
     */
    public static synchronized void saveToGallery(final Puzzle puzzle) {
        // synchronized serialises lookup, delete and insert, so two saves of the same puzzle
        // cannot interleave.
        Context context = AppContext.getInstance().getAppContext();
        String fileName = buildFileName(puzzle, ".jpg");
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        File file = findGalleryFile(context, contentUri, fileName);
        // Deletes the existing entry first, so a repeated save replaces it instead of adding a
        // second image of the same name.
        if (file != null && file.exists()) {
            deleteGalleryImage(context, contentUri, fileName);
        }

        Bitmap currentImage = puzzle.createGameImageBitmap(true);
        if(currentImage != null) {
            currentImage = ShareLogoDrawer.getLogoBitmap(currentImage, context.getResources());
            ImageSharer.insertIntoGallery(context, currentImage, fileName);
            // The bitmap returned by getLogoBitmap is recycled after it is written to the gallery.
            currentImage.recycle();
        }
    }

    public static void shareFacebook(final Context context, final Puzzle puzzle, final SocialNetwork network) {
        File shareFile = createShareImageFile(context, ShareTarget.FACEBOOK, puzzle);
        if(shareFile != null)
            network.shareImage(shareFile, SocialSource.SHARE);
    }

    public static void shareInstagram(final BaseActivity activity, final Puzzle puzzle) throws InstagramNotInstalledException {
        File shareFile = createShareImageFile(activity, ShareTarget.INSTAGRAM, puzzle);
        if (shareFile == null)
            throw new InstagramNotInstalledException();

        String caption = activity.getString(StringResourceIds.share_text);
        shareInstagram(activity, caption, shareFile);
    }

    public static void shareMore(final Context context, final Puzzle puzzle) {
        File shareFile = createShareImageFile(context, ShareTarget.MORE, puzzle);
        if (shareFile != null) {
            String caption = context.getString(StringResourceIds.share_text);
            String subject = context.getString(StringResourceIds.share_subject);
            shareMore(context, caption, subject, shareFile);
        }
    }

    /**
     * Share picture by path
     *
     * @param imagePath path of image
     */
    public static void shareSocialImageToFacebookWall(final Activity activity, final String imagePath, final SocialNetwork network) {
        Bitmap bm = null;
        BaseActivity baseActivity = (BaseActivity) activity;
        try {
            File imgFile = new  File(imagePath);
            Uri imagePathUri = Uri.fromFile(imgFile);
            bm = MediaStore.Images.Media.getBitmap(baseActivity.getContentResolver(), imagePathUri);
        } catch (IOException e) {
            CrashLogger.logException(e);
            Timber.e(e);
        }

        // On a read error bm stays null and nothing is shared.
        if (bm != null) {
            File shareFile = getResultFile(activity, ShareTarget.FACEBOOK_WALL, bm);
            if (shareFile != null)
                network.shareImage(shareFile, SocialSource.SOCIAL);
        }
    }

    /**
     * Saves the bitmap to the external cache directory and returns the file
     * @param bitmap source of image
     * @return saved file, or null if writing or compression failed
     */
    @Nullable
    public static File getResultFile(final Context context, final String prefix, final Bitmap bitmap) {
        File file = null;
        try {
            // For example, prefix "more" gives "mp_more.jpg" in the external cache directory.
            String localSaveName =  "mp_" + prefix + ".jpg";
            file = new File(context.getExternalCacheDir(), localSaveName);

            FileOutputStream tmpFile = new FileOutputStream(file);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, tmpFile);
            tmpFile.close();
            // The passed bitmap is recycled whether or not compression succeeded. On failure the
            // partial file is deleted and null is returned.
            bitmap.recycle();
            if (!isSuccess) {
                file.delete();
                file = null;
            }
        } catch (IOException e) {
            Timber.e(e);
            bitmap.recycle();
            file = null;
        }

        return file;
    }

    /**
     * Shares image with instagram
     * @param context Activity to return to after sharing
     * @param caption Text information about the shared file
     * @param file File to be shared
     */
    public static void shareInstagram(final Context context, final String caption, final File file) throws InstagramNotInstalledException {
        Intent intent = buildShareIntent(context, caption, null, file, "com.instagram.android");
        // Checked before starting, so a missing target app is reported through the checked
        // exception rather than an empty chooser.
        if(!isActivityAvailable(intent)) {
            throw new InstagramNotInstalledException();
        }

        startShareChooser(context, intent);
    }

    /**
     * Displays a sharing dialog to choose where to send an image
     * @param context Activity to return to after sharing
     * @param caption Information about the shared file
     * @param subject Subject
     * @param file File what u want to share
     */
    public static void shareMore(final Context context, final String caption, final String subject, final File file) {
        Intent intent = buildShareIntent(context, caption, subject, file, null);
        startShareChooser(context, intent);
    }
}
