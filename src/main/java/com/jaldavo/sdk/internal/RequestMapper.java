/*
 * Maps a Frame to a Metadata2; implementations may return null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public interface RequestMapper {

    @Nullable Metadata2 map(Frame frameEvent);

}
