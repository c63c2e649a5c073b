/*
 * Lists the four status values an order can take.
 */
package com.jaldavo.sdk.internal

enum class OrderStatus {
    IN_ORDER,
    IN_PROGRESS,
    FINISHED,
    ERROR,
}
