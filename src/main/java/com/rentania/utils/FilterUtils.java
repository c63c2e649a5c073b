/*
 * Produces filtered copies of a bitmap for a set of numbered looks, all built on the GPU image
 * library. Each applyFilterN returns null for a null input. Otherwise it wraps the image in a
 * fresh GPUImage, decodes its overlay drawables from the app resources, chains the filters in a
 * GPUImageFilterGroup and renders the result with getBitmapWithFilterApplied. Three of the looks
 * first shrink the picture with getScaleBitmap, which leaves room for a border overlay. No state
 * is shared between calls, and every call decodes its drawables again.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.filters.GPUBWPngFilter;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;

public class FilterUtils {

	//amatorka + decor 1
	public static Bitmap applyFilter1(Context context, Bitmap img) {
		// A null input returns before any GPU or resource work, so callers must handle a null
		// result from every look.
		if(img==null)
			return null;
		// The filters work on a copy with the same config, so the caller's bitmap is never the one
		// handed to GPUImage.
		img = img.copy(img.getConfig(), false);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		GPUImageLookupFilter filter2 = new GPUImageLookupFilter();
		// The lookup filter recolours every pixel through the colour table decoded from this
		// drawable. It runs first, so the multiply blend below darkens the already recoloured
		// image.
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.lookup_amatorka));
		filters.add(filter2);
		
		//filter2
		GPUImageMultiplyBlendFilter filter3 = new GPUImageMultiplyBlendFilter();
		gpuImage.setImage(img);
		// In a multiply blend the decoded drawable is the second input. White areas leave the
		// image unchanged and darker areas darken it in proportion.
		filter3.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_001));
		filters.add(filter3);
		
		// The group feeds each filter's output into the next in list order, so reordering the list
		// changes the look.
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		// Renders offscreen and returns a new bitmap; the copy made above serves only as the
		// source.
		return gpuImage.getBitmapWithFilterApplied();
	}

	//Multiply + Normal 2
	//Multiply/Normal
	public static Bitmap applyFilter2(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		gpuImage.setImage(img);
		GPUImageMultiplyBlendFilter filter = new GPUImageMultiplyBlendFilter();
		// The multiply pass with this texture runs first. The normal blend then lays the second
		// overlay on top by its alpha, so transparent parts of that overlay let the multiplied
		// image show through.
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_001));
		filters.add(filter);
		
		//filter2
		GPUImageNormalBlendFilter filter2 = new GPUImageNormalBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_002));
		filters.add(filter2);

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//BG + MaskMultiply 3
	public static Bitmap applyFilter3(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		gpuImage.setImage(img);
		GPUImageNormalBlendFilter filter = new GPUImageNormalBlendFilter();
		// Here the normal blend comes first: the background drawable is composited over the photo
		// by its alpha, and only then is the result multiplied by the second mask.
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_003bg));
		filters.add(filter);
		
		//filter2
		GPUImageMultiplyBlendFilter filter2 = new GPUImageMultiplyBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_003));
		filters.add(filter2);

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//Divide 4
	public static Bitmap applyFilter4(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		gpuImage.setImage(img);
		GPUImageDivideBlendFilter filter = new GPUImageDivideBlendFilter();
		// This look is a single divide blend, reusing the mask from look 3. Dividing by a dark
		// overlay brightens, so the image lightens most where the mask is darkest.
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_003));
		filters.add(filter);

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//sepia + mask 5
	public static Bitmap applyFilter5(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		gpuImage.setImage(img);
		// Sepia at intensity 0.3 keeps most of the original colour; the argument runs from 0
		// (unchanged) to 1 (full sepia).
		GPUImageSepiaFilter filter = new GPUImageSepiaFilter(0.3f);
		filters.add(filter);
				
		//filter2
		GPUImageMultiplyBlendFilter filter2 = new GPUImageMultiplyBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_004));
		filters.add(filter2);

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//Border1-png 6
	public static Bitmap applyFilter6(Context context, Bitmap img) {
		if(img==null)
			return null;
		// No copy is made here because getScaleBitmap already returns a new bitmap. The factor
		// 0.86 leaves a 7% band on each side: a 1000 px wide image gives an 860 px picture drawn
		// from x = 70 to 930.
		Bitmap scaleBitmap = getScaleBitmap(img, 0.86f);
		
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(scaleBitmap);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		
		//filter
		GPUImageMultiplyBlendFilter filter2 = new GPUImageMultiplyBlendFilter();
		// The multiply texture covers the whole frame, including the empty band around the
		// shrunken picture.
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_002));
		filters.add(filter2);

		// The border step receives both the border drawable and its matching alpha drawable. It is
		// added last, so it takes the output of the multiply step.
		GPUBWPngFilter filter3 = new GPUBWPngFilter();
		filter3.setBitmap(BitmapFactory.decodeResource(res, R.drawable.border_001));
		filter3.setMaskBitmap(BitmapFactory.decodeResource(res, R.drawable.border_001_alfa));		
		filters.add(filter3);
		
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//Screen, Multiply + Softlight 7
	public static Bitmap applyFilter7(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		gpuImage.setImage(img);
		// Three blends run in sequence. Screen lightens where its mask is bright, multiply then
		// darkens by the next mask, and soft light applies the last texture to the combined
		// result.
		GPUImageScreenBlendFilter filter = new GPUImageScreenBlendFilter();
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_010));
		filters.add(filter);
		
		//filter2
		GPUImageMultiplyBlendFilter filter2 = new GPUImageMultiplyBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_011));
		filters.add(filter2);
		
		//filter3
		GPUImageSoftLightBlendFilter filter3 = new GPUImageSoftLightBlendFilter();
		filter3.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_003));
		filters.add(filter3);		

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//Multiply 8
	public static Bitmap applyFilter8(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter
		gpuImage.setImage(img);
		GPUImageMultiplyBlendFilter filter = new GPUImageMultiplyBlendFilter();
		// This look has only one multiply pass, so the result is the image darkened by this single
		// texture.
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_006));
		filters.add(filter);

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//decor 9
	public static Bitmap applyFilter9(Context context, Bitmap img) {
		if(img==null)
			return null;
		// The 93% factor gives the narrowest band of the framed looks: a 1000 px side becomes 930
		// px, drawn from 35 to 965.
		Bitmap scaleBitmap = getScaleBitmap(img, 0.93f);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(scaleBitmap);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		
		//filter
		GPUImageMultiplyBlendFilter filter2 = new GPUImageMultiplyBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_012));
		filters.add(filter2);

		// This is the same two-drawable border step as look 6, using this look's own border and
		// alpha pair.
		GPUBWPngFilter filter3 = new GPUBWPngFilter();
		filter3.setBitmap(BitmapFactory.decodeResource(res, R.drawable.border_012));
		filter3.setMaskBitmap(BitmapFactory.decodeResource(res, R.drawable.border_012_alfa));		
		filters.add(filter3);
		
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//Multiply + ColorBurn 10
	public static Bitmap applyFilter10(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter 
		GPUImageMultiplyBlendFilter filter = new GPUImageMultiplyBlendFilter();
		// Multiply darkens by the mask first. Colour burn then deepens the result against the
		// second texture, so it acts on the multiplied image, not the original.
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_013));
		filters.add(filter);

		//filter2
		GPUImageColorBurnBlendFilter filter2 = new GPUImageColorBurnBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_013));
		filters.add(filter2);
		
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	//LinearBurn + Divide3 11
	public static Bitmap applyFilter11(Context context, Bitmap img) {
		if(img==null)
			return null;
		img = img.copy(img.getConfig(), true);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(img);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

		//filter 
		gpuImage.setImage(img);
		// Linear burn darkens by adding the two inputs and subtracting one (base + overlay − 1).
		// The divide blend then lightens the result by the second texture.
		GPUImageLinearBurnBlendFilter filter = new GPUImageLinearBurnBlendFilter();
		filter.setBitmap(BitmapFactory.decodeResource(res, R.drawable.mask_014));
		filters.add(filter);		

		//filter2
		GPUImageDivideBlendFilter filter2 = new GPUImageDivideBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_014));
		filters.add(filter2);		

		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}

	//Border2 png 12
	public static Bitmap applyFilter12(Context context, Bitmap img) {
		if(img==null)
			return null;
		// The 76% factor gives the widest band of the framed looks: a 1000 px side becomes 760 px,
		// drawn from 120 to 880.
		Bitmap scaleBitmap = getScaleBitmap(img, 0.76f);
		GPUImage gpuImage = new GPUImage(context);
		gpuImage.setImage(scaleBitmap);
		Resources res = context.getResources();		
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		
		//filter
		GPUImageMultiplyBlendFilter filter2 = new GPUImageMultiplyBlendFilter();
		filter2.setBitmap(BitmapFactory.decodeResource(res, R.drawable.blend_015));
		filters.add(filter2);

		GPUBWPngFilter filter3 = new GPUBWPngFilter();
		filter3.setBitmap(BitmapFactory.decodeResource(res, R.drawable.border_015));
		filter3.setMaskBitmap(BitmapFactory.decodeResource(res, R.drawable.border_015_alfa));		
		filters.add(filter3);
		
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		gpuImage.setFilter(group);
		return gpuImage.getBitmapWithFilterApplied();
	}
	
	// Draws the image shrunk by k and centered on a canvas of the original size
	private static Bitmap getScaleBitmap(Bitmap img, float k) {
	
		// Callers pass k below 1, so the picture shrinks inside a canvas of unchanged size.
		int imgWidth = img.getWidth();
		int imgHeight = img.getHeight();
		
		// The int casts truncate: a 1001 px side with k = 0.86 gives 860.86, which becomes 860.
		int newWidth = (int) (imgWidth*k);
		int newHeight = (int) (imgHeight*k);
		
		// Integer halving sends an odd leftover pixel to the right or bottom. With 1001 and 860
		// the leftover is 141, so l = 70 and r = 930, leaving 70 px on the left and 71 px on the
		// right.
		int l = (imgWidth - newWidth) / 2;
		int r = l + newWidth;		
		int t = (imgHeight - newHeight) / 2;
		int b = t + newHeight;
		
		// The source rect is the whole image, so the full picture is scaled into dst rather than
		// cropped.
		Rect src = new Rect(0, 0, imgWidth, imgHeight);
		Rect dst = new Rect(l, t, r, b);
		
		// The output keeps the original size and config. Pixels outside dst are never drawn, so
		// they keep the new bitmap's initial transparent contents.
		Bitmap output = Bitmap.createBitmap(imgWidth, imgHeight, img.getConfig());
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		canvas.drawBitmap(img, src, dst, paint);
		
		return output;
	}
}
