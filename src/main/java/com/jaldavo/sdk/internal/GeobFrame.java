/*
 * Value object for a frame labelled "GEOB" that holds a MIME type, file name, description and raw
 * bytes. equals and hashCode use the same four fields, the bytes by content, and the class must
 * match exactly; the inherited label is not compared. toString prints the inherited value and the
 * three strings, leaving the bytes out.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends LabeledValue {
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeobFrame(String str, String str2, String str3, byte[] bArr) {
        super("GEOB");
        this.mimeType = str;
        this.filename = str2;
        this.description = str3;
        // The caller's array is kept as given, so later writes to it change equality and hash.
        this.data = bArr;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || GeobFrame.class != object.getClass()) {
            return false;
        }
        GeobFrame geobFrame = (GeobFrame) object;
        return Objects.equals(this.mimeType, geobFrame.mimeType) && Objects.equals(this.filename, geobFrame.filename) && Objects.equals(this.description, geobFrame.description) && Arrays.equals(this.data, geobFrame.data);
    }

    @Override
    public int hashCode() {
        String str = this.mimeType;
        // 527 is 17 * 31; with all fields null the result is 527 * 31 * 31 * 31 = 15,699,857.
        int hashCode = 527 + (str != null ? str.hashCode() : 0);
        String str2 = this.filename;
        int hashCode2 = ((31 * hashCode) + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.description;
        return ((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        return this.value + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
