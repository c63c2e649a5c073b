/*
 * Maps an argument list to the JS of the AdData held as its first element. A null owner makes the
 * getClass call throw.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class AdJsBridge implements ArgumentFunction {
	public final AdHolder owner;

	public AdJsBridge(AdHolder adHolder) {
		this.owner = adHolder;
	}

	@Override
	public final Object apply(ArrayList arrayList, Callback6 continuation) {
		AdHolder adHolder = this.owner;
		AdData ad = (AdData) arrayList.get(0);
		adHolder.getClass();
		return ad.getJS();
	}
}
