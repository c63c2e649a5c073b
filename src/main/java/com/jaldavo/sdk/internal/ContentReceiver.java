/*
 * Callback that receives a content payload and returns a payload or null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ContentReceiver {
	@Nullable
	ContentPayload onReceiveContent(@NonNull ContentPayload payload);
}
