package com.jaldavo.sdk.internal;

/**
 * {@code Enum} to differentiate between proto files with proto3 and proto2 syntax.
 */
public enum ProtoSyntax {
    /**
     * A proto file is either proto2 or proto3; no other syntax is distinguished.
     */
    PROTO2,
    PROTO3,
}
