/*
 * Checked exception type with no own fields, messages or constructors.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

public class BundleOfPacksException extends Exception {
}
