/*
 * Signals a boosts configuration error; it carries no message or cause.
 */
package com.rentania.mpuzzle.android.boosts

class BoostsConfigException : Exception()
