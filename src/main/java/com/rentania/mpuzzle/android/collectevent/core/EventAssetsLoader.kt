package com.rentania.mpuzzle.android.collectevent.core

import Qn.K_2

/**
 * Downloads event assets.
 */
interface EventAssetsLoader {

	/**
	 * Returns a K_2 that holds the assets for skinId.
	 */
	fun download(skinId: Int): K_2<EventAssets>
}
