/*
 * Links one action event and one measurement setup to a collection of a_2 metrics.
 */
package viewability.tracker

import io.bidmachine.util.viewabilitytracker.metric.a_2

class ViewabilityRule(
    val actionEvent: ActionEvent,
    val viewabilityMeasurement: ViewabilityMeasurement,
    val metrics: Collection<a_2>
)
