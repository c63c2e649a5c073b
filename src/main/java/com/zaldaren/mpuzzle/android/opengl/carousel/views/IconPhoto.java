/*
 * Fixed carousel entry for taking a photo, and also a session-info source. Besides its bitmap and
 * name, it stores two strings through the setters and puts them into a description that
 * createInfoDesc stamps with the current time and tags as photo mode. Both strings start empty, so
 * a description built before either setter runs carries empty values rather than null.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.account.NorsaTiaDescription;
import com.zaldaren.account.NorsaTiaDescription.ISessionInfo;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;

import java.util.Date;

public class IconPhoto implements ISessionInfo, IIconView{
	
	private final Context mContext;
	private String mExtraInfo = "";
	private String mExtraInfo2 = "";

	public IconPhoto(Context context) {
		mContext = context;
	}
	
	@Override
	public NorsaTiaDescription createInfoDesc() {
		// Each call builds a new description with the current time; the value given to
		// setExtraInfo becomes the pack id and setExtraInfo2's value becomes the pack path.
		return new NorsaTiaDescription(new Date())
		.setPackId(mExtraInfo)
		.setPackPath(mExtraInfo2)
		.setExtraParam2("PhotoMode");
	}
	
	@Override
	public void bitmapUpdated() {
	}

	@Override
	public Bitmap createIconBitmap() {
		// Loaded at its stored pixel size with density cleared, matching the other fixed carousel
		// icons.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.puzzle_selector_take_photo, options);
		bitmap.setDensity(Bitmap.DENSITY_NONE);
		return bitmap;
	}
	
	@Override
	public String getMaskKey(boolean hover) {
		return null;
	}

	@Override
	public Bitmap createMaskBitmap(String maskKey) {
		return null;
	}

	@Override
	public boolean isHaveChangeMaskAnimation() {
		return false;
	}

	@Override
	public String getName() {
		return mContext.getString(R.string.ps_gallery_take_photo);
	}

	@Override
	public boolean isBitmapNeedUpdate() {
		return false;
	}
	
	@Override
	public String getPath() {
		return null;
	}
	
	@Override
	public void setExtraInfo(String sessionId) {
		// Stored as given and read only by createInfoDesc; passing null replaces the empty
		// default.
		mExtraInfo = sessionId;
	}

	@Override
	public void setExtraInfo2(String extraInfo) {
		mExtraInfo2 = extraInfo;
	}

}
