/*
 * Three sharing states: not shared, shared and open, or shared but hidden.
 */
package com.rentania.mpuzzle.android.showcase

enum class ShareState {
    NOT_SHARED, SHARED_OPEN, SHARED_HIDDEN
}
