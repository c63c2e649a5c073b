/*
 * Exception whose message shows an optional numeric code as "code : N".
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

class SubscriptionsRequestException(code: Int? = null) : Exception(if (code != null) "code : $code" else "")
