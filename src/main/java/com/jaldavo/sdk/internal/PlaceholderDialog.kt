/*
 * A concrete dialog that inherits everything from PlaceholderDialogBase.
 */
package com.jaldavo.sdk.internal

class PlaceholderDialog : PlaceholderDialogBase()
