/*
 * Reads and sets integer progress and maximum; also reports count and index.
 */
package com.jaldavo.sdk.internal;

public interface ProgressCallback {
	void setProgress(int progress);
	
	void setMax(int max);
	
	int getProgress();
	
	int getMax();
	
	int getCount();
	
	int getIndex();
}
