package com.jaldavo.sdk.internal

internal interface CloseableChannel : ViewCallbacks3<CloseableChannelEvent>
