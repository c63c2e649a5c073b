package com.rentania.mpuzzle.android.collectevent.core

import io.reactivex.Single

/**
 * Downloads event assets.
 */
interface EventAssetsLoader {

	/**
	 * Returns a Single that holds the assets for skinId.
	 */
	fun download(skinId: Int): Single<EventAssets>
}
