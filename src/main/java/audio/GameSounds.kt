/*
 * Declares callbacks for the coin, ticket, reward and single-card sound effects.
 */
package audio

interface GameSounds {
    fun playCoinsExtract()
    fun playCoinsReceive()
    fun playRewardAppear()
    fun playSingleCardHide()
    fun playSingleCardShow()
    fun playTicketsExtract()
    fun playTicketsReceive()
}
