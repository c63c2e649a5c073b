package com.evrito.api

import com.evrito.api.xsflogserver.XSFLogServer

/**
 *  api storage for all server instances
 *
 **/
class ServerProviderImpl(
    override val loginServer: LoginServer,
    override val shopServer: GameApi,
    override val favouriteServer: FavouriteServer,
    override val socialServer: SocialServer,
    override val ingaServer: IngaServer,
    override val maintenanceServer: MaintenanceServer,
    override val xsfServer: XsfServer,
    override val xsfLogServer: XSFLogServer
) : ApiServers
