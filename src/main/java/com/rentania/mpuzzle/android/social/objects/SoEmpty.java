/*
 * Final class with no fields or methods, usable as an empty type.
 */
package com.rentania.mpuzzle.android.social.objects;

public final class SoEmpty {

}
