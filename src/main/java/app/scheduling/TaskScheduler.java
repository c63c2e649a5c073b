/*
 * A contract to schedule a package's named action under given Requirements, to cancel it, and to
 * query which requirements are supported.
 */
package app.scheduling;

import io.bidmachine.media3.exoplayer.scheduler.Requirements;

public interface TaskScheduler
{
    boolean schedule(final Requirements requirements, final String packageName, final String actionName);
    
    boolean cancel();
    
    Requirements getSupportedRequirements(final Requirements requirements);
}
