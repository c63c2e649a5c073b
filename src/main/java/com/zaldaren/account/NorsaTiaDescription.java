/*
 * Describes one puzzle session by package id, package path, puzzle path, difficulty name and
 * rotation flag, plus a date and two free extra strings. Equality and hashing use only the
 * concatenated identity fields, so the date and extras never affect them. copyExtraData moves
 * exactly those non-identity fields between equal descriptions. The setters return this so a
 * description can be built in one chain.
 */
package com.zaldaren.account;

import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.packages.PackageInfo;

import java.io.Serializable;
import java.util.Date;

public class NorsaTiaDescription implements Serializable{
	
	/**
	 * Keep this fixed so previously serialized descriptions still deserialize into this class.
	 */
	private static final long serialVersionUID = -2763902678269796505L;
	private String mPackageId = "";
	private String mPackagePath = "";
	private String mPuzzlePath = "";
	private String mDifficultLevel = "";
	private boolean mRotation = false;
	private String mExtraParam1 = "";
	private String mExtraParam2 = "";
	private Date mDate = null;
	
	public NorsaTiaDescription(Date p_date) {
		mDate = p_date;
	}
	
	/**
	 * Builds the full identity key; for example id p1, package path /a, puzzle x, difficulty
	 * EXPERT and rotation true give p1/axEXPERTtrue.
	 */
	private String getFullInfoString(){
		return mPackageId + mPackagePath + mPuzzlePath + mDifficultLevel + mRotation;
	}
	
	/**
	 * Copies only the fields excluded from equality, so a matching stored entry takes the newer
	 * date and extras.
	 */
	public void copyExtraData(NorsaTiaDescription p_otherDesc){
		mDate = p_otherDesc.getDate();
		mExtraParam1 = p_otherDesc.getExtraParam1();
		mExtraParam2 = p_otherDesc.getExtraParam2();
	}
	
	@Override
	public boolean equals(Object o) {
		return this.equals(o, true);
	}
	
	/**
	 * With considerAllInfo false, difficulty and rotation are ignored and only the id and paths
	 * are compared; null or any other type is unequal.
	 */
	public boolean equals(Object o, boolean considerAllInfo) {
		if (!(o instanceof NorsaTiaDescription))
			return false;
		String OtherString;
		String ThisString;
		if (considerAllInfo){
			OtherString = ((NorsaTiaDescription)o).getFullInfoString();
			ThisString = this.getFullInfoString();
		}
		else{
			OtherString = ((NorsaTiaDescription)o).getInfoString();
			ThisString = this.getInfoString();
		}
		return OtherString.equals(ThisString);
	}
	
	public Date getDate() {
		return mDate;
	}
	
	/**
	 * The stored name must match a RadioDifficultyLevel constant exactly, otherwise valueOf throws
	 * IllegalArgumentException.
	 */
	public RadioDifficultyLevel getDiffLevel() {
		if (mDifficultLevel != null)
			return RadioDifficultyLevel.valueOf(mDifficultLevel);
		else
			return RadioDifficultyLevel.BEGINNER;		
	}
	
	public String getExtraParam1() {
		return mExtraParam1;
	}
	
	public String getExtraParam2() {
		return mExtraParam2;
	}
	
	public String getInfoString(){
		return mPackageId + mPackagePath + mPuzzlePath;
	}
	
	/**
	 * Key that ignores difficulty; the overload below uses the given rotation in place of the
	 * stored one.
	 */
	public String getInfoWithoutDiff(){
		return mPackageId + mPackagePath + mPuzzlePath + mRotation;
	}
	
	public String getInfoWithoutDiff(boolean p_rotation){
		return mPackageId + mPackagePath + mPuzzlePath + p_rotation;
	}
	
	/**
	 * Uses the same key as equals(Object), so equal descriptions hash alike.
	 */
	@Override
	public int hashCode() {
		return getFullInfoString().hashCode();
	}
	
	public boolean isBelongTo(PackageInfo pack){
		String newId = pack.getID();
		String newPath = pack.getPath().getPath();
		return newId.equals(mPackageId) && newPath.equals(mPackagePath);
	}
	
	/**
	 * Compares the argument with the stored puzzle path; null gives false.
	 */
	public boolean isBelongTo(String p_packageId){
		return p_packageId != null && p_packageId.equals(mPuzzlePath);
	}
	
	/**
	 * The AllPuzzle and StartedMode markers decide by class name alone; otherwise a PackageElement
	 * needs a matching id and path, and a UserPackageElement needs PhotoMode plus a matching id.
	 */
	public boolean isBelongToClassName(String p_className,String p_packId,String p_packPath){
		if (mExtraParam1 != null && mExtraParam1.equals("AllPuzzle")){
			return p_className.equals("AllPuzzleElement");
		}
		else if (mExtraParam1 != null && mExtraParam1.equals("StartedMode")){
			return p_className.equals("StartPuzzlesElement");
		}
		else{
			if (p_className.equals("PackageElement")){
				if (!p_packId.equals(this.mPackageId))
					return false;
				if (!p_packPath.equals(this.mPackagePath))
					return false;
				return true;
			}
			else{
				if (mExtraParam2.equals("PhotoMode")){
					if (p_className.equals("UserPackageElement") && p_packId.equals(this.mPackageId))
							return true;
				}
			}
		}
		return false;
	}
	
	public boolean isRotation() {
		return mRotation;
	}
	
	/**
	 * Null is ignored here and in the package id and path setters, which keep the previous value;
	 * puzzle path and the extras accept null.
	 */
	public NorsaTiaDescription setDiffLevel(String p_DifficultLevel) {
		if (p_DifficultLevel != null)
			mDifficultLevel = p_DifficultLevel;
		return this;
	}
	
	public NorsaTiaDescription setExtraParam1(String p_extraParam) {
		mExtraParam1 = p_extraParam;
		return this;
	}
	
	public NorsaTiaDescription setExtraParam2(String p_extraParam) {
		mExtraParam2 = p_extraParam;
		return this;
	}
	
	public NorsaTiaDescription setPackId(String p_packId) {
		if (p_packId != null)
			mPackageId = p_packId;
		return this;
	}
	
	public NorsaTiaDescription setPackPath(String p_packPath) {
		if (p_packPath != null)
			mPackagePath = p_packPath;
		return this;
	}
	
	public NorsaTiaDescription setPuzzlePath(String p_puzzlePath) {
		mPuzzlePath = p_puzzlePath;
		return this;
	}
	
	public NorsaTiaDescription setRotation(boolean p_rotation) {
		mRotation = p_rotation;
		return this;
	}
	
	/**
	 * setLocalHistory sets the two extra strings on it when registering it.
	 */
	public static interface ISessionInfo
	{
		void setExtraInfo(String p_extra);
		void setExtraInfo2(String p_extra2);
		NorsaTiaDescription createInfoDesc();
	}	
}
