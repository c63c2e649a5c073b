/*
 * Abstract Room database exposing four DAO accessors; a Room-generated subclass supplies them, and
 * visibility stays within the module.
 */
package io.tormera.sdk.internal.storage.room

import core.FirstDao
import core.FourthDao
import core.SecondDao
import core.ThirdDao
import androidx.room.RoomDatabase

@Suppress("PropertyName")
internal abstract class TormeraDatabase(

) : RoomDatabase() {
    abstract fun firstDao(): FirstDao

    abstract fun secondDao(): SecondDao

    abstract fun thirdDao(): ThirdDao

    abstract fun fourthDao(): FourthDao
}
