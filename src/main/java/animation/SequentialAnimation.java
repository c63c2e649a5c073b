/*
 * Chains animations so each starts when the previous one finishes, and reports the chain as
 * finished when the last one finishes. Its duration is the sum of the children's durations,
 * computed once at construction. start only launches the first child. ChainStarter listeners
 * installed on each predecessor trigger the rest.
 */
package animation;

import java.util.List;

public class SequentialAnimation
        extends AbstractAnimation
{
    private Animation2[] animations;
    /**
     * Summed in the constructor; for example, children of 0.5 and 1.5 give 2.0. Later changes to a
     * child's duration are not reflected.
     */
    private float duration;

    public SequentialAnimation(List<Animation2> animations)
    {
        this(animations.toArray(new Animation2[animations.size()]));
    }

    public SequentialAnimation(Animation2... animations)
    {
        this.animations = animations;
        this.duration = 0.0F;
        Animation2 previous = null;
        for (Animation2 animation : animations)
        {
            this.duration += animation.getDuration();
            if (previous != null)
                previous.registerListener(new ChainStarter(animation));
            previous = animation;
        }
        // For an empty array previous stays null, so no finish relay is installed and start does
        // nothing; listeners are then never notified.
        if (previous != null)
            previous.registerListener(new Animation2.AnimationListener()
            {
                @Override
                public void onFinish(Animation2 animation)
                {
                    notifyFinish();
                }

                @Override
                public void onStart(Animation2 animation)
                {
                }
            });
    }

    /**
     * Chains the children the same way as the varargs constructor. The extra listener also hears
     * start and finish, both reported with this sequence as the source. Its onStart fires when the
     * last child starts, not the first.
     */
    public SequentialAnimation(final Animation2.AnimationListener listener, Animation2... animations)
    {
        this.animations = animations;
        this.duration = 0.0F;
        Animation2 previous = null;
        for (Animation2 animation : animations)
        {
            this.duration += animation.getDuration();
            if (previous != null)
                previous.registerListener(new ChainStarter(animation));
            previous = animation;
        }
        if (previous != null)
            previous.registerListener(new Animation2.AnimationListener()
            {
                @Override
                public void onFinish(Animation2 animation)
                {
                    // The external listener is told before this sequence's registered listeners.
                    if (listener != null)
                        listener.onFinish(SequentialAnimation.this);
                    notifyFinish();
                }

                @Override
                public void onStart(Animation2 animation)
                {
                    if (listener != null)
                        listener.onStart(SequentialAnimation.this);
                }
            });
    }

    @Override
    public float getDuration()
    {
        return this.duration;
    }

    @Override
    public void start()
    {
        if (this.animations.length > 0)
            this.animations[0].start();
    }

    @Override
    public void stop()
    {
    }

    /** Starts the next animation when the observed one finishes. */
    private static final class ChainStarter
            implements Animation2.AnimationListener
    {
        private final Animation2 next;

        private ChainStarter(Animation2 animation)
        {
            this.next = animation;
        }

        @Override
        public void onFinish(Animation2 animation)
        {
            next.start();
        }

        @Override
        public void onStart(Animation2 animation)
        {
        }
    }
}
