/*
 * Unchecked exception with a fixed serialization id and no members of its own.
 */
package com.zaldaren.mpuzzle.android.utils;

public class UseDepricatedMethod extends RuntimeException {
    private static final long serialVersionUID = -8885520371474488368L;
}
