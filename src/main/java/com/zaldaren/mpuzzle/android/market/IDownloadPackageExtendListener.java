/*
 * Adds an identity so parked listeners are kept once per id.
 */
package com.zaldaren.mpuzzle.android.market;

public interface IDownloadPackageExtendListener extends IDownloadPackageListener
{
	public String getUniqueListenerId();
}
