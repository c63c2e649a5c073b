/*
 * Contract for animations that report their duration, can be started and stopped, and tell
 * registered listeners when they start and finish.
 */
package animation;

public interface Animation2
{
    float getDuration();

    void registerListener(AnimationListener listener);

    void start();

    void stop();

    interface AnimationListener
    {
        void onFinish(Animation2 animation);

        void onStart(Animation2 animation);
    }
}
