/*
 * Empty marker interface letting ad products and product sets share one type.
 */
package com.rentania.mpuzzle.android.entities;

public interface AdModel {
}
