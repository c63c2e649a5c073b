/*
 * Base element that carries one byte code, fixed when it is constructed.
 */
package com.jaldavo.sdk.internal;

public abstract class ByteTagged extends BaseElement
{
    public final byte code;

    public ByteTagged(final byte code) {
        this.code = code;
    }
}
