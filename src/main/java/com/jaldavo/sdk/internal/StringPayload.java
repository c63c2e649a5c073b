/*
 * Wraps one string from a ByteReader: from passes the count from reader.a() to reader.E, and
 * getType returns a fixed constant.
 */
package com.jaldavo.sdk.internal;

final class StringPayload implements TypedBox {
    public final String text;

    private StringPayload(String string) {
        this.text = string;
    }

    public static StringPayload from(ByteReader reader) {
        int length = reader.a();
        String string = reader.E(length);
        return new StringPayload(string);
    }

    @Override // com.jaldavo.sdk.internal.TypedBox
    public int getType() {
        return 1852994675;
    }
}
