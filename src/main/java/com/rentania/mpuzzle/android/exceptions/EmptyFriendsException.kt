package com.rentania.mpuzzle.android.exceptions

/***
 * Exception due to absence of friends
 */
class EmptyFriendsException : Exception()
