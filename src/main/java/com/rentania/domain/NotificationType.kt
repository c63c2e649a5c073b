/*
 * Names the charity notifications: the start one and three progress ones.
 */
package com.rentania.domain

enum class NotificationType {
    START,
    PROGRESS_1,
    PROGRESS_2,
    PROGRESS_3,
}
