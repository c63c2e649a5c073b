package com.rentania.mpuzzle.android.exceptions

/**
 * The coin balance is below what a purchase needs.
 */
class NotEnoughCoinsException : Exception("Not enough coins")
