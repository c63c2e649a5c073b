/*
 * Abstract holder whose nested ContentItem carries an identifier, a title and a list of child
 * nodes.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public abstract class ContentHolder2 {

    public static class ContentItem {
        public String identifier;
        public String title;
        public List<ContentNode> children;
    }
}
