/*
 * Declares an unchecked exception that carries no message, cause or extra data.
 */
package com.evrito.feature.velvodor.domain

class BuyPackGiftCoinsException : RuntimeException()
