/*
 * Turns a byte range into a ParsedRecord. It unmarshals the bytes into a Parcel and reads one
 * Bundle. Each entry of that Bundle's "c" list is mapped through ParcelItemFactory.fromBundle, and
 * the result is paired with sessionTime and the Bundle's "d" long.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import com.google.common.collect.Lists;

public final class BundleParcelParser {
    public ParsedRecord parseRecord(long sessionTime, byte[] data, int offset, int size) {
        
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, offset, size);
        parcel.setDataPosition(0);

        Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());

        // The Bundle has already been read, so the Parcel can go back to the pool here, before the
        // Bundle is used.
        parcel.recycle();

        ArrayList items =
                Assertions2.checkNotNull(bundle.getParcelableArrayList("c"));

        // Lists.transform returns a lazy view, so fromBundle runs each time an item is accessed
        // rather than once here.
        return new ParsedRecord(
                Lists.transform(items, ParcelItemFactory::fromBundle),
                sessionTime,
                bundle.getLong("d"));
    }
}
