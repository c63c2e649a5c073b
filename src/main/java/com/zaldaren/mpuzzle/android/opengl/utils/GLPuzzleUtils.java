/*
 * Declares a public class that has no fields or methods.
 */
package com.zaldaren.mpuzzle.android.opengl.utils;

public class GLPuzzleUtils {
}
