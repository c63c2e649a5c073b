/*
 * Caches each drawable resource's width, height and four padding values as six properties in a
 * property file, keyed by resource id. Lookups read the six values back into a DrawableInfo. A
 * missing entry is built from the resources through DrawableInfo.createFromResourece and then
 * stored. An entry that fails to parse or store is removed as a whole, so the next lookup can
 * rebuild it.
 */
package com.zaldaren.mpuzzle.android.cache;

import android.content.Context;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.data.DrawableInfo;

public class DrawableInfoCache extends AbstractPropertyCache<DrawableInfo, Integer> {

	/**
	 * Becomes "drawables_info.prop" in the app cache directory.
	 */
	public static final String DEFAULT_NAME= "drawables_info";
	
	private static final String SUFFIX_HEIGHT= ".height";
	
	private static final String SUFFIX_PADDING_BOTTOM= ".padding.bottom";
	
	private static final String SUFFIX_PADDING_LEFT= ".padding.left";
	
	private static final String SUFFIX_PADDING_RIGHT= ".padding.right";
	
	private static final String SUFFIX_PADDING_TOP= ".padding.top";
	
	private static final String SUFFIX_WIDTH= ".width";	
	
	
	
	public DrawableInfoCache(Context context, String fileName, boolean checkVersion) {
		super(context, fileName, checkVersion, true);
	}


	/**
	 * Keys join the id with a suffix: id 42 gives "42.height", "42.width", "42.padding.left" and
	 * so on.
	 */
	protected static String generateKeyHeight(Integer drawableId){
		return drawableId.toString()+ SUFFIX_HEIGHT;
	}
	protected static String generateKeyPaddingBottom(Integer drawableId){
		return drawableId.toString()+ SUFFIX_PADDING_BOTTOM;
	}
	protected static String generateKeyPaddingLeft(Integer drawableId){
		return drawableId.toString()+ SUFFIX_PADDING_LEFT;
	}
	protected static String generateKeyPaddingRight(Integer drawableId){
		return drawableId.toString()+ SUFFIX_PADDING_RIGHT;
	}
	protected static String generateKeyPaddingTop(Integer drawableId){
		return drawableId.toString()+ SUFFIX_PADDING_TOP;
	}
	protected static String generateKeyWidht(Integer drawableId){
		return drawableId.toString()+ SUFFIX_WIDTH;
	}
	
	@Override
	public boolean exits(Integer drawableId) {
		String 
			keyWidth= generateKeyWidht(drawableId),
			keyHeight= generateKeyHeight(drawableId),
			keyPaddingLeft= generateKeyPaddingLeft(drawableId),
			keyPaddingRight= generateKeyPaddingRight(drawableId),
			keyPaddingTop= generateKeyPaddingTop(drawableId),
			keyPaddingBottom= generateKeyPaddingBottom(drawableId)
		;
		// An entry counts only when all six keys are present. One missing key makes it absent.
		return exitsValue(keyWidth)&& exitsValue(keyHeight) && exitsValue(keyPaddingLeft)&& exitsValue(keyPaddingRight) &&exitsValue(keyPaddingTop)&& exitsValue(keyPaddingBottom);
	}
	@Override
	public DrawableInfo get(Integer drawableId) {
		DrawableInfo info= null;
		if(exits(drawableId)){
			try {
				
				String 
				keyWidth= generateKeyWidht(drawableId),
				keyHeight= generateKeyHeight(drawableId),
				keyPaddingLeft= generateKeyPaddingLeft(drawableId),
				keyPaddingRight= generateKeyPaddingRight(drawableId),
				keyPaddingTop= generateKeyPaddingTop(drawableId),
				keyPaddingBottom= generateKeyPaddingBottom(drawableId)
				;
				
				String 
					sWidth= getValue(keyWidth),
					sHeight= getValue(keyHeight),
					sPaddingLeft= getValue(keyPaddingLeft),
					sPaddingRight= getValue(keyPaddingRight),
					sPaddingTop= getValue(keyPaddingTop),
					sPaddingBottom= getValue(keyPaddingBottom)
				;
			
				DrawableInfo newInfo= new DrawableInfo();
				newInfo.width= Integer.parseInt(sWidth);
				newInfo.height= Integer.parseInt(sHeight);
				// Padding is passed in left, top, right, bottom order.
				newInfo.padding.set(Integer.parseInt(sPaddingLeft), Integer.parseInt(sPaddingTop), Integer.parseInt(sPaddingRight), Integer.parseInt(sPaddingBottom));
				info= newInfo;
			} catch (Exception e) {
				Logger.e(e);
				// A value that fails to parse drops all six keys. This call returns null, and the
				// next getDrawableInfo rebuilds the entry from resources.
				remove(drawableId);
			}
		}
		return info;
	}
	
	public DrawableInfo getDrawableInfo(int drawableId){
		// Returns the cached entry, or reads it from resources and stores it. A stored entry that
		// fails to parse yields null here.
		if(exits(drawableId)) return get(drawableId);
		return putDrawable(drawableId);
	}
	

	@Override
	public boolean put(Integer drawableId, DrawableInfo info) {
		boolean b= false;
		// Null info returns false and stores nothing.
		if(info!=null) try {
			// When autoSave is on, each of these six putValue calls rewrites the whole file.
			putValue(generateKeyWidht(drawableId), info.width);
			putValue(generateKeyHeight(drawableId), info.height);
			putValue(generateKeyPaddingLeft(drawableId), info.padding.left);
			putValue(generateKeyPaddingRight(drawableId), info.padding.right);
			putValue(generateKeyPaddingTop(drawableId), info.padding.top);
			putValue(generateKeyPaddingBottom(drawableId), info.padding.bottom);
			
			b= true;
		} catch (Exception e) {
			Logger.e(e);
			// A failure partway through removes any keys already written.
			remove(drawableId);
		}
		return b;
	}
	
	public DrawableInfo putDrawable(int drawableId){
		// Returns null when the entry already exists, not the stored value.
		if(exits(drawableId)) return null;
		return putDrawableInfo(drawableId);
	}
	
	public DrawableInfo putDrawableInfo(int drawableId){
		DrawableInfo info= DrawableInfo.createFromResourece(getContext().getResources(), drawableId);
		// Returns the info only if storing succeeded. A null from createFromResourece also gives
		// null, because put rejects it.
		return put(drawableId, info)? info: null;
	}

	@Override
	public boolean remove(Integer drawableId) {
		boolean b= false;
		try {
			String 
				keyWidth= generateKeyWidht(drawableId),
				keyHeight= generateKeyHeight(drawableId),
				keyPaddingLeft= generateKeyPaddingLeft(drawableId),
				keyPaddingRight= generateKeyPaddingRight(drawableId),
				keyPaddingTop= generateKeyPaddingTop(drawableId),
				keyPaddingBottom= generateKeyPaddingBottom(drawableId)
			;
	
			// removeValue returns false for absent keys. That result is ignored, so removing a
			// missing entry still returns true.
			removeValue(keyWidth);
			removeValue(keyHeight);
			removeValue(keyPaddingLeft);
			removeValue(keyPaddingRight);
			removeValue(keyPaddingTop);
			removeValue(keyPaddingBottom);
			b=true;
		} catch (Exception e) {
			Logger.e(e);
		}
		return b;
	}

}
