/*
 * Pairs an AccountSingleNorsaTiaEntity with a SinglePuzzleFullEntity, which may be null.
 */
package app.showcase.model

class AccountPuzzle(
    val info: AccountSingleNorsaTiaEntity,
    val singlePuzzle: SinglePuzzleFullEntity?,
)
