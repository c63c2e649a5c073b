package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.TypePackage;
import org.andengine.util.StreamUtils;
import com.rentania.utils.server.UriBuilder;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PuzzleContentProvider extends PictureContentProvider {

    /**
     * Selects the image layout in getResultFile: GALLERY adds a watermark, FACEBOOK_WALL uses the
     * second social layout, and every other value uses the first social layout with medals.
     */
    public enum Type {
        GALLERY,
        FACEBOOK,
        TWITTER,
        MAIL,
        FACEBOOK_WALL;
    }

    /**
     * These three strings are the first path segment of a content URI, and they tell which storage
     * the remaining segments refer to.
     */
    private static final String EXTERNAL = "external";
    private static final String USER = "user";
    private static final String INTERNAL = "internal";

    @Override
    protected File generatePictureFile(Uri uri) throws FileNotFoundException {
        if (EXTERNAL.equals(getTypePuzzle(uri))) {
            return resolveInside(LocalPackages.getExternalPackagesDirectory(), getPathFile(uri));
        } else if (USER.equals(getTypePuzzle(uri))) {
            return resolveInside(LocalPackages.getUserPackagesDirectory(), getPathFile(uri));
        }else if (INTERNAL.equals(getTypePuzzle(uri))) {
            try {
                // Every internal picture is copied into its own new cache file, so concurrent
                // requests do not share one.
                File tempPic = File.createTempFile("temp-picture", ".jpg", getContext().getCacheDir());
                if(!tempPic.exists()) {
                    tempPic.getParentFile().mkdirs();
                    tempPic.createNewFile();
                }
                // substring(1) drops the leading separator that getPathFile always adds, so
                // "/pack/icon.jpg" becomes the asset path "pack/icon.jpg".
                InputStream in = getContext().getAssets().open(getPathFile(uri).substring(1));
                OutputStream out = new FileOutputStream(tempPic);
                StreamUtils.copyAndClose(in, out);
                return tempPic;
            } catch (IOException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                // A failed copy gives null, and openFile reports that as FileNotFoundException.
                return null;
            }
        }
        // A URI with an unknown kind, or with fewer than two segments, resolves to no file.
        return null;
    }

    public static Uri generateUri(Context context, NorsaTia puzzle) {

        final UriBuilder builder = UriBuilder.create("content://" + context.getPackageName());

        if (puzzle.getParent().getType() == TypePackage.INTERNAL) {
            builder.appendPath(PuzzleContentProvider.INTERNAL);
            builder.appendPath(puzzle.getIconPath());
        } else if (puzzle.getParent().getType() == TypePackage.USER) { // user package
            builder.appendPath(PuzzleContentProvider.USER);
            final File parent = LocalPackages.getUserPackagesDirectory();
            // The package directory prefix is cut from the icon's absolute path. With parent
            // /x/user and icon /x/user/p1/icon.jpg, the segment is /p1/icon.jpg. This relies on
            // the icon lying under that directory.
            builder.appendPath(new File(puzzle.getIconPath()).getAbsolutePath().substring(
                    parent.getAbsolutePath().length()));
        } else {
            builder.appendPath(PuzzleContentProvider.EXTERNAL);
            final File parent = LocalPackages.getExternalPackagesDirectory();
            builder.appendPath(new File(puzzle.getIconPath()).getAbsolutePath().substring(
                    parent.getAbsolutePath().length()));
        }

        return builder.build();
    }


    @Override
    protected String getName(Uri uri) {
        return "Magic Puzzle";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is not used, and the file is always opened read-only.
        File file = generatePictureFile(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (INTERNAL.equals(getTypePuzzle(uri))) {
            // The open descriptor stays readable after the temporary copy is removed.
            file.delete();
        }
        return pfd;
    }

    /**
     * Resolves path under base and rejects any result whose canonical path falls outside it. For
     * example, base /data/pkgs with path /../other/x canonicalizes to /data/other/x and throws.
     */
    private static File resolveInside(File base, String path) throws FileNotFoundException {
        File file = new File(base, path);
        String basePath;
        String filePath;
        try {
            basePath = base.getCanonicalPath();
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new FileNotFoundException(path);
        }
        // The trailing separator stops a sibling such as /data/pkgs2 from matching the prefix
        // /data/pkgs.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.startsWith(prefix)) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    private String getPathFile(Uri url) {
        // Skips segment 0, which is the kind, and joins the rest with a leading separator. For
        // example, [external, p1, icon.jpg] gives "/p1/icon.jpg", and a single segment gives "".
        List<String> paths = url.getPathSegments();
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < paths.size(); i++) {
            builder.append(File.separator);
            builder.append(paths.get(i));
        }
        return builder.toString();
    }

    private String getTypePuzzle(Uri url) {
        // Needs at least one path segment after the kind, otherwise there is no kind.
        List<String> paths = url.getPathSegments();
        if (paths.size() > 1)
            return paths.get(0);
        return null;
    }

    public static File getResultFile(Context context, Type type, Bitmap bitmap, DifficultyLevel level, boolean bRotation) {
        try {
            Bitmap newBitmap;
            switch (type) {
                case GALLERY:
                    newBitmap = PuzzleContentProvider.getGalleryBitmap(bitmap, context.getResources());
                    break;
                case FACEBOOK_WALL:
                    newBitmap = PuzzleContentProvider.getSocialBitmapType2(bitmap, context.getResources());
                    break;
                default:
                    newBitmap = PuzzleContentProvider.getSocialBitmapType1(bitmap, context.getResources(), level, bRotation);
                    break;
            }
            // The file name depends only on the type, so each call overwrites the previous result
            // for that type.
            File tmpFile = new File(context.getExternalCacheDir(), "mp_" + type.name());
            FileOutputStream out = new FileOutputStream(tmpFile);
            newBitmap.compress(CompressFormat.JPEG, 100, out);
            out.close();
            return tmpFile;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getGalleryBitmap(Bitmap bitmap, Resources res) {
        // Draws straight onto the caller's bitmap, so it must be mutable, and the returned bitmap
        // is that same object.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();
        // add logo
        Bitmap watermark = BitmapFactory.decodeResource(res, R.drawable.share_logo);
        // The logo's top-left corner is offset by its own size, which places it flush in the
        // bottom-right corner.
        canvas.drawBitmap(watermark, x - watermark.getWidth(), y - watermark.getHeight(), paint);
        watermark.recycle();
        return bitmap;
    }

    public static Bitmap getSocialBitmapType1(Bitmap bitmap, Resources res, DifficultyLevel level, boolean bRotation) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The overlay's dimensions set the output size, and the photo is then fitted to them.
        BitmapFactory.decodeResource(res, R.drawable.share_layer, o);
        int layerHeight = o.outHeight;
        int layerWidth = o.outWidth;
        Bitmap newBitmap = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        // Scales to the overlay's width and keeps the aspect ratio. A 1200-wide photo on a
        // 600-wide layer gives 0.5, and any height beyond the layer is clipped by the canvas.
        float scale = (float)layerWidth/ bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        canvas.drawBitmap(bitmap, matrix, paint);
        // The input bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();

        // add overlay
        Bitmap layer = BitmapFactory.decodeResource(res, R.drawable.share_layer);
        canvas.drawBitmap(layer, 0, 0, paint);
        layer.recycle();

        //add rotation image
        if(bRotation) {
            Bitmap rotationImage = BitmapFactory.decodeResource(res, R.drawable.share_medal_rotation);
            canvas.drawBitmap(rotationImage, res.getDimensionPixelSize(R.dimen.share_social_rotation_left),
                                res.getDimensionPixelSize(R.dimen.share_social_rotation_top), paint);
            rotationImage.recycle();
        }

        // add level images
        if(level != null) {
            int level_id = 0;
            switch (level) {
                case KID: level_id = R.drawable.share_medal_12; break;
                case BEGINNER: level_id = R.drawable.share_medal_35; break;
                case ADVANCED: level_id = R.drawable.share_medal_70; break;
                case PROFESSIONAL: level_id = R.drawable.share_medal_140; break;
                case MASTER: level_id = R.drawable.share_medal_280; break;
                case GRANDMASTER: level_id = R.drawable.share_medal_630; break;
            }
            // level_id stays 0 for any level not listed in the switch above.
            Bitmap levelImage = BitmapFactory.decodeResource(res, level_id);
            canvas.drawBitmap(levelImage, res.getDimensionPixelSize(R.dimen.share_social_level_left),
                                res.getDimensionPixelSize(R.dimen.share_social_level_top), paint);
            levelImage.recycle();
        }

        return newBitmap;
    }

    public static Bitmap getSocialBitmapType2(Bitmap bitmap, Resources res) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        BitmapFactory.decodeResource(res, R.drawable.post_user_puzzle, options);

        int layerHeight = options.outHeight;
        int layerWidth = options.outWidth;

        Bitmap newBitmap = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        // Unlike the first social layout, this one fits the photo to the layer's height. For
        // example, a 1000-high photo on a 500-high layer gives 0.5. The input bitmap is recycled
        // afterwards.
        float scale = (float)layerHeight/ bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        canvas.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();

        // add overlay
        Bitmap layer = BitmapFactory.decodeResource(res, R.drawable.post_user_puzzle);
        canvas.drawBitmap(layer, 0, 0, paint);
        layer.recycle();

        return newBitmap;
    }

}
