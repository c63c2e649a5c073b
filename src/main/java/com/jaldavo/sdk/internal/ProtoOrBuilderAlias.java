/*
 * Marker interface that adds nothing to MessageOrBuilder; it only gives that type another name in
 * this package.
 */
package com.jaldavo.sdk.internal;

import com.explorestack.protobuf.MessageOrBuilder;

public interface ProtoOrBuilderAlias extends MessageOrBuilder {
}
