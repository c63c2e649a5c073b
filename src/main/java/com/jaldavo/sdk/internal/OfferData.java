/*
 * Read-only access to an offer's display data: its texts, icon URL, enabled and visible flags, and
 * item list.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public interface OfferData {
   Boolean getEnabled();

   String getButtonText();

   String getSubtitle();

   Boolean getVisible();

   String getIconUrl();

   String getTitle();

   List getItems();
}
