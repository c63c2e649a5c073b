/*
 * Memberless marker interface; it declares no behavior of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

interface RewardMarker
