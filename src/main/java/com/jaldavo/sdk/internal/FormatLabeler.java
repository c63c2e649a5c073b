package com.jaldavo.sdk.internal;

/** Converts a media format into a human-readable label. */
public interface FormatLabeler {
	/**
	 * Returns a label that can be used to inform a user about the given format.
	 */
	String toLabel(androidx.media3.common.Format format);
}
