/*
 * Exposes four R.layout ids, fragment_statistic, statistic, statistic_delimiter and
 * statistic_vip_subscription, as static int fields.
 */
package app.ui.ids3;

public final class StatisticResourceIds {
  public static int fragment_statistic = R.layout.fragment_statistic;

  public static int statistic = R.layout.statistic;

  public static int statistic_delimiter = R.layout.statistic_delimiter;

  public static int statistic_vip_subscription = R.layout.statistic_vip_subscription;
}
