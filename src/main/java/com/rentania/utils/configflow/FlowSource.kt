package com.rentania.utils.configflow

/*
    FlowSource describes the source of the flow
    with possible attached deeplinks and attribution data
    (campaign name and media source)
*/
data class FlowSource(
    val deeplinkActivated: Boolean,
    val campaignName: String? = null,
    val mediaSource: String? = null,
)
