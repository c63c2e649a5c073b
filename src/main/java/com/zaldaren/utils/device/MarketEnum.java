/*
 * Lists known app store apps by package name, stored lowercased and trimmed. setPackage replaces a
 * constant's value process-wide, without that normalising.
 */
package com.zaldaren.utils.device;

public enum MarketEnum {
	ANDROID("com.android.vending"),
	NOOK("com.bn.nook.shop"),
	AMAZON("com.amazon.venezia");	
	;
	
	private MarketEnum(String packageName){
		this.mPackage = packageName.toLowerCase().trim();
	}

	private String mPackage;

	public String getPackage() {
		return mPackage;
	}

	public void setPackage(String mPackage) {
		this.mPackage = mPackage;
	}
}
