/*
 * Declares a fragment that adds nothing to BaseFragment; it has no members.
 */
package com.jaldavo.sdk.internal

class EmptyDialogFragment : BaseFragment()
