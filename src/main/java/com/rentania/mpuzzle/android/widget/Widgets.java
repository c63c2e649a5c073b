/*
 * Declares an empty final class with no members.
 */
package com.rentania.mpuzzle.android.widget;

public final class Widgets
{
}
