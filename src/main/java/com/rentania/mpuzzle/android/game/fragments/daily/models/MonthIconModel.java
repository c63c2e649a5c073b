/*
 * Describes one month pack for the daily screen: its names, price text, loaded type and, when a
 * package is present, its list of DayIconModel days with solved progress. The main constructor
 * stores the product and flags and calls update(), which can be called again with new package info
 * to rebuild everything. The no-argument constructor only produces a disabled placeholder.
 * update() zeroes the solved counters, lets each new DayIconModel increment them, then reads them
 * to choose the type and progress.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.models;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class MonthIconModel {

	/**
	 * DISABLED marks the placeholder and UNLOADED a pack without package info; update() picks one
	 * of the other three for loaded packs from the solved counts.
	 */
	public static final int TYPE_DISABLED = 1;
	public static final int TYPE_UNLOADED = 2;
	public static final int TYPE_ASS_FREE = 3;
	public static final int TYPE_ASS_BONUS = 4;
	public static final int TYPE_ASS_FULL = 5;

	private String mFullName;

	public String mShortName;
	public String mNumName;
	public String mProductCode;

	public Uri mImagePath;

	public List<DayIconModel> mDays;

	public float mProgress;

	public Product mProduct;
    public boolean mIsFree;
	public String mBuyText;

	private int mType;
	/**
	 * Package-private so that DayIconModel can increment them while update() builds the days.
	 */
	int  mSolvedBonus;
	int  mSolvedFree;
	public boolean mIsAllFreeSolved;


	private PackageInfo mPackageInfo;

	private boolean mIsPremium;
	private boolean mUnlockForce;

	public MonthIconModel(@NonNull Resources resources, @NonNull Product product, @Nullable PackageInfo packageInfo, boolean isPremium, boolean unlockForce) {
		mProduct = product;
		mIsPremium = isPremium;
		mUnlockForce = unlockForce;
		update(resources, packageInfo);
	}

	public MonthIconModel() {
		mType = TYPE_DISABLED;
	}

	public String getInAppProductId() {
		return ProductIds.convertToExtraDailyId(mProductCode);
	}

	public String getFullName() {
		return mFullName;
	}

	public MonthIconModel setNames(String shortName, String numName) {
		mShortName = shortName;
		mNumName = numName;
		return this;
	}

	public void update(@NonNull Resources resources, @Nullable PackageInfo packageInfo) {
		mPackageInfo = packageInfo;
		mProductCode = mProduct.getCode();
		mFullName = mProduct.getName();
		// Needs a product name of at least three characters, otherwise substring throws.
		mShortName = mFullName.substring(0, 3);
		// The month number comes from the first three letters of the original name, e.g. "Mar..."
		// gives "03"; unmatched text gives null.
		mNumName = getMonthNum(mProduct.getOriginalName().substring(0, 3));
		// The pack counts as free for premium users, for free, restored or purchased products, or
		// when the account already holds its code; free packs show a download label, others the
		// coin price.
		mIsFree = mIsPremium || mProduct.isFree() || mProduct.isRestored() || mProduct.isPurchased()
				|| AccountManager.getInstance().getAllCodes().contains(mProductCode);
		if (mIsFree) {
			mBuyText = resources.getString(R.string.shop_inner_btn_free_download);
		} else {
			mBuyText = String.valueOf(mProduct.getCoins());
		}
		if (packageInfo == null) {
			mType = TYPE_UNLOADED;
			mDays = null;
		} else {
			mDays = new ArrayList<>();
			List<NorsaTia> puzzles = packageInfo.getPuzzles();
			List<PictureInfo> pictures = packageInfo.getPictures();
			boolean hasExtra = !packageInfo.getPictures().isEmpty();
			int size = 0;
			for (NorsaTia pi : puzzles) {
				if (!pi.isExtra()) size++;
			}
			// counters are filled by the day models created below
			mSolvedFree = 0;
			mSolvedBonus = 0;
			// Day i pairs the i-th puzzle with puzzle i + size and picture i, so the list must
			// hold all regular puzzles first and the extras after them in the same order; with 30
			// regular puzzles, the first day uses puzzles 0 and 30.
			for (int i = 0; i < size; i++) {
				mDays.add(new DayIconModel(this, puzzles.get(i), hasExtra ? puzzles.get(i + size) : null, hasExtra ? pictures.get(i) : null, mUnlockForce));
			}
			// With size 30: 30 free and 30 bonus solved give TYPE_ASS_FULL; 30 free and 6 bonus
			// give TYPE_ASS_BONUS at 0.2; 12 free give TYPE_ASS_FREE at 0.4. A package with no
			// regular puzzles has size 0 and so counts as TYPE_ASS_FULL.
			mIsAllFreeSolved = mSolvedFree == size;
			if (mIsAllFreeSolved & mSolvedBonus == size) {
				mType = TYPE_ASS_FULL;
			} else if (mIsAllFreeSolved & mSolvedBonus > 0) {
				mType = TYPE_ASS_BONUS;
				mProgress = mSolvedBonus / (float)size;
			} else {
				mType = TYPE_ASS_FREE;
				mProgress = mSolvedFree / (float)size;
			}
		}
	}

	private String getMonthNum(@NonNull String month) {
		switch (month) {
			case "Jan": return "01";
			case "Feb": return "02";
			case "Mar": return "03";
			case "Apr": return "04";
			case "May": return "05";
			case "Jun": return "06";
			case "Jul": return "07";
			case "Aug": return "08";
			case "Sep": return "09";
			case "Oct": return "10";
			case "Nov": return "11";
			case "Dec": return "12";
			default: return null;
		}
	}

	public int getType() {
		return mType;
	}

	/**
	 * Only packs built from package info are loaded, and canDelete uses the same test.
	 */
	public boolean isLoaded() {
		return mType != TYPE_DISABLED && mType != TYPE_UNLOADED;
	}

	public boolean canDelete() {
		return isLoaded();
	}

	public PackageInfo getPackageInfo() {
		return mPackageInfo;
	}

	public List<DayIconModel> getDays() {
		return mDays;
	}
}
