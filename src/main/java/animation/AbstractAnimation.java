/*
 * Base for animations that keep a list of AnimationListener callbacks and pass start and finish
 * events to them in registration order. Subclasses supply duration, start and stop, and call
 * notifyStart or notifyFinish when their own work begins or ends. ForwardingListener lets a
 * composite report a child's finish as its own.
 */
package animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAnimation
        implements Animation2
{
    /**
     * Kept in registration order. Duplicates are allowed, and each copy is called.
     */
    private List<AnimationListener> listeners = new ArrayList<>();

    protected AbstractAnimation()
    {
    }

    public abstract float getDuration();

    protected void notifyFinish()
    {
        Iterator iterator = listeners.iterator();
        while (true)
        {
            if (!iterator.hasNext())
                return;
            ((AnimationListener)iterator.next()).onFinish(this);
        }
    }

    protected void notifyStart()
    {
        Iterator iterator = listeners.iterator();
        while (true)
        {
            if (!iterator.hasNext())
                return;
            ((AnimationListener)iterator.next()).onStart(this);
        }
    }

    @Override
    public void registerListener(AnimationListener listener)
    {
        listeners.add(listener);
    }

    public abstract void start();

    public abstract void stop();

    /** Reports this animation as finished when the observed animation finishes. */
    protected final class ForwardingListener
            implements AnimationListener
    {
        public ForwardingListener()
        {
        }

        @Override
        public void onFinish(Animation2 animation)
        {
            // Ignores which child finished. The outer animation's own listeners are told, with the
            // outer animation as the source.
            AbstractAnimation.this.notifyFinish();
        }

        @Override
        public void onStart(Animation2 animation)
        {
        }
    }
}
