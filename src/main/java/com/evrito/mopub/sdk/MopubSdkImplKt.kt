/*
 * Declares one file-private Long constant and no other code.
 */
package com.evrito.mopub.sdk

/**
 * As a private const, it is visible only within this file.
 */
private const val INIT_BIDDING_NETWORKS_TIMEOUT = 20000L
