/*
 * Mirrors protobuf-lite's initialization check and default-instance access for messages or
 * builders.
 */
package com.jaldavo.sdk.internal;

import androidx.datastore.preferences.protobuf.MessageLite;

public interface MessageOrBuilder2 {

    boolean isInitialized();

    MessageLite getDefaultInstanceForType();
}
