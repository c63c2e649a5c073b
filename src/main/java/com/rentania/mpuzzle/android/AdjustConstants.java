/*
 * Holds two fixed string identifiers that other code reads by constant name.
 */
package com.rentania.mpuzzle.android;

public final class AdjustConstants {
    public static final String FIRST_PUZZLE_COMPLETED = "hnj4uo";
    public static final String IN_APP_PURCHASE = "wjkp33";
}
