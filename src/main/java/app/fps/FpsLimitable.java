/*
 * Lets a component be told to turn its frame-rate limit on or off.
 */
package app.fps;

public interface FpsLimitable {
    void limitFPS(boolean toLimit);
}
