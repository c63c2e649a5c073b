/*
 * Serializable base with one flag saying whether an action is allowed; it starts true.
 */
package com.rentania.mpuzzle.android.entities;

import java.io.Serializable;

public class ShopObject implements Serializable{
	boolean mActionAllowed;

	public ShopObject(){
		mActionAllowed = true;
	}
	
	public void setActionAllowed(boolean permit){
		mActionAllowed = permit;
	}
	
	public boolean isActionAllowed(){
		return mActionAllowed;
	}
}
