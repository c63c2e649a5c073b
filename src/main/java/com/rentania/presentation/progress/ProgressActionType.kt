/*
 * Selects which label the progress dialog's action button shows.
 */
package com.rentania.presentation.progress

enum class ProgressActionType {
    START,
    SOLVE
}
