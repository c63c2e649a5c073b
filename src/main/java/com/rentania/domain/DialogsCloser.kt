/*
 * A contract with one call, closeBothDialogs, that closes two dialogs together.
 */
package com.rentania.domain

interface DialogsCloser {
  fun closeBothDialogs()
}
