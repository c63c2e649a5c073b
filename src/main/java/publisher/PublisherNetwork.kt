package publisher

import mediation.network.Network2

/**
 * A publisher network initialised alongside the mediation networks.
 */
interface PublisherNetwork : Network2
