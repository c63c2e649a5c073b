/*
 * Exception with no message or cause, identified only by its type.
 */
package com.rentania.mpuzzle.android.exceptions

class FeatureNotInstalledException : Exception()
