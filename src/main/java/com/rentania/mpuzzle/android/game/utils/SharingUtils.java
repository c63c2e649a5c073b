/*
 * Saves a rendered puzzle image to the device gallery and shares it through an intent chooser,
 * Instagram or Facebook. saveToGallery builds a file name from the album name and the current
 * time, prepares an empty file in an album folder on external storage, and renders a gallery
 * bitmap via PuzzleContentProvider. It then inserts a MediaStore row and writes the JPEG through
 * the content resolver. Each share path renders a bitmap from the NorsaTia object and turns it
 * into a file with PuzzleContentProvider.getResultFile. That file is then either wrapped in an
 * ACTION_SEND intent or handed to BaseActivity. Methods that take a plain Activity cast it to
 * BaseActivity, so they throw ClassCastException for any other activity.
 */
package com.rentania.mpuzzle.android.game.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.PuzzleContentProvider;
import com.rentania.utils.PuzzleContentProvider.Type;
import com.rentania.utils.ResUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.andengine.util.StreamUtils;

public final class SharingUtils {
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * Storage constants
     */
    private static final String IMAGE_JPEG_MIME_TYPE = "image/jpeg";
    /**
     * The album name comes first and the formatted date second; the date pattern has no colons, so
     * the result can be used as a file name.
     */
    private static final String FILE_NAME_MAGIC_PUZZLE = "%s - %s";
    private static final String PATTERN_OF_DATE = "d MMM yyyy HHmmss";
    private static final String SUFFIX_FILE_NAME = ".jpg";
    private static final CompressFormat COMPRESS_TYPE = CompressFormat.JPEG;
    private static final String ALBUM_NAME = "Magic Puzzles";
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int QUALITY_COMPRESS = 90;

    /**
     * Only the converted gallery bitmap is recycled after writing; the bitmap from
     * createImageBitmap(true) is not recycled here. getImageFile may return null, and
     * saveToGalleryFile handles that case.
     */
    public static void saveToGallery(Context context, NorsaTia norsaTia) {
        String currentDate = new SimpleDateFormat(PATTERN_OF_DATE, Locale.getDefault()).format(Calendar.getInstance().getTime());
        String fileName = String.format(FILE_NAME_MAGIC_PUZZLE, ALBUM_NAME, currentDate);

        Logger.d("Save to galley %s", fileName);

        File imageFile = getImageFile(fileName);
        Bitmap bitmap = norsaTia.createImageBitmap(true);
        Bitmap newBitmap = PuzzleContentProvider.getGalleryBitmap(bitmap, context.getResources());
        saveToGalleryFile(context, newBitmap, fileName, imageFile);

        newBitmap.recycle();
    }

    /**
     * Returns null when external storage is not writable, when an existing file with the same name
     * cannot be deleted, or when creating the file fails or throws. A file with the same name is
     * therefore replaced. The mkdirs result is ignored, so a missing folder only shows up as a
     * failed createNewFile.
     */
    private static File getImageFile(String fileName) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (!externalStorageDirectory.canWrite()) {
            return null;
        }

        File externalDirectory = new File(externalStorageDirectory, ALBUM_NAME);
        externalDirectory.mkdirs();

        File imageFile = new File(externalDirectory, fileName + SUFFIX_FILE_NAME);
        if (imageFile.exists()) {
            boolean deleted = imageFile.delete();
            if (!deleted) {
                return null;
            }
        }

        try {
            boolean isCreatedFile = imageFile.createNewFile();
            if (!isCreatedFile) {
                return null;
            }
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.w(e);
            return null;
        }

        return imageFile;
    }

    private static void saveToGalleryFile(Context context, Bitmap bitmap, String fileName, File imageFile) {

        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
        try {
            ContentValues values = new ContentValues();
            values.put(Media.TITLE, fileName);
            values.put(Media.BUCKET_DISPLAY_NAME, ALBUM_NAME);
            // The bucket id is the album name's hash code, so every image saved here gets the same
            // bucket.
            values.put(Media.BUCKET_ID, ALBUM_NAME.hashCode());
            // MediaStore stores DATE_ADDED in seconds, hence the division of the millisecond clock
            // by 1000.
            values.put(Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(Media.MIME_TYPE, IMAGE_JPEG_MIME_TYPE);

            // The file path goes into DATA only when getImageFile produced a file. Otherwise the
            // row goes to the internal content URI if external storage is not mounted.
            if (imageFile != null && imageFile.exists()) {
                values.put(MediaColumns.DATA, imageFile.getAbsolutePath());
            } else {
                // Fallback to internal storage
                if (!isExternalMounted()) {
                    uri = Images.Media.INTERNAL_CONTENT_URI;
                }
            }

            ContentResolver resolver = context.getContentResolver();
            // The image bytes are written through the URI that insert returns, not straight into
            // imageFile.
            Uri url = resolver.insert(uri, values);
            OutputStream imageOut = null;
            try {
                imageOut = resolver.openOutputStream(url);
                bitmap.compress(COMPRESS_TYPE, QUALITY_COMPRESS, imageOut);
            } finally {
                // Closing in finally releases the stream even if compress throws.
                StreamUtils.close(imageOut);
            }

            Toast.makeText(context, R.string.game_share_gallery_success, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            FabricUtils.logException(e);
            Toast.makeText(context, R.string.game_share_gallery_error, Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isExternalMounted() {
        String storageState = Environment.getExternalStorageState();
        return storageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Decodes the bitmap at bitmapPath and re-exports it with the FACEBOOK_WALL type and a null
     * level. It then posts the resulting file through the activity's social manager with fixed
     * text. If decoding throws an IOException, it only logs and posts nothing.
     */
    public static void shareSocialImageToFacebookWall(Activity activity, String bitmapPath) {
        BaseActivity baseActivity = (BaseActivity) activity;

        Bitmap bmp = null;

        try {
            File f = new File(bitmapPath);
            bmp = Images.Media.getBitmap(baseActivity.getContentResolver(), Uri.fromFile(f));
        } catch (IOException e) {
            FabricUtils.logException(e);
            Logger.e(e);
        }

        if (bmp != null) {
            File file = PuzzleContentProvider.getResultFile(
                    activity,
                    PuzzleContentProvider.Type.FACEBOOK_WALL,
                    bmp,
                    null,
                    false
            );
            baseActivity.getSocialManager().postToFacebookWall(
                    "I have created a custom puzzle! Try it out!",
                    "Play Magic Jigsaw Puzzles",
                    "MAGIC JIGSAW PUZZLES",
                    "https://www.publisher-site.example/promo/app/",
                    file.getPath()
            );
        }
    }

    /**
     * Uses the MAIL result type and an intent without a package, so the chooser lists every app
     * that accepts an image share.
     */
    public static void shareMore(BaseActivity activity, NorsaTia norsaTia, DifficultyLevel level, boolean isGame) {
        Intent intent = getShareIntent(activity, norsaTia, level, isGame, PuzzleContentProvider.Type.MAIL, null);
        showShareChooser(activity, intent);
    }

    /**
     * No intent is built here; the file is handed to BaseActivity.shareImage under the key
     * "facebook".
     */
    public static void shareFacebook(Activity activity, NorsaTia norsaTia, DifficultyLevel level, boolean isGame) {
        File file = getResultFile(activity, Type.FACEBOOK, norsaTia, level, isGame);
        ((BaseActivity) activity).shareImage("facebook", file);
    }

    /**
     * The share intent is limited to the Instagram package. If no activity resolves it,
     * InstagramNotInstalledException is thrown so the caller can react, and no chooser is shown.
     */
    public static void shareInstagram(BaseActivity activity, NorsaTia norsaTia, DifficultyLevel level, boolean isGame) throws InstagramNotInstalledException {
        final Intent intent = getShareIntent(activity, norsaTia, level, isGame, PuzzleContentProvider.Type.INSTAGRAM, INSTAGRAM_PACKAGE);
        if (canHandleIntent(intent)) {
            showShareChooser(activity, intent);
        } else {
            throw new InstagramNotInstalledException();
        }
    }

    /**
     * Asks the package manager for activities matching the intent with no flags; one or more
     * matches counts as handled.
     */
    private static boolean canHandleIntent(Intent intent) {
        return ResUtils.getInstance()
                .getAppContext()
                .getPackageManager().
                        queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * The file is exposed as a content URI from IntentUtils, not as a raw file path. Share text
     * and subject come from string resources, and the target package is set only when packageName
     * is non-empty.
     */
    private static Intent getShareIntent(BaseActivity activity, NorsaTia norsaTia, DifficultyLevel level, boolean isGame, Type type, @Nullable String packageName) {
        File file = getResultFile(activity, type, norsaTia, level, isGame);

        Uri uri = IntentUtils.getFileContentUri(activity, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(IMAGE_MIME_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_subject));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        return intent;
    }

    private static void showShareChooser(Context context, Intent intent) {
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
    }

    /**
     * Uses the no-argument createImageBitmap, unlike the gallery path, which calls
     * createImageBitmap(true).
     */
    private static File getResultFile(Context context, Type type, NorsaTia norsaTia, DifficultyLevel level, boolean isGame) {
        Bitmap bitmap = norsaTia.createImageBitmap();
        return PuzzleContentProvider.getResultFile(context, type, bitmap, level, isGame);
    }
}
