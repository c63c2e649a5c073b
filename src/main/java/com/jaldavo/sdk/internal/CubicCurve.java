/*
 * Fits a spline through the numbers listed in a config string, placing them evenly over x from 0
 * to 1, and answers easing value and slope by querying that spline's first dimension.
 */
package com.jaldavo.sdk.internal;

public class CubicCurve extends EasingCurve {
  SplineInterpolator spline;

  /**
   * Reads comma-separated numbers between the first '(' and the following ')', e.g. "(0, 0.5, 1)";
   * length/2 only bounds the count before the array is trimmed.
   */
  CubicCurve(String str) {
    configString = str;
    double[] xPoints = new double[str.length() / 2];

    int start = str.indexOf('(') + 1;
    int match = str.indexOf(',', start);
    int pos = 0;
    while (match != -1) {
      xPoints[pos++] = Double.parseDouble(str.substring(start, match).trim());
      start = match + 1;
      match = str.indexOf(',', start);
    }
    match = str.indexOf(')', start);
    xPoints[pos++] = Double.parseDouble(str.substring(start, match).trim());

    double[] temp = xPoints;
    xPoints = new double[pos];
    System.arraycopy(temp, 0, xPoints, 0, pos);

    spline = buildSpline(xPoints);
  }

  private static SplineInterpolator buildSpline(double[] xPoints) {
    // With 3 values, gap is 0.5 and x holds 3*3-2 = 7 points: -1, -0.5, then 0, 0.5, 1, then 1.5,
    // 2, the outer copies extending the curve past both ends.
    double gap = 1.0 / (xPoints.length - 1);
    double[] x = new double[xPoints.length * 3 - 2];
    double[][] y = new double[x.length][1];
    for (int i = 0; i < xPoints.length; i++) {
      double val = xPoints[i];
      y[i + xPoints.length - 1][0] = val;
      x[i + xPoints.length - 1] = i * gap;
      // extend the points with shifted copies before and after the [0, 1] range
      if (i > 0) {
        y[i + 2 * xPoints.length - 2][0] = val + 1;
        x[i + 2 * xPoints.length - 2] = x[i + xPoints.length - 1] + 1;

        y[i - 1][0] = val - 1 - gap;
        x[i - 1] = x[i + xPoints.length - 1] - 1 - gap;
      }
    }
    SplineInterpolator spline = new SplineInterpolator(x, y);
    System.out.println(" 0 " + spline.value(0, 0));
    System.out.println(" 1 " + spline.value(1.0, 0));
    return spline;
  }

  @Override
  public double valueAt(double x) {
    return spline.value(x, 0);
  }

  @Override
  public double slopeAt(double x) {
    return spline.derivative(x, 0);
  }
}
