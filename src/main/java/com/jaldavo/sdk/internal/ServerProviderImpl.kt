/*
 * Holds eight API objects given to its constructor and returns each one unchanged from a
 * ServerProvider getter. Nothing is created or wrapped, so every call returns the same instance.
 * Getter names do not follow the field names: each getter's return type matches exactly one field,
 * and that type shows which object comes back.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.maintenanceserver.MaintenanceApi
import com.evrito.api.XsfServer
import com.evrito.api.xsflogserver.XSFLogServer

internal class ServerProviderImpl(
	private val loginServer: ConfigResult,
	private val shopServer: GameApi,
	private val favouriteServer: ConsentApi,
	private val socialServer: PuzzleApi,
	private val ingaServer: EventReporter,
	private val maintenanceServer: MaintenanceApi,
	private val xsfServer: XsfServer,
	private val xsfLogServer: XSFLogServer,
	) : ServerProvider {

	/**
	 * Returns the login server field; getUserProfile below likewise returns the maintenance
	 * server.
	 */
	override fun getClock(): ConfigResult {
		return loginServer
	}

	override fun getSettings(): GameApi {
		return shopServer
	}

	override fun getNetworkClient(): ConsentApi {
		return favouriteServer
	}

	override fun getRoutes(): PuzzleApi {
		return socialServer
	}

	override fun getResources(): EventReporter {
		return ingaServer
	}

	override fun getUserProfile(): MaintenanceApi {
		return maintenanceServer
	}

	override fun getStorage(): XsfServer {
		return xsfServer
	}

	override fun getSoundPlayer(): XSFLogServer {
		return xsfLogServer
	}
}
