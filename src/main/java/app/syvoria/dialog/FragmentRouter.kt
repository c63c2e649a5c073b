/*
 * Holds a fragment and a navigator as the collect-event router; it adds no methods.
 */
package app.syvoria.dialog

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class FragmentRouter(
    val fragment: Fragment,
    val navigation: AppNavigator
) : CollectEventRouter
