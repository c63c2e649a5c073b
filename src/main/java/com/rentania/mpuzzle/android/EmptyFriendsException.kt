/*
 * Exception whose message is built as "empty <network> friends" from the given network string.
 */
package com.rentania.mpuzzle.android

class EmptyFriendsException(network: String) : Exception("empty $network friends")
