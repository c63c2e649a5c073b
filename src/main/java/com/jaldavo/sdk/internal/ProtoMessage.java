/*
 * Adds no members to protobuf's MessageOrBuilder and only gives it a name in this package.
 */
package com.jaldavo.sdk.internal;

import com.explorestack.protobuf.MessageOrBuilder;

public interface ProtoMessage extends MessageOrBuilder {
}
