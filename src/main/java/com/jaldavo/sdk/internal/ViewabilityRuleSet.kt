/*
 * Holds a list of ViewabilityRule values, with no behaviour beyond storing it.
 */
package com.jaldavo.sdk.internal

import viewability.tracker.ViewabilityRule

class ViewabilityRuleSet(
    val viewabilityRuleList: List<ViewabilityRule>
    )
