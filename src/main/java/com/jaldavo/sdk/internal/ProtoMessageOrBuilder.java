/*
 * Marker interface extending the protobuf MessageOrBuilder without adding any methods.
 */
package com.jaldavo.sdk.internal;

import com.explorestack.protobuf.MessageOrBuilder;

public interface ProtoMessageOrBuilder extends MessageOrBuilder {
}
