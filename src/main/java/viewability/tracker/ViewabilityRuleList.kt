/*
 * Wraps a list of viewability rules in a single holder object.
 */
package viewability.tracker

class ViewabilityRuleList(
    val viewabilityRuleList: List<ViewabilityRule>
)
