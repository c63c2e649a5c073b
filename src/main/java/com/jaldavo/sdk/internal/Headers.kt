package com.jaldavo.sdk.internal

/**
 * A representation of a set of headers.
 */
public sealed interface Headers : MultiValueMap {

    /**
     * Shared empty value, so callers need not name EmptyHeaders.
     */
    public companion object {

        /**
         * An empty [Headers].
         */
        public val EMPTY: Headers = EmptyHeaders.EMPTY
    }
}
