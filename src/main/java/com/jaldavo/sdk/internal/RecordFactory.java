/*
 * Declares six methods that each take a SpineSkin and a name and return a different type; two of
 * them also receive a slot name and a SlotData.
 */
package com.jaldavo.sdk.internal;

public interface RecordFactory {
	PathRecord c(SpineSkin spineSkin, String name);

	ClippingRecord a(SpineSkin spineSkin, String slotName, String name,
			SlotData slot);

	PointRecord f(SpineSkin spineSkin, String name);

	TintedShape d(SpineSkin spineSkin, String name);

	MeshSource e(SpineSkin skin, String name);

	ColorRegionRecord b(SpineSkin spineSkin, String slotName, String name, SlotData slot);
}
