/*
 * Names three dimension values by integer identifiers held in mutable static fields.
 */
package app.collectevent.res;

public final class Dimens {

    public static int collect_event_main_progress_bar_scale = 2131492880;
    public static int collect_event_main_top_bias = 2131492881;
    public static int collect_event_main_top_bias_progress = 2131492882;
}
