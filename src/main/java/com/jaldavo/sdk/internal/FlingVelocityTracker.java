/*
 * Turns a stream of MotionEvents into a clamped fling velocity handed to a wN0 target. Each event
 * first refreshes the min/max limits pair when the source, device or pointer id changes. A lazily
 * obtained VelocityTracker then samples the velocity, which is scaled by the target's a(). The
 * target's c() runs on a source change or a direction flip, and b() receives the velocity once its
 * magnitude reaches the minimum; lastVelocity keeps what b() accepted.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 惯性滑动跟踪器。
 * <p>
 * 通过 {@code onMotionEvent} 接收事件，计算滑动速度并通知滚动目标。
 */
public class FlingVelocityTracker {

    // 构造函数

    /**
     * FlingVelocityTracker 构造函数。
     *
     * @param context      用于获取速度限制的系统上下文。
     * @param scrollConfig 滚动目标，提供速度缩放并接收惯性滑动速度。
     */
    public FlingVelocityTracker(@NonNull Context context, @NonNull wN0 scrollConfig) {
        // The default limits filler puts c95.i into limits[0], which is read as the minimum, and
        // c95.h into limits[1], which is read as the maximum.
        this(context, scrollConfig,
                (c, l, e, p) -> {
                    ViewConfiguration config = ViewConfiguration.get(c);
                    l[0] = c95.i(c, config, e.getDeviceId(), p, e.getSource());
                    l[1] = c95.h(c, config, e.getDeviceId(), p, e.getSource());
                },
                (t, e, p) -> {
                    D65.a(t, e);
                    D65.b(t, 1000);
                    return D65.d(t, p);
                });
    }

    FlingVelocityTracker(Context context, wN0 scrollConfig, LimitsFiller limitsFiller, VelocityComputer velocityComputer) {
        this.context = context;
        this.scrollConfig = scrollConfig;
        this.limitsFiller = limitsFiller;
        this.velocityComputer = velocityComputer;
    }

    // 实例字段

    @Nullable
    private VelocityTracker velocityTracker;
    private final Context context;
    private final wN0 scrollConfig;
    private float lastVelocity;
    /**
     * Starts with a minimum of Integer.MAX_VALUE and a maximum of 0; the starting ids of -1 make
     * the first event refill these.
     */
    private final int[] limits = new int[] {Integer.MAX_VALUE, 0};
    private int lastPointerId = -1;
    private int lastSource = -1;
    private int lastDeviceId = -1;
    private final LimitsFiller limitsFiller;
    private final VelocityComputer velocityComputer;

    private boolean updateSourceIfChanged(MotionEvent event, int pointerId) {
        int source = event.getSource();
        int deviceId = event.getDeviceId();
        // Limits are queried again only when one of the three keys differs from the previous
        // event.
        if (this.lastSource != source || this.lastDeviceId != deviceId || this.lastPointerId != pointerId) {
            this.limitsFiller.fillLimits(this.context, this.limits, event, pointerId);
            this.lastSource = source;
            this.lastDeviceId = deviceId;
            this.lastPointerId = pointerId;
            return true;
        }
        return false;
    }

    private float sampleVelocity(MotionEvent event, int pointerId) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        return this.velocityComputer.computeVelocity(this.velocityTracker, event, pointerId);
    }

    /**
     * 处理一个 MotionEvent：必要时更新速度限制，计算速度，
     * 速度达到最小值时将限制后的速度交给滚动目标。
     *
     * @param motionEvent 输入事件。
     * @param pointerId   传给速度计算与限制查询的参数。
     */
    public void onMotionEvent(@NonNull MotionEvent motionEvent, int pointerId) {
        boolean updatedSource = this.updateSourceIfChanged(motionEvent, pointerId);

        // A minimum of Integer.MAX_VALUE means no fling: the tracker is recycled and dropped, and
        // the next usable event obtains a fresh one.
        if (this.limits[0] == Integer.MAX_VALUE) {
            // 设备不允许惯性
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            return;
        }

        float velocity = this.sampleVelocity(motionEvent, pointerId) * this.scrollConfig.a();

        float previousSign = this.lastVelocity;
        float newSign = velocity;
        // A zero new velocity does not count as a flip. A last velocity of 300 and a new one of
        // -50 call c(), and after b() rejects a velocity, lastVelocity 0 makes any nonzero
        // velocity call c(). This runs before the minimum check, so slow samples can still trigger
        // it.
        if (updatedSource || Math.signum(newSign) != Math.signum(previousSign) && Math.signum(newSign) != 0.0F) {
            this.scrollConfig.c();
        }

        if (Math.abs(velocity) < (float) this.limits[0]) {
            // 速度太慢
            return;
        }

        int maxVelocity = this.limits[1];
        float absLimit = (float) maxVelocity;
        // With limits [50, 8000], 9000 becomes 8000 and -9000 becomes -8000.
        float clampedVelocity = Math.max(-absLimit, Math.min(velocity, absLimit));
        this.lastVelocity = this.scrollConfig.b(clampedVelocity) ? clampedVelocity : 0.0F;
    }

    /** 填充设备特定的速度限制数组（最小值、最大值）。 */
    interface LimitsFiller {
        void fillLimits(Context context, int[] limits, MotionEvent event, int pointerId);
    }

    /** 计算速度。 */
    interface VelocityComputer {
        float computeVelocity(VelocityTracker tracker, MotionEvent event, int pointerId);
    }
}
