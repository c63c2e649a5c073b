/*
 * Prepares bitmaps for use as OpenGL ES 2.0 textures in a carousel and builds the shader programs
 * that draw them. The bitmap helpers scale a picture down under maxBitmapSize, crop it to the icon
 * size from CarouselConfig, pad it to power-of-two dimensions, lay a mask over it or append a
 * fading mirror reflection. Most resizing goes through getResizedBitmap, which recycles its source
 * when asked to, so callers passing true must not reuse the input. The GL helpers read shader
 * source from raw resources, compile each stage, link and validate a program, and upload a bitmap
 * as a texture, returning 0 on any failure; they need a current GL context on the calling thread.
 */
package app.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.rentania.utils.CrashLogger;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GlBitmapUtils {

    private static int compileFragmentShader(String fragmentShaderCode) {
        return compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
    }

    /**
     * Rounds each side up to the next power of two by doubling from 1, so 300x200 becomes 512x256
     * and 256 stays 256. The original is drawn at the top-left of a new transparent ARGB_8888
     * bitmap, so the padding stays transparent. The input is not recycled and remains owned by the
     * caller.
     */
    public static Bitmap addOpenGLSupportForBitmap(Bitmap bitmap) {
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();

        int newWidth = 1;
        int newHeight = 1;
        //get the valid OpenGL measures
        while(newWidth < actualWidth) {
            newWidth = newWidth << 1;
        }
        while(newHeight < actualHeight) {
            newHeight = newHeight << 1;
        }

        //now we need to create new bitmap with valid OpenGL measures
        //and insert our actual bitmap in it
        Bitmap out = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(bitmap, 0, 0, null);

        return out;
    }

    /**
     * Helper function to compile a shader.
     *
     * @param type
     *            The type of shader we will be creating.
     * @param shaderCode
     *            The shader code
     *
     * @return The shader object handler.
     */
    private static int compileShader(final int type, final String shaderCode) {
        // create shader
        final int shaderHandle = GLES20.glCreateShader(type);
        // if not NULL - compile shader
        if (shaderHandle != 0) {
            GLES20.glShaderSource(shaderHandle, shaderCode);
            GLES20.glCompileShader(shaderHandle);
            //get compilation status
            final int[] compileStatus = new int[1];
            // glCompileShader reports nothing itself, so the status must be queried explicitly; 0
            // means the driver rejected the source.
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS,
                    compileStatus, 0);
            // delete the shader if compilation failed
            if (compileStatus[0] == 0) {
                Timber.e("Compilation of shader failed.");
                // The failed handle is freed so callers only ever receive 0 for a failure, never a
                // half-built shader.
                GLES20.glDeleteShader(shaderHandle);
                return 0;
            }
        } else {
            Timber.e("Could not create new shader.");
            return 0;
        }
        return shaderHandle;
    }

    /**
     * Helper function to compile a vertex shader.
     *
     * @param vertexShaderCode
     *            The source of the shader program.
     *
     * @return An OpenGL handle to the shader.
     */
    private static int compileVertexShader(final String vertexShaderCode) {
        return compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
    }

    /**
     * Shrinks the bitmap until neither side exceeds maxBitmapSize, keeping the aspect ratio. For
     * example, 3000x1000 with a limit of 2048 gives scaleK 0.6827 and a 2048x682 result. Each
     * resize recycles the bitmap it replaces, including the caller's input, while a bitmap already
     * within the limit is returned as the same object.
     */
    public static Bitmap checkBitmapSupport(final Bitmap bitmap) {
        // The public static limit is read once, so changing it during a call has no effect on that
        // call.
        int maxResolution = maxBitmapSize;
        Bitmap newBitmap = bitmap;

        int bitmapWidth = newBitmap.getWidth();
        int bitmapHeight = newBitmap.getHeight();
        while(bitmapWidth > maxResolution || bitmapHeight > maxResolution) {
            if(bitmapWidth > maxResolution){
                float scaleK = (float) maxResolution / (float) bitmapWidth;
                newBitmap = getResizedBitmap(newBitmap, (int)(bitmapWidth*scaleK), (int)(bitmapHeight*scaleK), true);
            }
            // Both checks in one pass use the sizes read before the pass began, and the loop
            // repeats until both sides fit.
            if(bitmapHeight > maxResolution){
                float scaleK = (float) maxResolution / (float) bitmapHeight;
                newBitmap = getResizedBitmap(newBitmap, (int)(bitmapWidth*scaleK), (int)(bitmapHeight*scaleK), true);
            }
            bitmapWidth = newBitmap.getWidth();
            bitmapHeight = newBitmap.getHeight();
        }

        return newBitmap;
    }

    /**
     * Center-crops the bitmap to exactly the configured icon size. It first scales so the width
     * equals the icon width. If the height then falls short, it rescales by height and trims the
     * horizontal excess equally from both sides; otherwise it trims the vertical excess from top
     * and bottom. For example, with a 200x100 icon a 400x100 bitmap scales to 200x50, which is too
     * short, so it is rescaled to 400x100 and columns 100 to 299 are kept. The input bitmap is
     * recycled when resizing produces a new one.
     */
    public static Bitmap createCorrectAspectBitmap(final Bitmap bitmap) {

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int resizeX = 0, resizeY = 0;
        Bitmap scaledBitmap;

        float scaleK = CarouselConfig.getAbsoluteIconWidth() / (float) bitmapWidth;
        resizeX = (int) (bitmapWidth * scaleK);
        resizeY = (int) (bitmapHeight * scaleK);
        // logic to get proper size
        if (resizeY < CarouselConfig.getAbsoluteIconHeight()) {
            scaleK = CarouselConfig.getAbsoluteIconHeight() / (float) bitmapHeight;
            Bitmap newBitmap = getResizedBitmap(bitmap, (int) (bitmapWidth * scaleK),
                    (int) (bitmapHeight * scaleK), true);

            int newWidth = newBitmap.getWidth();
            int newHeight = newBitmap.getHeight();
            // find middle bitmap and left part of it
            int offset = newWidth - CarouselConfig.getAbsoluteIconWidth();
            // Integer halving puts the extra pixel of an odd excess on the far side; an excess of
            // 5 keeps 2 pixels of margin on the left and drops 3 on the right.
            int centerOfBitmap = offset / 2;
            scaledBitmap = Bitmap.createBitmap(newBitmap, centerOfBitmap, 0, newWidth - offset, newHeight);

            // Bitmap.createBitmap can return its source when the crop covers all of it; recycling
            // in that case would destroy the result.
            if (scaledBitmap != newBitmap) {
                newBitmap.recycle();
            }
        } else {
            Bitmap newBitmap = getResizedBitmap(bitmap, resizeX, resizeY, true);

            int newWidth = newBitmap.getWidth();
            int newHeight = newBitmap.getHeight();
            // find middle bitmap and upper part of it
            int offset = newHeight - CarouselConfig.getAbsoluteIconHeight();
            int centerOfBitmap = offset / 2;
            scaledBitmap = Bitmap.createBitmap(newBitmap, 0, centerOfBitmap, newWidth,
                    newHeight - offset);

            if (scaledBitmap != newBitmap) {
                newBitmap.recycle();
            }
        }

        return scaledBitmap;
    }

    /**
     * Draws the mask over the bitmap with normal source-over blending into a new ARGB_8888 bitmap
     * the size of the input. A bitmap wider than the mask is returned unchanged. The mask is
     * rescaled to the bitmap's size only when the heights differ; that resize recycles the
     * caller's mask, so the caller must not reuse it afterwards.
     */
    public static Bitmap createMaskedBitmap(final Bitmap bitmap, final Bitmap maskBitmap) {
        final int bWidth =  bitmap.getWidth();
        final int bHeight = bitmap.getHeight();
        final int mWidth = maskBitmap.getWidth();
        final int mHeight = maskBitmap.getHeight();

        if (bWidth > mWidth) {
            return bitmap;
        }

        boolean hasScaled = false;
        Bitmap scaledMaskBitmap = null;
        if (bHeight != mHeight) {
            hasScaled = true;
            scaledMaskBitmap = getResizedBitmap(maskBitmap, bWidth, bHeight, true);
        }

        Bitmap newMask = (hasScaled) ? scaledMaskBitmap : maskBitmap;
        // Density 0 means no density, so drawBitmap copies pixels one to one instead of scaling
        // between densities. This also changes the density of the caller's bitmap and, when it is
        // not rescaled, the caller's mask.
        newMask.setDensity(0);
        bitmap.setDensity(0);

        Bitmap finalBitmap = Bitmap.createBitmap(bWidth,bHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(newMask, 0, 0, null);

        if (scaledMaskBitmap != null) {
            scaledMaskBitmap.recycle();
        }

        return finalBitmap;
    }

    /**
     * Appends a vertically flipped, fading copy of the picture below it. With shadow size 0.25 and
     * height 400, rows 100 to 399 are flipped and the result is 500 tall. The flipped copy starts
     * at y 400 plus the gap, so its first rows mirror the original's bottom edge and anything past
     * the canvas is clipped.
     */
    public static Bitmap createReflectBitmap(final Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        final Bitmap reflectionBitmap = Bitmap.createBitmap(bitmap, 0,
                (int) (bitmapHeight * CarouselConfig.getShadowSize()), bitmapWidth, (int) (bitmapHeight -
                        bitmapHeight * CarouselConfig.getShadowSize()), matrix, false);

        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth,
                (int) (bitmapHeight + bitmapHeight * CarouselConfig.getShadowSize()),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(reflectionBitmap, 0,
                bitmapHeight + CarouselConfig.getReflectionGipeSize(), null);

        // The gradient runs from alpha 0xc0 at the original's bottom edge down to 0. With DST_IN,
        // existing pixels keep their color and have their alpha multiplied by the gradient, and
        // CLAMP erases everything past the gradient's end. Because the rectangle starts at
        // bitmapHeight, the original picture is left untouched.
        final Paint paint = new Paint();
        // Based on the combined height, so a 500-tall result gives a 125-pixel fade.
        float shadowHeight = newBitmap.getHeight() * CarouselConfig.getShadowSize();
        paint.setShader(new LinearGradient(0, bitmap.getHeight(), 0,
                bitmap.getHeight() + CarouselConfig.getReflectionGipeSize()
                        + shadowHeight,
                0xc0ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawRect(0, bitmapHeight, bitmapWidth, newBitmap.getHeight()
                + CarouselConfig.getReflectionGipeSize(), paint);

        reflectionBitmap.recycle();

        return newBitmap;
    }

    /**
     * Scales with a matrix to the requested size, e.g. 400 to 200 uses factor 0.5. Passing true to
     * createBitmap enables bilinear filtering; the source is not recycled here.
     */
    private static Bitmap scaleBitmap(final Bitmap bitmap, final int newWidth, final int newHeight) {
        int bitMapWidth = bitmap.getWidth();
        int bitMapHeight = bitmap.getHeight();

        // calculate the scale for width and height
        float scaleX = (float) newWidth / (float) bitMapWidth;
        float scaleY = (float) newHeight / (float) bitMapHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        return Bitmap.createBitmap(bitmap, 0, 0, bitMapWidth, bitMapHeight,
                matrix, true);
    }

    /**
     * Recycles the source only when it differs from the result, because createBitmap may hand back
     * the source itself, for instance when the size is unchanged.
     */
    public static Bitmap getResizedBitmap(final Bitmap bitmap, final int newWidth, final int newHeight,
                                          final boolean shouldRecycle) {
        Bitmap scaled = scaleBitmap(bitmap, newWidth, newHeight);
        if (shouldRecycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Returns 0 for a null bitmap or when no texture name is available. The new texture is left
     * bound to GL_TEXTURE_2D and uses linear filtering without mipmaps. The wrap mode stays at the
     * default repeat, which in OpenGL ES 2.0 needs power-of-two sizes such as those made by
     * addOpenGLSupportForBitmap. The bitmap is not recycled.
     */
    public static int loadTexture(final Bitmap bitmap) {
        final int[] textureHandle = new int[1];

        if (bitmap != null) {
            GLES20.glGenTextures(1, textureHandle, 0);

            if (textureHandle[0] == 0) {
                return 0;
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);

            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            Timber.d("OpenGL loadTexture %s" , textureHandle[0]);
            return textureHandle[0];
        }
        return 0;
    }

    public static Bitmap loadTextureBitmap(Context context, int resources) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Disabling inScaled keeps the decoded pixels at the resource's own size instead of
        // scaling them to the screen density. decodeResource returns null when the resource cannot
        // be decoded.
        opts.inScaled = false;

        final Bitmap bitmap = BitmapFactory.decodeResource(
                context.getResources(),
                resources, opts);

        return bitmap;
    }

    /**
     * Both ints are raw resource ids of shader source, not GL handles, and 0 for either returns 0
     * at once. On success the program is returned with both shaders still attached and not
     * deleted.
     */
    public static int initShaderProgram(Context context,
                                        final int vertexShader,
                                        final int fragmentShader) {

        if (vertexShader != 0 && fragmentShader != 0) {
            final String vertexShaderCode = readShaderFileFromResource(context, vertexShader);
            final String fragmentShaderCode = readShaderFileFromResource(context, fragmentShader);

            final int vertexShaderHandle = compileVertexShader(vertexShaderCode);
            final int fragmentShaderHandle = compileFragmentShader(
                    fragmentShaderCode);

            if (vertexShaderHandle != 0 && fragmentShaderHandle != 0) {
                int programHandle = linkProgram(vertexShaderHandle, fragmentShaderHandle);

                // Validation runs against the current GL state, so a program can link and still be
                // rejected here; it is then deleted.
                if (validateProgram(programHandle)) {
                    return programHandle;
                }
                GLES20.glDeleteProgram(programHandle);
            }
            // Reached after any failure. OpenGL silently ignores a handle of 0, so a stage that
            // failed to compile is safe to pass here.
            GLES20.glDeleteShader(vertexShaderHandle);
            GLES20.glDeleteShader(fragmentShaderHandle);
        }

        return 0;
    }

    /**
     * Check that the provided bitmap has suitable aspect
     * @param image image to check
     * @return true if image has incorrect aspect, false otherwise
     */
    public static boolean isAspectIncorrect(final Bitmap image) {
        float width = image.getWidth();
        float height = image.getHeight();
        float aspect = width / height;
        // True when the image is narrower than the configured ratio or smaller than the icon on
        // either side; for example, with a ratio of 2, a 300x200 image (aspect 1.5) is flagged.
        boolean incorrectAspect = aspect < CarouselConfig.getAbsoluteAspectRatio() ||
                width < CarouselConfig.getAbsoluteIconWidth() ||
                height < CarouselConfig.getAbsoluteIconHeight();
        return incorrectAspect;
    }

    /**
     * Check that the provided bitmap has suitable sizes
     * @param image image to check
     * @return true if image has incorrect sizes, false otherwise
     */
    public static boolean isSizeIncorrect(final Bitmap image) {
        float width = image.getWidth();
        float height = image.getHeight();
        // True only when a side exceeds the icon size; smaller images pass, unlike the size test
        // in isAspectIncorrect.
        boolean incorrectSize = width > CarouselConfig.getAbsoluteIconWidth() ||
                height > CarouselConfig.getAbsoluteIconHeight();
        return incorrectSize;
    }

    /**
     * Returns 0 if the program cannot be created or fails to link. The shaders stay attached and
     * remain owned by the caller, which deletes them on failure.
     */
    public static int linkProgram(final int vertexShaderHandle, final int fragmentShaderHandle) {
        final int program = GLES20.glCreateProgram();
        if (program == 0) {
            Timber.v("Could not create new program");
            return 0;
        }
        // Bind the vertex shader to the program.
        GLES20.glAttachShader(program, vertexShaderHandle);

        // Bind the fragment shader to the program.
        GLES20.glAttachShader(program, fragmentShaderHandle);

        // Link the two shaders together into a program.
        GLES20.glLinkProgram(program);

        // Get the link status.
        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);

        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(program);
            Timber.e("Linking of program failed.");
            return 0;
        }

        return program;
    }

    /**
     * Largest allowed side in pixels for checkBitmapSupport; public and mutable.
     */
    public static int maxBitmapSize = 2048;

    /**
     * Reads the raw resource line by line and ends every line with '\n', so GLSL directives keep
     * their own lines and even the last line ends with a newline. The text is decoded with the
     * platform default charset. Both failure kinds are logged and then rethrown as unchecked
     * exceptions carrying the resource id.
     */
    public static String readShaderFileFromResource(Context context, int resourceId) {
        final StringBuilder body = new StringBuilder();

        try (final InputStream inputStream = context.getResources()
                    .openRawResource(resourceId);
             final InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
             final BufferedReader bufferedReader = new BufferedReader(
                    inputStreamReader)) {

            String nextLine;

            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (IOException e) {
            CrashLogger.logException(e);
            throw new RuntimeException(
                    "Could not open resource: " + resourceId, e);
        } catch (Resources.NotFoundException nfe) {
            CrashLogger.logException(nfe);
            throw new RuntimeException("Resource not found: "
                    + resourceId, nfe);
        }

        return body.toString();
    }

    /**
     * Asks the driver whether the program can run in the current GL state; a non-zero status means
     * valid.
     */
    public static boolean validateProgram(final int programHandle) {
        GLES20.glValidateProgram(programHandle);

        final int[] validateStatus = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_VALIDATE_STATUS,
                validateStatus, 0);
        return validateStatus[0] != 0;
    }
}
