/*
 * Prepares bitmaps for use as OpenGL ES 2.0 textures and builds shader programs from raw
 * resources. The bitmap helpers resize, crop, pad, mask and reflect images against the icon sizes
 * in CarouselSizes and the texture limit held here. Some of them recycle their input, so callers
 * must keep only the returned bitmap. initShaderProgram runs shader source through
 * readShaderFileFromResource, compileShader, linkProgram and validateProgram, and reports 0 at any
 * failing step. The GLES20 calls need a current GL context on the calling thread.
 */
package com.zaldaren.utils.opengl;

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
import android.util.Log;

import com.zaldaren.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OpenGLUtils {

	private static final String LOG_INFO = "OpenGLSupportForBitmap";

	/**
	 * Public and not final, so checkBitmapSupport uses whatever value it holds at call time.
	 */
	public static int MAX_TEXTURE_SIZE = 1024;

	/**
	 * A Java float takes four bytes.
	 */
	public static final int BYTES_PER_FLOAT = 4;

	/**
	 * Rounds each side up to the next power of two, so 300x200 becomes 512x256 and a side that
	 * already is one, such as 256, stays as it is. The source is drawn at the top-left corner and
	 * the extra area stays transparent. The source is not recycled.
	 */
	public static Bitmap addOpenGLSupportForBitmap(final Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		int w = 1;
		int h = 1;
		while (true) {
			if (w >= width) {
				break;
			} else {
				w <<= 1;

			}
		}
		while (true) {
			if (h >= height) {
				break;
			} else {
				h <<= 1;

			}
		}
		Log.v(LOG_INFO, "Initial w " + width + " initial h " + height);
		Log.v(LOG_INFO, "Current w " + w + " Current h " + h);
		final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, 0, 0, null);
		return result;
	}

	/**
	 * Shrinks the bitmap until neither side exceeds MAX_TEXTURE_SIZE. Each step recycles the
	 * bitmap it resized, the caller's bitmap included, so only the returned one may be used
	 * afterwards.
	 */
	public static Bitmap checkBitmapSupport(final Bitmap bitmap) {
		Bitmap result = bitmap, resizedBitmap;
		int height, width;
		width = result.getWidth();
		height = result.getHeight();
		// Worked case with a limit of 1024 and a 2048x4096 input: the width pass scales by 0.5 to
		// 1024x2048. The height pass then scales the same iteration's original 2048x4096 by 0.25,
		// giving 512x1024, and the loop ends.
		while (width > MAX_TEXTURE_SIZE || height > MAX_TEXTURE_SIZE) {
			if(width > MAX_TEXTURE_SIZE) {
				final float scale = ((float) MAX_TEXTURE_SIZE) / width;
				resizedBitmap = getResizedBitmap(result, (int) (width * scale), (int) (height * scale));
				result.recycle();
			} else {
				resizedBitmap = result;
			}
			// The width and height used here are still the values read at the top of the
			// iteration, not those of resizedBitmap.
			if (height > MAX_TEXTURE_SIZE) {
				final float scale = ((float) MAX_TEXTURE_SIZE) / height;
				result = getResizedBitmap(resizedBitmap, (int) (width * scale), (int) (height * scale));
				resizedBitmap.recycle();
			} else {
				result = resizedBitmap;
			}
			width = result.getWidth();
			height = result.getHeight();
		}

		return result;
	}

	private static int compileFragmentShader(String shaderCode) {
		return compileShader(GLES20.GL_FRAGMENT_SHADER, shaderCode);
	}

	/**
	 * Returns the GL shader id, or 0 when creation or compilation fails. A failed shader object is
	 * deleted before returning.
	 */
	private static int compileShader(final int type, final String shaderCode) {
		// Create a new shader object.
		final int shaderObjectId = GLES20.glCreateShader(type);

		if (shaderObjectId == 0) {
			Logger.e("Could not create new shader.");
			return 0;
		}

		// Pass in the shader source.
		GLES20.glShaderSource(shaderObjectId, shaderCode);
		// Compile the shader.
		GLES20.glCompileShader(shaderObjectId);

		// Get the compilation status.
		final int[] compileStatus = new int[1];
		// The info log is read and logged whether or not compilation succeeded.
		GLES20.glGetShaderiv(shaderObjectId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

		// Print the shader info log to the Android log output.
		Logger.v("Results of compiling source:" + "\n" + shaderCode + "\n:" + "Results: " + GLES20.glGetShaderInfoLog(shaderObjectId));

		// Verify the compile status.
		if (compileStatus[0] == 0) {
			// If it failed, delete the shader object.
			GLES20.glDeleteShader(shaderObjectId);

			Logger.e("Compilation of shader failed.");

			return 0;
		}
		return shaderObjectId;
	}

	private static int compileVertexShader(final String shaderCode) {
		return compileShader(GLES20.GL_VERTEX_SHADER, shaderCode);
	}

	/**
	 * Scales the bitmap to cover the icon box and then crops it centred to that box. The input is
	 * recycled.
	 */
	public static Bitmap createCorrectAspectBitmap(Bitmap bitmap) {
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		final float scaleWidth = ((float) CarouselSizes.getAbsoluteIconWidth()) / bitmapWidth;
		int width = (int) (bitmapWidth * scaleWidth);
		int height = (int) (bitmapHeight * scaleWidth);
		// Scaling to the icon width leaves the image too short, so it is scaled to the icon height
		// instead and cropped left and right. With a 512x370 icon, a 1024x512 input is scaled by
		// 370/512 to 740x370, and 228 pixels are removed, 114 from each side, giving 512x370.
		if (height < CarouselSizes.getAbsoluteIconHeight()) {
			final float correctHeightScale = ((float) CarouselSizes.getAbsoluteIconHeight()) / bitmapHeight;
			final Bitmap verticalResizedBitmap = getResizedBitmap(bitmap, (int) (bitmapWidth * correctHeightScale), (int) (bitmapHeight * correctHeightScale));
			bitmap.recycle();
			final int verticalResizedBitmapWidth = verticalResizedBitmap.getWidth();
			final int verticalResizedBitmapHeight = verticalResizedBitmap.getHeight();
			final int verticalResizedBitmapXCorrection = (verticalResizedBitmapWidth - CarouselSizes.getAbsoluteIconWidth());
			final Bitmap verticalResizedCorrectedBitmap = Bitmap.createBitmap(verticalResizedBitmap, verticalResizedBitmapXCorrection / 2, 0, verticalResizedBitmapWidth
			                                                                  - verticalResizedBitmapXCorrection, verticalResizedBitmapHeight);
			verticalResizedBitmap.recycle();

			bitmap = verticalResizedCorrectedBitmap;
		}
		else {
			final Bitmap resizedBitmap = getResizedBitmap(bitmap, width, height);
			// The guard keeps the bitmap from being recycled if getResizedBitmap hands back the
			// same object it was given.
			if (resizedBitmap != bitmap) {
				bitmap.recycle();
			}
			final int resizedWidth = resizedBitmap.getWidth();
			final int resizedheight = resizedBitmap.getHeight();
			// Otherwise the height is cropped top and bottom. A 400x400 input becomes 512x512, and
			// 142 rows are removed starting at row 71, giving 512x370.
			final int horizontalYCorrection = (resizedheight - CarouselSizes.getAbsoluteIconHeight());
			final Bitmap resizedCorrectedBitmap = Bitmap.createBitmap(resizedBitmap, 0, horizontalYCorrection / 2, resizedWidth, resizedheight - horizontalYCorrection);
			resizedBitmap.recycle();
			bitmap = resizedCorrectedBitmap;
		}
		return bitmap;
	}

	/**
	 * Draws the bitmap and then draws the mask over it with a default Paint, onto a new ARGB_8888
	 * bitmap of the bitmap's size.
	 */
	public static Bitmap createMaskedBitmap(Bitmap bitmap, Bitmap mask) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(result);
		int paddedWidth = mask.getWidth();
		int paddedHeight = mask.getHeight();
		if (width != paddedWidth || height != paddedHeight) {
			// A bitmap wider than the mask is returned as it is. Otherwise a mask of a different
			// size is stretched to match the bitmap.
			if (width > paddedWidth) {
				return bitmap;
			}
			final Bitmap finalMask = getResizedBitmap(mask, width, height);
			mask = finalMask;
		}
		// Density 0 means no density, so the canvas draws both bitmaps pixel for pixel without
		// density scaling.
		bitmap.setDensity(0);
		mask.setDensity(0);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(mask, 0, 0, null);
		return result;
	}

	/**
	 * Returns a new bitmap 30% taller than the source, with a faded mirror image under it. The
	 * source itself is not recycled.
	 */
	public static Bitmap createReflectBitmap(final Bitmap sourceBitmap) {
		final int width = sourceBitmap.getWidth();
		final int height = sourceBitmap.getHeight();
		final Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		// Takes the rows from 30% of the height down to the bottom and flips them vertically, so
		// the first row of the reflection mirrors the source's last row. For a height of 370 these
		// are rows 111 to 370.
		final Bitmap reflectionImage = Bitmap.createBitmap(sourceBitmap, 0, (int) (height * CarouselSizes.getShadowSize()), width, (int) (height - height
		                                                                                                                                  * CarouselSizes.getShadowSize()),
		        matrix, false);
		// The canvas is 1.3 times the height, 481 rows for 370. The reflection is drawn 4 pixels
		// below the source, which leaves a transparent gap, and anything past the canvas bottom is
		// cut off.
		final Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (int) (height + height * CarouselSizes.getShadowSize()), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(sourceBitmap, 0, 0, null);
		canvas.drawBitmap(reflectionImage, 0, height + CarouselSizes.getReflectionGipeSize(), null);
		final Paint paint = new Paint();
		final float reflectionHeight = bitmapWithReflection.getHeight() * CarouselSizes.getShadowSize();
		// The gradient starts at the source bottom with alpha 0xc0 and reaches 0 after the gap
		// plus 30% of the full height. For a height of 370 that is from row 370 to about row 518,
		// and CLAMP keeps the end colours beyond that range.
		final LinearGradient linearGradient = new LinearGradient(0, sourceBitmap.getHeight(), 0, sourceBitmap.getHeight() + CarouselSizes.getReflectionGipeSize()
		                                                                                        + reflectionHeight, 0xc0ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);
		// DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's
		// alpha, so the reflection fades out while its colours stay unchanged.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + CarouselSizes.getReflectionGipeSize(), paint);
		reflectionImage.recycle();
		return bitmapWithReflection;
	}

	/**
	 * Builds a filtered copy scaled to the given size. The input is left alone.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		final int width = bm.getWidth();
		final int height = bm.getHeight();
		final float scaleWidth = ((float) newWidth) / width;
		final float scaleHeight = ((float) newHeight) / height;
		final Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		final Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

		return resizedBitmap;
	}

	/**
	 * Returns a linked, validated program id, or 0 when either resource id is 0 or when compiling,
	 * linking or validating fails.
	 */
	public static int initShaderProgram(final Context context, final int vertexShaderResourceId, final int fragmentShaderResourceId) {
		if (vertexShaderResourceId == 0 || fragmentShaderResourceId == 0) {
			return 0;
		}
		final String vertexShaderSource = readShaderFileFromResource(context, vertexShaderResourceId);
		final String fragmentShaderSource = readShaderFileFromResource(context, fragmentShaderResourceId);
		final int vertexShader = compileVertexShader(vertexShaderSource);
		final int fragmentShader = compileFragmentShader(fragmentShaderSource);
		// GL ignores glDeleteShader(0), so both calls are harmless when only one shader failed.
		if (vertexShader == 0 || fragmentShader == 0) {
			GLES20.glDeleteShader(vertexShader);
			GLES20.glDeleteShader(fragmentShader);
			return 0;
		}
		int programId = linkProgram(vertexShader, fragmentShader);
		// Shaders still attached to a program are only flagged for deletion, so the linked program
		// keeps working.
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(fragmentShader);
		// When linking returned 0, validation reads a status that stays at 0, so this branch
		// deletes program 0, which GL ignores, and 0 is returned.
		if (!validateProgram(programId)) {
			GLES20.glDeleteProgram(programId);
			programId = 0;
		}
		return programId;

	}

	/**
	 * True when the ratio is below 1.3 or either side is smaller than the icon size. For example,
	 * 600x500 is true because 1.2 is below 1.3.
	 */
	public static boolean isAspectIncorrect(final Bitmap bitmap) {
		float width = (float) bitmap.getWidth();
		float height = (float) bitmap.getHeight();
		final float actualAspect = width / height;
		return actualAspect < CarouselSizes.getAbsoluteAspectRatio() || width < CarouselSizes.getAbsoluteIconWidth() || height < CarouselSizes.getAbsoluteIconHeight();
	}

	/**
	 * True when either side is larger than the current icon width or height.
	 */
	public static boolean isSizeIncorrect(final Bitmap bitmap) {
		float width = (float) bitmap.getWidth();
		float height = (float) bitmap.getHeight();
		return width > CarouselSizes.getAbsoluteIconWidth() || height > CarouselSizes.getAbsoluteIconHeight();
	}

	/**
	 * Returns the program id, or 0 when creation or linking fails. The info log is logged in both
	 * cases.
	 */
	public static int linkProgram(final int vertexShaderId, final int fragmentShaderId) {
		// Create a new program object.
		final int programObjectId = GLES20.glCreateProgram();

		if (programObjectId == 0) {
			Logger.v("Could not create new program");
			return 0;
		}

		// Attach the vertex shader to the program.
		GLES20.glAttachShader(programObjectId, vertexShaderId);

		// Attach the fragment shader to the program.
		GLES20.glAttachShader(programObjectId, fragmentShaderId);

		// Link the two shaders together into a program.
		GLES20.glLinkProgram(programObjectId);

		// Get the link status.
		final int[] linkStatus = new int[1];
		GLES20.glGetProgramiv(programObjectId, GLES20.GL_LINK_STATUS, linkStatus, 0);

		// Print the program info log to the Android log output.
		Logger.v("Results of linking program:\n" + GLES20.glGetProgramInfoLog(programObjectId));

		// Verify the link status.
		if (linkStatus[0] == 0) {
			// If it failed, delete the program object.
			GLES20.glDeleteProgram(programObjectId);
			Logger.e("Linking of program failed.");

			return 0;
		}
		return programObjectId;
	}

	/**
	 * Returns 0 for a null bitmap, without making any GL call. Otherwise the new texture stays
	 * bound to GL_TEXTURE_2D when this returns.
	 */
	public static int loadTexture(final Bitmap bitmap) {
		final int[] textureObjectIds = new int[1];

		if (bitmap != null) {

			// Tell OpenGL to generate textures.
			GLES20.glGenTextures(1, textureObjectIds, 0);

			if (textureObjectIds[0] == 0) {
				return 0;
			}

			// Bind the new texture object.
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureObjectIds[0]);

			// Set the filtering mode.
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

			// Load the bitmap into the bound texture.
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

			return textureObjectIds[0];
		}
		return 0;
	}

	/**
	 * BitmapFactory returns null when the resource cannot be decoded, and loadTexture turns that
	 * into texture id 0.
	 */
	public static Bitmap loadTextureBitmap(final Context context, final int resourceId) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false; // No pre-scaling

		// Read in the resource
		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
		return bitmap;
	}

	/**
	 * Reads a raw resource as text using the platform default charset. Open, read and
	 * missing-resource errors are rethrown as RuntimeException.
	 */
	public static String readShaderFileFromResource(final Context context, final int resourceId) {
		final StringBuilder body = new StringBuilder();
		try {
			final InputStream inputStream = context.getResources().openRawResource(resourceId);
			final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String nextLine;

			try {
				while ((nextLine = bufferedReader.readLine()) != null) {
					body.append(nextLine);
					// A newline is added back after each line, since readLine strips it and GLSL
					// preprocessor lines must stay on their own lines.
					body.append('\n');
				}
			} finally {
				bufferedReader.close();
			}
		} catch (final IOException e) {
			throw new RuntimeException("Could not open resource: " + resourceId, e);
		} catch (final Resources.NotFoundException nfe) {
			throw new RuntimeException("Resource not found: " + resourceId, nfe);
		}
		return body.toString();
	}

	/**
	 * Validation checks the program against the GL state at the moment of the call. The status
	 * array starts at 0, so a call that writes nothing reads as failure.
	 */
	public static boolean validateProgram(final int programObjectId) {
		GLES20.glValidateProgram(programObjectId);
		final int[] validateStatus = new int[1];
		GLES20.glGetProgramiv(programObjectId, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);
		Logger.v("Results of validating program: " + validateStatus[0] + "\nLog:" + GLES20.glGetProgramInfoLog(programObjectId));
		return validateStatus[0] != 0;
	}

}
