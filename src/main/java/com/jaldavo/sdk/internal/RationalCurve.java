package com.jaldavo.sdk.internal;

/**
 * Two-section rational curve: one curvature value shapes both sections, and the
 * midpoint sets where the curve switches from the first section to the second.
 * The descriptor holds the curvature and the midpoint as the first two
 * comma-separated values after '('.
 */
public class RationalCurve extends EasingCurve {

    // Where the curve switches from the first section to the second.
    double midpoint;

    // This controls the curvature of the two rational sections.
    double curvature;

    RationalCurve(String lookupDescriptor) {
        descriptor = lookupDescriptor;
        int indexStart = lookupDescriptor.indexOf('(');
        int indexEnd = lookupDescriptor.indexOf(',', indexStart);
        curvature = Double.parseDouble(lookupDescriptor.substring(indexStart + 1, indexEnd).trim());
        indexStart = indexEnd + 1;
        indexEnd = lookupDescriptor.indexOf(',', indexStart);
        midpoint = Double.parseDouble(lookupDescriptor.substring(indexStart, indexEnd).trim());
    }

    private double derivativeAt(double time) {
        double ret;

        // Evaluate the first or second half of the rational curve, using the
        // appropriate rational parameters, depending upon the value of t.
        if (time < midpoint) {
            // The equation used here can be obtained simply by taking the
            // derivative of the value equation.
            ret = (curvature * midpoint * midpoint) /
                    (((midpoint - time) * curvature + time) *
                            (curvature * (midpoint - time) + time));
        } else {
            // The equation used here can be obtained simply by taking the
            // derivative of the value equation.
            ret = ((midpoint - 1) * curvature * (midpoint - 1)) /
                    ((-curvature * (midpoint - time) - time + 1) *
                            (-curvature * (midpoint - time) - time + 1));
        }

        return ret;
    }

    private double evaluateAt(double time) {
        double ret;

        if (time < midpoint) {
            ret = (midpoint * time) / (time + curvature * (midpoint - time));
        } else {
            ret = ((1 - midpoint) * (time - 1)) / (1 - time - curvature * (midpoint - time)) + 1;
        }

        return ret;
    }

    @Override
    public double getValue(double t) {
        return evaluateAt(t);
    }

    @Override
    public double getDerivative(double t) {
        return derivativeAt(t);
    }
}
