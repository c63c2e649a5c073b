/*
 * Declares an empty internal marker interface that gives implementers no members.
 */
package reward

internal interface CloseableView
