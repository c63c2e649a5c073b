/*
 * Wraps a Config as a list item whose title comes from that config and whose path and title
 * resource IDs are both 0.
 */
package com.jaldavo.sdk.internal;

public class ConfigKey extends ResourceUrlSource {
    private Config config;

    @Override
    public int getPathResId() {
        return 0;
    }

    @Override
    public int getViewType() {
        return ListItem.VIEW_TYPE_TWELFTH;
    }

    public ConfigKey(Config config) {
        this.config = config;
    }

    /**
     * Two items count as the same content only when the other is also a ConfigKey and key, count,
     * order, subtitle and title all match. The key, subtitle and title of this item's config are
     * compared with equals, so they must not be null.
     */
    @Override
    public boolean isSameContent(ListItem listItem) {
        if (!(listItem instanceof ConfigKey)) {
            return false;
        }
        Config config = getConfig();
        Config config2 = ((ConfigKey) listItem).getConfig();
        return config.getKey().equals(config2.getKey()) 
                && config.getCount() == config2.getCount() 
                && config.getOrder() == config2.getOrder() 
                && config.getSubtitle().equals(config2.getSubtitle()) 
                && config.getTitle().equals(config2.getTitle());
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    public Config getConfig() {
        return this.config;
    }

    @Override
    public String getTitle() {
        return this.config.getTitle();
    }
}
