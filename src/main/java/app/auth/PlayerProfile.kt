/*
 * Holds a player's name, picture URI and id, each nullable.
 */
package app.auth

import android.net.Uri

class PlayerProfile (

    val playerName : String?,

    val userPicture: Uri?,

    val playerId: String?
)
