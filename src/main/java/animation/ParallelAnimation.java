/*
 * Runs several animations at once and treats the group as finished when the child with the largest
 * duration finishes. The group's duration is that child's duration, or 0 for an empty group.
 */
package animation;

import java.util.List;

public class ParallelAnimation
        extends AbstractAnimation
{
    private Animation2[] animations;
    private Animation2 longest;

    public ParallelAnimation(List<Animation2> animations)
    {
        this(animations.toArray(new Animation2[animations.size()]));
    }

    public ParallelAnimation(Animation2... animations)
    {
        this.animations = animations;
        for (Animation2 animation : animations)
        {
            // Strict less-than keeps the first child among equal durations. For example, durations
            // 1.0, 2.0, 2.0 pick the second element.
            if ((this.longest == null) || (this.longest.getDuration() < animation.getDuration()))
                this.longest = animation;
        }
        // The whole group finishes when its longest animation does
        if (this.longest != null)
            this.longest.registerListener(new ForwardingListener());
    }

    @Override
    public float getDuration()
    {
        if (this.longest != null)
            return this.longest.getDuration();
        return 0.0F;
    }

    @Override
    public void start()
    {
        for (Animation2 animation : animations)
            animation.start();
    }

    @Override
    public void stop()
    {
    }
}
