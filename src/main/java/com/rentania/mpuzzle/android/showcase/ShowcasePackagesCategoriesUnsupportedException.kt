/*
 * Declares an Exception subclass built with no message or cause.
 */
package com.rentania.mpuzzle.android.showcase

class ShowcasePackagesCategoriesUnsupportedException : Exception()
