/*
 * Turns a photo into one of twelve styled variants, each public method pairing the picture with
 * its own fixed set of drawable resources. Every method returns null for a null bitmap; otherwise
 * it works on a copy, or for three methods on a shrunk and centred redraw, so the caller's bitmap
 * is never the one handed over. Each method creates an a_2 for the context, gives it the image
 * through a, fills a list of g objects in a fixed order, passes a q built from that list, and
 * returns the result of b. Drawables are decoded anew on every call, and nothing is kept between
 * calls.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.utils.filters.GPUBWPngFilter;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.a_2;
import jp.co.cyberagent.android.gpuimage.aa;
import jp.co.cyberagent.android.gpuimage.ab;
import jp.co.cyberagent.android.gpuimage.ac;
import jp.co.cyberagent.android.gpuimage.d;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.g;
import jp.co.cyberagent.android.gpuimage.q;
import jp.co.cyberagent.android.gpuimage.r;
import jp.co.cyberagent.android.gpuimage.s;
import jp.co.cyberagent.android.gpuimage.t;
import jp.co.cyberagent.android.gpuimage.u;

public class FilterUtils {

	public static Bitmap applyFilter1(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// This is the only copy here made immutable, since the second argument is false; the other
		// copying methods ask for a mutable one.
		Bitmap image = bitmap.copy(bitmap.getConfig(), false);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();
		s lsf = new s();
		Bitmap bmp1 = BitmapFactory.decodeResource(res, R.drawable.lookup_amatorka);
		lsf.a(bmp1);
		filters.add(lsf);

		// A t given a single decoded drawable appears in every method except applyFilter4 and
		// applyFilter11.
		t maf = new t();
		gpuImage.a(image);
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.mask_001);
		maf.a(bmp);
		filters.add(maf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter2(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		// The blend goes into t first and the mask into u second; applyFilter3 uses u and t in the
		// reverse order.
		gpuImage.a(image);
		t baf = new t();
		Bitmap bmp2 = BitmapFactory.decodeResource(res, R.drawable.blend_001);
		baf.a(bmp2);
		filters.add(baf);
		
		u multf = new u();
		Bitmap bmp3 = BitmapFactory.decodeResource(res, R.drawable.mask_002);
		multf.a(bmp3);
		filters.add(multf);
		
		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter3(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		gpuImage.a(image);

		// mask_003bg and mask_003 form a pair: u takes the background version and t takes the
		// plain one, which applyFilter4 reuses on its own.
		u multf = new u();
		Bitmap bmp3 = BitmapFactory.decodeResource(res, R.drawable.mask_003bg);
		multf.a(bmp3);
		filters.add(multf);
		
		t maf = new t();
		Bitmap bmp4 = BitmapFactory.decodeResource(res, R.drawable.mask_003);
		maf.a(bmp4);
		filters.add(maf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter4(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		gpuImage.a(image);
		// The list has a single entry, and f receives the same mask_003 drawable that applyFilter3
		// gives to t.
		f malf = new f();
		Bitmap bmp5 = BitmapFactory.decodeResource(res, R.drawable.mask_003);
		malf.a(bmp5);
		filters.add(malf);
		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter5(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();
		gpuImage.a(image);
		// This is the only entry here built from a number rather than a drawable.
		ab colorf = new ab(0.3f);
		filters.add(colorf);

		t maf = new t();
		Bitmap bmp6 = BitmapFactory.decodeResource(res, R.drawable.mask_004);
		maf.a(bmp6);
		filters.add(maf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	// BW Pngs with blend filter
	public static Bitmap applyFilter6(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Shrinks the picture to 86% of its size and centres it on a canvas of the original size
		// before filtering; a 1000 px wide photo is drawn 860 px wide starting at x 70.
		Bitmap image = getScaleBitmap(bitmap, 0.86f);
		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		t maf = new t();
		Bitmap bmp7 = BitmapFactory.decodeResource(res, R.drawable.blend_002);
		maf.a(bmp7);
		filters.add(maf);

		// GPUBWPngFilter takes two drawables: the border picture through setBitmap and its
		// separate alpha companion through setMaskBitmap. applyFilter9 and applyFilter12 repeat
		// this pattern with their own pairs.
		GPUBWPngFilter bpf = new GPUBWPngFilter();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.border_001);
		bpf.setBitmap(bmp);
		Bitmap bmp8 = BitmapFactory.decodeResource(res, R.drawable.border_001_alfa);
		bpf.setMaskBitmap(bmp8);
		filters.add(bpf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter7(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();
		gpuImage.a(image);
		// This list has three entries, more than any other method here.
		aa magf = new aa();
		Bitmap bmp0 = BitmapFactory.decodeResource(res, R.drawable.mask_010);
		magf.a(bmp0);
		filters.add(magf);

		t maf = new t();
		Bitmap bmp9 = BitmapFactory.decodeResource(res, R.drawable.mask_011);
		maf.a(bmp9);
		filters.add(maf);
		
		ac acf = new ac();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.blend_003);
		acf.a(bmp);
		filters.add(acf);
		
		gpuImage.a(new q(filters));
		return gpuImage.b();
	}
	
	public static Bitmap applyFilter8(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		gpuImage.a(image);

		// Like applyFilter4, this builds a single-entry list.
		t baf = new t();
		Bitmap bmp2 = BitmapFactory.decodeResource(res, R.drawable.blend_006);
		baf.a(bmp2);
		filters.add(baf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}
	
	public static Bitmap applyFilter9(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Same shape as applyFilter6 with a smaller margin: a 1000 px wide photo is drawn 930 px
		// wide starting at x 35.
		Bitmap image = getScaleBitmap(bitmap, 0.93f);
		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		t maf = new t();
		Bitmap bmp7 = BitmapFactory.decodeResource(res, R.drawable.blend_012);
		maf.a(bmp7);
		filters.add(maf);

		GPUBWPngFilter bpf = new GPUBWPngFilter();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.border_012);
		bpf.setBitmap(bmp);
		Bitmap bmp8 = BitmapFactory.decodeResource(res, R.drawable.border_012_alfa);
		bpf.setMaskBitmap(bmp8);
		filters.add(bpf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter10(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();
		// d appears only in this method, after t.
		t multf = new t();
		Bitmap bmp3 = BitmapFactory.decodeResource(res, R.drawable.mask_013);
		multf.a(bmp3);
		filters.add(multf);
		
		d bef = new d();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.blend_013);
		bef.a(bmp);
		filters.add(bef);
		gpuImage.a(new q(filters));
		return gpuImage.b();
	}

	public static Bitmap applyFilter11(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap image = bitmap.copy(bitmap.getConfig(), true);

		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();
		gpuImage.a(image);
		
		// r appears only in this method; it is followed by f, which applyFilter4 also uses.
		r multf = new r();
		Bitmap bmp3 = BitmapFactory.decodeResource(res, R.drawable.mask_014);
		multf.a(bmp3);
		filters.add(multf);
		
		f malf = new f();
		Bitmap bmp5 = BitmapFactory.decodeResource(res, R.drawable.blend_014);
		malf.a(bmp5);
		filters.add(malf);
		
		gpuImage.a(new q(filters));
		return gpuImage.b();
	}
	
	public static Bitmap applyFilter12(final Context context,
			final Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// This is the strongest shrink of the three framed methods: a 1000 x 800 photo is drawn
		// 760 x 608 with its top-left corner at (120, 96).
		Bitmap image = getScaleBitmap(bitmap, 0.76f);
		a_2 gpuImage = new a_2(context);
		gpuImage.a(image);

		Resources res = context.getResources();
		List<g> filters = new ArrayList<g>();

		t maf = new t();
		Bitmap bmp7 = BitmapFactory.decodeResource(res, R.drawable.blend_015);
		maf.a(bmp7);
		filters.add(maf);

		GPUBWPngFilter bpf = new GPUBWPngFilter();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.border_015);
		bpf.setBitmap(bmp);
		Bitmap bmp8 = BitmapFactory.decodeResource(res, R.drawable.border_015_alfa);
		bpf.setMaskBitmap(bmp8);
		filters.add(bpf);

		gpuImage.a(new q(filters));
		return gpuImage.b();
	}
	
	
	// Draws the whole picture shrunk into the centre of a canvas of the original size
	private static Bitmap getScaleBitmap(Bitmap foto, float scaleFactor) {
		// The offsets split the leftover space evenly and round down on odd remainders; e.g. 1000
		// x 800 at 0.86 gives 860 x 688, drawn from (70, 56) to (930, 744).
		int width = foto.getWidth();
		int height = foto.getHeight();

		int newWidth = (int)(width * scaleFactor);
		int newHeight = (int)(height * scaleFactor);

		int leftOffset = (width - newWidth) / 2;
		int topOffset = (height - newHeight) / 2;

		// The source rectangle spans the whole picture, so nothing is cropped; the picture is only
		// scaled into dest.
		Rect src = new Rect(0, 0, width, height);
		Rect dest = new Rect(leftOffset, topOffset, leftOffset + newWidth,
				topOffset + newHeight);

		// The result keeps the original width, height and config, and the border outside dest
		// keeps the new bitmap's initial pixels.
		Bitmap resultBmp = Bitmap.createBitmap(width, height,
				foto.getConfig());
		Canvas canvas = new Canvas(resultBmp);
		canvas.drawBitmap(foto, src, dest, new Paint());
		return resultBmp;
	}
	
}
