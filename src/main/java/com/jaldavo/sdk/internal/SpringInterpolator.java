/*
 * Drives a value along a damped spring toward a target, advancing the simulation by the difference
 * between successive inputs to getInterpolation. configure sets mass, stiffness, damping, start
 * state and the stop threshold; each getInterpolation then steps the spring and snaps to the
 * target once its energy falls under the threshold.
 */
package com.jaldavo.sdk.internal;

public class SpringInterpolator implements ValueInterpolator {

    double damping = 0.5;
    private double step;
    private float lastInput;
    private float mass;
    private float position;
    private float threshold;
    private float velocity;
    private int flags = 0;
    private double startValue;
    private boolean finished = false;
    private double target;

    // Integrates the spring with a midpoint step, split into enough sub-steps for stability.
    private void advance(double dt) {
        if (dt <= 0) {
            return;
        }
        double s = step;
        double a = damping;
        // The sub-step count falls as dt or stiffness rises: stiffness 100, mass 1 and dt 0.01
        // give b = 9/0.4 + 1 = 23.5, so 23 sub-steps; b is always above 1, so there is at least
        // one.
        double b = 9 / (Math.sqrt(s / mass) * dt * 4) + 1;
        int loops = (int) b;
        double h = dt / loops;
        for (int i = 0; i < loops; i++) {
            float currentVelocity = velocity;
            double midVelocity = currentVelocity + (-s * (position - target) - currentVelocity * a) / mass * h / 2d;
            double deltaVelocity = (-(position + h * midVelocity / 2d - target) * s - midVelocity * a) / mass * h;
            velocity = currentVelocity + (float) deltaVelocity;
            position = position + (float) ((currentVelocity + deltaVelocity / 2d) * h);
            // bit 1 bounces off 0, bit 2 bounces off 1
            if (flags > 0) {
                if (position < 0 && (flags & 1) == 1) {
                    position = -position;
                    velocity = -velocity;
                }
                if (position > 1 && (flags & 2) == 2) {
                    // Reflects about 1, so a position of 1.1 becomes 0.9.
                    position = 2 - position;
                    velocity = -velocity;
                }
            }
        }
    }

    @Override
    public float getCurrentValue() {
        return 0;
    }

    @Override
    public boolean isFinished() {
        double diff = position - target;
        double v = velocity;
        // Compares sqrt((m*v*v + k*x*x)/k) with the threshold; at rest with x = 0.01 this is 0.01,
        // so a threshold of 0.01 counts as finished.
        double n = (v * v * mass + step * diff * diff) / step;
        return Math.sqrt(n) <= threshold;
    }

    public void configure(
            float position,
            float target,
            float initialVelocity,
            float mass,
            float stiffness,
            float damping,
            float stopSpeed,
            int flags) {
        this.mass = mass;
        this.position = position;
        this.target = target;
        this.step = stiffness;
        this.damping = damping;
        this.threshold = stopSpeed;
        this.startValue = initialVelocity;
        this.velocity = initialVelocity;
        this.flags = flags;
        this.finished = false;
        // Resetting lastInput makes the next getInterpolation advance by its whole input.
        this.lastInput = 0;
    }

    @Override
    public float getInterpolation(float input) {
        // A non-increasing input gives dt <= 0, so no step is taken, yet lastInput still moves to
        // it.
        advance(input - lastInput);
        lastInput = input;
        if (isFinished()) {
            position = (float) target;
        }
        return position;
    }
}
