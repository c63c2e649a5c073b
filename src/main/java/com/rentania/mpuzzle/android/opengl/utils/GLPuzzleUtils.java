/*
 * Declares an empty utility class with no fields or methods.
 */
package com.rentania.mpuzzle.android.opengl.utils;

public class GLPuzzleUtils
{
}
