/*
 * Turns a puzzle image into a JPEG and either saves it to the device gallery or hands it to
 * another app. Sharing goes through prepareShareFile, which frames the image for a Facebook wall
 * post or stamps a logo otherwise, then writes it to the external cache as mp_<target>.jpg. That
 * file goes either to SocialNetwork.uploadImage or into an ACTION_SEND intent shown in a chooser.
 * Saving to the gallery first drops any MediaStore entry with the same name, then inserts a new
 * one. saveToCache recycles the bitmap it writes and addFrame recycles its source, so callers must
 * not reuse those bitmaps.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.utils.sharing.InstagramNotInstalledException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;
import share.ShareLogoDrawer;

public final class ShareHelper {
    /**
     * Used only for gallery inserts; saveToCache sets JPEG itself.
     */
    private static final Bitmap.CompressFormat IMAGE_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Used as RELATIVE_PATH on Android 10 and later; createImageFile builds the same folder under
     * the public Pictures directory for older versions.
     */
    private static final String ALBUM_PATH =
            Environment.DIRECTORY_PICTURES + File.separator + "Magic Puzzles";

    /**
     * True when at least one installed activity can take the intent; sendToInstagram uses this to
     * detect the Instagram app.
     */
    private static boolean canResolveIntent(Intent intent) {
        return AppContextHolder.getInstance().getContext().getPackageManager()
                .queryIntentActivities(intent, 0).size() > 0;
    }

    @NotNull
    private static File createImageFile(String fileName) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Magic Puzzles");
        dir.mkdirs();
        File file = new File(dir, fileName);
        file.createNewFile();
        return file;
    }

    /**
     * Matches rows by display name only, within the given content URI, and returns how many rows
     * went.
     */
    private static int deleteImage(Context context, Uri uri, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        return resolver.delete(uri, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{fileName});
    }

    /**
     * Returns a File for the DATA path of the first matching row, or null when the query gives no
     * cursor or no rows.
     */
    private static File findImageFile(Context context, Uri contentUri,
            String fileName) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        String where = MediaStore.MediaColumns.DISPLAY_NAME + "=?";
        File resultFile = null;
        try (Cursor cursor = resolver.query(contentUri, projection, where, new String[]{fileName}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                cursor.getString(1);
                resultFile = new File(path);
            }
        }
        return resultFile;
    }

    private static String getSaveName() {
        return AppContextHolder.getInstance().getString(StringRes.media_file_save_name);
    }

    /**
     * Save name, underscore, puzzle id, then the suffix; a save name "X", id 42 and ".jpg" give
     * "X_42.jpg", so every save of one puzzle uses one name.
     */
    private static String buildFileName(NorsaTia puzzle, String suffix) {
        return String.format("%s_%s%s", getSaveName(), puzzle.getId(), suffix);
    }

    @Nullable
    public static File prepareShareFile(Context context, ShareTarget target,
            Bitmap bitmap) {
        Bitmap processed = target == ShareTarget.FACEBOOK_WALL
                ? addFrame(bitmap, context.getResources())
                : ShareLogoDrawer.stampLogo(bitmap, context.getResources());
        return saveToCache(context, target.name().toLowerCase(), processed);
    }

    @Nullable
    private static File prepareShareFileFromPuzzle(Context context,
            ShareTarget target, NorsaTia puzzle) {
        Bitmap bitmap = puzzle.getBitmap(true);
        if (bitmap == null) {
            return null;
        }
        return prepareShareFile(context, target, bitmap);
    }

    @Nullable
    public static File saveToCache(Context context, String prefix,
            Bitmap bitmap) {
        File file = null;
        try {
            file = new File(context.getExternalCacheDir(), "mp_" + prefix + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            bitmap.recycle();
            if (!success) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            Logger5.error(e);
            bitmap.recycle();
            return null;
        }
        return file;
    }

    private static Intent buildShareIntent(Context context, @Nullable String text,
            @Nullable String subject, @Nullable File attachment, @Nullable String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("text/*");
        if (attachment != null) {
            Uri uri = ExternalLinkOpener.getUriForFile(context, attachment);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
        }
        if (pkg != null && !pkg.isEmpty()) {
            intent.setPackage(pkg);
        }
        return intent;
    }

    /**
     * The first decode is used only for the frame's outWidth and outHeight, which set the result
     * size.
     */
    public static Bitmap addFrame(Bitmap src, Resources res) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        BitmapFactory.decodeResource(res, DrawableRes.post_user_puzzle, opts);
        int height = opts.outHeight;
        Bitmap result = Bitmap.createBitmap(opts.outWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // The source is scaled so its height equals the frame's; a 600 pixel frame over a 1200
        // pixel image gives scale 0.5. Width is not fitted.
        float scale = height / (float) src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        canvas.drawBitmap(src, matrix, paint);
        src.recycle();

        Bitmap frame = BitmapFactory.decodeResource(res, DrawableRes.post_user_puzzle);
        // The frame is drawn after the image, so it lies on top.
        canvas.drawBitmap(frame, 0, 0, paint);
        frame.recycle();

        return result;
    }

    private static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Synchronized so that two saves do not interleave their lookup, delete and insert.
     */
    public static synchronized void saveToGallery(NorsaTia puzzle) {
        Context context = AppContextHolder.getInstance().getContext();
        String fileName = buildFileName(puzzle, ".jpg");
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Deleting an earlier entry with the same name makes a repeat save replace the image
        // rather than add a copy.
        File existing = findImageFile(context, contentUri, fileName);
        if (existing != null && existing.exists()) {
            deleteImage(context, contentUri, fileName);
        }

        Bitmap original = puzzle.getBitmap(true);
        if (original != null) {
            Bitmap stamped = ShareLogoDrawer.stampLogo(original, context.getResources());
            insertIntoGallery(context, stamped, fileName);
            // Only the stamped bitmap is recycled here, after it has been written.
            stamped.recycle();
        }
    }

    private static void insertIntoGallery(Context context, Bitmap bitmap,
            String fileName) {
        Uri targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            // MediaStore expects DATE_ADDED in seconds, hence the division of milliseconds by
            // 1000.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, ALBUM_PATH);
            } else {
                // Before Android 10 the file is created on disk and its absolute path is given as
                // DATA.
                File file = createImageFile(fileName);
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            }

            // When external storage is not mounted, the image goes to the internal media store.
            if (!isStorageMounted()) {
                targetUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }

            ContentResolver resolver = context.getContentResolver();
            Uri insertedUri = resolver.insert(targetUri, values);
            // If insert gives no URI, the failure is caught below and shown with the error toast.
            OutputStream out = resolver.openOutputStream(insertedUri);
            try {
                // Gallery copies use quality 90, against 100 for shared files.
                bitmap.compress(IMAGE_FORMAT, 90, out);
            } finally {
                StreamUtils.close(out);
            }
            Toast.makeText(context, StringRes.game_share_gallery_success,
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure is reported and shown to the user instead of being thrown.
            CrashReporter.recordError(e);
            Toast.makeText(context, StringRes.game_share_gallery_error, Toast.LENGTH_LONG).show();
        }
    }

    public static void shareToFacebook(Context context, NorsaTia puzzle,
            SocialNetwork socialNet) {
        // Nothing is uploaded, and nothing reported, when the puzzle has no bitmap or the file
        // cannot be written.
        File file = prepareShareFileFromPuzzle(context, ShareTarget.FACEBOOK, puzzle);
        if (file != null) {
            socialNet.uploadImage(file, SocialSource.SHARE);
        }
    }

    public static void sendToInstagram(Context context, String text,
            File file) throws InstagramNotInstalledException {
        // The package is pinned, so only the Instagram app can receive this intent.
        Intent intent = buildShareIntent(context, text, null, file, "com.instagram.android");
        if (!canResolveIntent(intent)) {
            throw new InstagramNotInstalledException();
        }
        startShare(context, intent);
    }

    public static void shareToInstagram(BaseActivity activity,
            NorsaTia puzzle) throws InstagramNotInstalledException {
        File file = prepareShareFileFromPuzzle(activity, ShareTarget.INSTAGRAM, puzzle);
        // The same exception is thrown when the image file could not be made, not only when the
        // app is missing.
        if (file == null) {
            throw new InstagramNotInstalledException();
        }
        sendToInstagram(activity, activity.getString(StringRes.share_text), file);
    }

    public static void shareMore(Context context, NorsaTia puzzle) {
        File file = prepareShareFileFromPuzzle(context, ShareTarget.MORE, puzzle);
        if (file != null) {
            String text = context.getString(StringRes.share_text);
            String subject = context.getString(StringRes.share_subject);
            Intent intent = buildShareIntent(context, text, subject, file, null);
            startShare(context, intent);
        }
    }

    public static void shareFile(Context context, String text,
            String subject, File file) {
        Intent intent = buildShareIntent(context, text, subject, file, null);
        startShare(context, intent);
    }

    public static void shareFromPathToWall(Activity activity, String path,
            SocialNetwork socialNet) {
        Bitmap bitmap = null;
        // The cast means the activity must be a BaseActivity, or a ClassCastException follows.
        Context context = (BaseActivity) activity;

        try {
            // A read failure is reported and logged, then nothing is uploaded.
            File file = new File(path);
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                    Uri.fromFile(file));
        } catch (IOException e) {
            CrashReporter.recordError(e);
            Logger5.error(e);
        }

        if (bitmap != null) {
            File file = prepareShareFile(activity, ShareTarget.FACEBOOK_WALL, bitmap);
            if (file != null) {
                socialNet.uploadImage(file, SocialSource.SOCIAL);
            }
        }
    }

    private static void startShare(Context context, Intent intent) {
        // The chooser, titled with share_title, lets the user choose among apps that match the
        // intent.
        context.startActivity(Intent.createChooser(intent, context.getString(StringRes.share_title)));
    }

    private enum ShareTarget {
        FACEBOOK_WALL,
        FACEBOOK,
        INSTAGRAM,
        MORE
    }
}
