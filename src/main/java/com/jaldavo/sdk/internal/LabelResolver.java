package com.jaldavo.sdk.internal;

/**
 * Resolves display labels for {@link LabelContent} values.
 */
public interface LabelResolver {

    /**
     * Returns the label of content for language langId; resolveDefaultLabel takes no language.
     */
    String resolveLabel(LabelContent content, String langId);

    String resolveDefaultLabel(LabelContent content);
}
