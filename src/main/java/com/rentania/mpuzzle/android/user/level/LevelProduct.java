/*
 * Describes a level reward product: a code and the level it belongs to, plus a name, a
 * description, icon URLs and a picture URL. Gson fills these from JSON fields, and code can also
 * build one through the constructor and the chained setters. It is Serializable, so it can travel
 * inside a LevelUpReward.
 */
package com.rentania.mpuzzle.android.user.level;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelProduct implements Serializable{

	@SerializedName("code")
	private String mCode;
	
	@SerializedName("level")
	private int mLevel;
	
	@SerializedName("name")
	private String mName;
	
	@SerializedName("description")
	private String mDescription;
	
	@SerializedName("original_name")
	private String mOriginalName;
	
	@SerializedName("icon_full_url")
	private String mIconFullUrl;
	
	@SerializedName("icon_url")
	private String mIconUrl;
	
	@SerializedName("icon_big_url")
	private String mBigIconUrl;
	
	@SerializedName("first_picture_url")
	private String mFirstPictureUrl;
	
	/**
	 * Sets only the code and the level; the other fields stay null until a setter fills them.
	 */
	public LevelProduct(String code, int level) {
		mCode = code;
		mLevel = level;
	}
	
	public int getLevel() {
		return mLevel;
	}
	
	public String getCode() {
		return mCode;
	}
	
	public String getBigIconUrl() {
		return mBigIconUrl;
	}
	
	public String getIconUrl() {
		return mIconUrl;
	}
	
	public String getName() {
		return mName;
	}
	
	/**
	 * Each setter returns this, so the calls can be chained.
	 */
	public LevelProduct setName(String val) {
		mName = val;
		return this;
	}
	
	public LevelProduct setIconFullUrl(String val) {
		mIconFullUrl = val;
		return this;
	}
	
	public LevelProduct setDescription(String val) {
		mDescription = val;
		return this;
	}
	
	public LevelProduct setOriginalName(String val) {
		mOriginalName = val;
		return this;
	}
	
	public LevelProduct setIconUrl(String val) {
		mIconUrl = val;
		return this;
	}
	
	public LevelProduct setBigIconUrl(String val) {
		mBigIconUrl = val;
		return this;
	}
	
	public LevelProduct setFirstPictureUrl(String val) {
		mFirstPictureUrl = val;
		return this;
	}
}
