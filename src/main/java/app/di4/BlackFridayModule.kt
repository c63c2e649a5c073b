/*
 * Supplies the Black Friday manager, building a new instance with no dependencies on each call.
 */
package app.di4

import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManagerImpl

class BlackFridayModule{

    fun provideBlackFridayManager(): BlackFridayManager {
        return BlackFridayManagerImpl()
    }
}
