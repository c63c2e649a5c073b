/*
 * Lists the four loading states exposed through BehaviourConfig's loadingStatusFlow.
 */
package com.rentania.mpuzzle.android.user.behaviour

enum class LoadingStatus {
    NOT_LOADED,
    LOADING,
    LOADED,
    LOADING_ERROR
}
