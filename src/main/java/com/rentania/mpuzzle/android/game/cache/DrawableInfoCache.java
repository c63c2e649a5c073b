package com.rentania.mpuzzle.android.game.cache;

import android.content.Context;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import com.rentania.utils.FabricUtils;

/**
 * Stores a drawable's width, height and four padding values as six separate properties in a
 * version-checked property file, keyed by the drawable resource id. The getDrawableInfo path looks
 * an entry up and, when it is missing, measures the drawable from resources and stores the result.
 * An entry counts as present only when all six properties exist. A read or write that throws
 * removes the whole entry, so a half-written record is not reused.
 */
public class DrawableInfoCache extends AbstractPropertyCache<DrawableInfo, Integer> {
	
	public final static String DEFAULT_NAME = "drawables_info";

	private final static String SUFFIX_WIDTH = ".width";
	private final static String SUFFIX_HEIGHT = ".height";
	
	private final static String SUFFIX_PADDING_TOP = ".padding.top";
	private final static String SUFFIX_PADDING_BOTTOM = ".padding.bottom";
	private final static String SUFFIX_PADDING_LEFT = ".padding.left";
	private final static String SUFFIX_PADDING_RIGHT = ".padding.right";
	
	public DrawableInfoCache(final Context pContext, final String pCacheDirName,
			final boolean pAutoSave) {
		super(pContext, pCacheDirName, pAutoSave, true);
	}

	@Override
	public boolean exits(final Integer key) {
		// Each key is the id plus a suffix; for id 42 the keys are 42.width, 42.height,
		// 42.padding.left, 42.padding.right, 42.padding.top and 42.padding.bottom.
		String keyWidth = generateKeyWidht(key);
		String keyHeight = generateKeyHeight(key);
		
		String keyPaddingLeft = generateKeyPaddingLeft(key);
		String keyPaddingRitht = generateKeyPaddingRight(key);
		String keyPaddingTop = generateKeyPaddingTop(key);
		String keyPaddingBottom = generateKeyPaddingBottom(key);
		
		return exitsValue(keyWidth)
				&& exitsValue(keyHeight)
				&& exitsValue(keyPaddingLeft)
				&& exitsValue(keyPaddingRitht)
				&& exitsValue(keyPaddingTop)
				&& exitsValue(keyPaddingBottom);
	}

	@Override
	public boolean remove(final Integer key) {
		
		try {
			
			String keyWidth = generateKeyWidht(key);
			String keyHeight = generateKeyHeight(key);
			
			String keyPaddingLeft = generateKeyPaddingLeft(key);
			String keyPaddingRitht = generateKeyPaddingRight(key);
			String keyPaddingTop = generateKeyPaddingTop(key);
			String keyPaddingBottom = generateKeyPaddingBottom(key);
			
			// Each key is removed separately, and with auto-save on, every removal that found its
			// key rewrites the file.
			removeValue(keyPaddingBottom);
			removeValue(keyPaddingTop);
			removeValue(keyPaddingLeft);
			removeValue(keyPaddingRitht);
			
			removeValue(keyWidth);
			removeValue(keyHeight);
			
			// Returns true even when nothing was stored under the id, and returns false only if an
			// exception was thrown.
			return true; /*
							 * все прошло нормально, удалили все но возможно не все
							 * было
							 */
		} catch (final Exception pError) {
			FabricUtils.logException(pError);
			Logger.e(pError);
		}

		return false;
	}

	@Override
	public DrawableInfo get(final Integer key) {
		// A partial entry, with any of the six keys missing, reads as absent.
		if (!exits(key)) {
			return null;
		}
		
		try {
			
			String keyWidth = generateKeyWidht(key);
			String keyHeight = generateKeyHeight(key);
			
			String keyPaddingLeft = generateKeyPaddingLeft(key);
			String keyPaddingRight = generateKeyPaddingRight(key);
			String keyPaddingTop = generateKeyPaddingTop(key);
			String keyPaddingBottom = generateKeyPaddingBottom(key);
			
			String width = getValue(keyWidth);
			String height = getValue(keyHeight);
			
			String paddingTop = getValue(keyPaddingTop);
			String paddingBottom = getValue(keyPaddingBottom);
			String paddingLeft = getValue(keyPaddingLeft);
			String paddingRight = getValue(keyPaddingRight);

			DrawableInfo drawableInfo = new DrawableInfo();
			drawableInfo.width = Integer.parseInt(width);
			drawableInfo.height = Integer.parseInt(height);
			// The arguments go in the order left, top, right, bottom.
			drawableInfo.padding.set(Integer.parseInt(paddingLeft), Integer.parseInt(paddingTop), 
					Integer.parseInt(paddingRight), Integer.parseInt(paddingBottom));

			return drawableInfo;

		} catch (final Exception pError) {
			FabricUtils.logException(pError);
			Logger.e(pError);
			// A stored value that does not parse as an integer drops the whole entry, so the next
			// getDrawableInfo measures the drawable again.
			remove(key);
		}
		
		return null;
	}

	@Override
	public boolean put(final Integer key, final DrawableInfo pDrawableInfo) {
		if (pDrawableInfo == null) {
			return false;
		}
		
		try
		{		
			String keyWidth = generateKeyWidht(key);
			String keyHeight = generateKeyHeight(key);
			
			String keyPaddingLeft = generateKeyPaddingLeft(key);
			String keyPaddingRitht = generateKeyPaddingRight(key);
			String keyPaddingTop = generateKeyPaddingTop(key);
			String keyPaddingBottom = generateKeyPaddingBottom(key);
			
			// With auto-save on, these six calls rewrite the file six times.
			putValue(keyWidth, pDrawableInfo.width);
			putValue(keyHeight, pDrawableInfo.height);
			
			putValue(keyPaddingLeft, pDrawableInfo.padding.left);
			putValue(keyPaddingRitht, pDrawableInfo.padding.right);
			putValue(keyPaddingTop, pDrawableInfo.padding.top);
			putValue(keyPaddingBottom, pDrawableInfo.padding.bottom);
			
			return true;
		}catch (final Exception pError) 
		{
			FabricUtils.logException(pError);
			Logger.e(pError);
			// Removes whatever keys were already written for this id.
			remove(key);
		}
		
		return false;
	}
	
	public DrawableInfo putDrawableInfo(final int pDrawableId)
	{
		DrawableInfo info = DrawableInfo.createFromResourece(getContext().getResources(), pDrawableId);
		// A null info from resources makes put return false, and then this method returns null.
		if (put(pDrawableId, info))
		{
			return info;
		}
		
		return null;
	}
	
	public DrawableInfo putDrawable(final int pDrawableId)
	{
		// Returns null, not the cached info, when the id is already stored; getDrawableInfo is the
		// call that returns an existing entry.
		if (exits(pDrawableId))
			return null;
		
		return putDrawableInfo(pDrawableId);
	}
	
	public DrawableInfo getDrawableInfo(final int pDrawableId)
	{
		// A cached entry is read back; otherwise the drawable is measured and stored, so only the
		// first call for an id stores anything.
		if (exits(pDrawableId))
		{
			return get(pDrawableId);
		}else
		{
			return putDrawable(pDrawableId);
		}
	}
	
	protected static String generateKeyWidht(final Integer pId)
	{
		return pId.toString()+SUFFIX_WIDTH;
	}
	
	protected static String generateKeyHeight(final Integer pId)
	{
		return pId.toString()+SUFFIX_HEIGHT;
	}
	
	protected static String generateKeyPaddingTop(final Integer pId)
	{
		return pId.toString()+SUFFIX_PADDING_TOP;
	}
	
	protected static String generateKeyPaddingBottom(final Integer pId)
	{
		return pId.toString()+SUFFIX_PADDING_BOTTOM;
	}
	
	protected static String generateKeyPaddingLeft(final Integer pId)
	{
		return pId.toString()+SUFFIX_PADDING_LEFT;
	}
	
	protected static String generateKeyPaddingRight(final Integer pId)
	{
		return pId.toString()+SUFFIX_PADDING_RIGHT;
	}

}
