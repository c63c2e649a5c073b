/*
 * Extends Sink with mapValue, an int-to-int mapping that implementers define.
 */
package com.jaldavo.sdk.internal;

public interface Sink4<T> extends Sink<T> {
    int mapValue(int value);
}
