/*
 * Navigation actions the gift-dialog presenter can trigger.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

interface CalriLorRouter {
  fun moveRandomBox()
  fun showNoInternet()
}
