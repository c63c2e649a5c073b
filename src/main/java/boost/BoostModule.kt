/*
 * Builds the boost dialog's router from the held Fragment and an AppNavigator, and its presenter
 * from that router, the event, billing and analytics services, and the held scope and dialog
 * state. Each call makes new objects, but every presenter from one module shares its
 * CoroutineScope and BoostDialogState.
 */
package boost

import androidx.fragment.app.Fragment
import app.syvoria.dialog.BoostDialogPresenter
import app.syvoria.dialog.BoostDialogState
import app.syvoria.dialog.CollectEventPresenter
import app.syvoria.dialog.CollectEventRouter
import app.syvoria.dialog.FragmentRouter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

class BoostModule(
	private val coroutineScope: CoroutineScope,
	private val boostDialogState: BoostDialogState,
	private val fragment: Fragment,
) {

	fun provideBoostPresenter(
		collectEventManager: CollectEventManager,
		billingSystem: BillingSystem,
		router: CollectEventRouter,
		analyticsManager: EvritoAnalyticsManager,
	): BoostDialogPresenter {
		// The router goes before billing here, unlike this method's parameter order.
		return CollectEventPresenter(
			coroutineScope,
			collectEventManager,
			router,
			billingSystem,
			analyticsManager,
			boostDialogState
		)
	}

	fun provideBoostRouter(navigation: AppNavigator): CollectEventRouter {
		return FragmentRouter(fragment, navigation)
	}
}
