/*
 * Keeps views clear of the status bar and display cutout by re-applying layout changes whenever
 * window insets are dispatched. applyTopShift moves a group of views down by adjusting their top
 * margins, and applyBarTopInset grows a bar's fixed height and top padding. Both register through
 * observeInsets, which computes the inset with topInsetOf and then lets the view run its default
 * inset handling. shiftCache records each view's applied margin and shift, so designTopMarginOf
 * can recover the pre-shift margin and repeated shifts do not stack. A view holds only one insets
 * listener, so a later observeInsets call on the same view replaces the earlier one.
 */
package com.vallania.sdk.base.common.util;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.vallania.sdk.base.common.logging.VallaniaLog;

/**
 * 顶部刘海安全区（top inset / statusBar inset）适配工具集。
 * <p>
 * 覆盖两类场景：
 * <ul>
 *   <li><b>贴顶悬浮图标</b>：按 inset 平移 topMargin，让图标挪到刘海正下方。</li>
 *   <li><b>顶部信息条</b>：把条高增大、把内容 padding 顶到刘海之下。</li>
 * </ul>
 * <p>
 * 刘海量读取兼容 API 28 displayCutout / API 30+ insets.getInsets。需要"设计稿原始 top margin"
 * 时用 {@link #designTopMarginOf}。
 */
public abstract class TopInsetsApplier {

    /**
     * 把一组贴顶悬浮图标整体顶到刘海正下方（不遮挡）。{@code windowTop} 传负值
     * 表示沿用首个非空 view 的设计 topMargin。
     * <p>
     * 平移量 = {@code inset + permanentEffect - windowTop}（不小于 0）；
     * 以"原始设计 margin"为基准重算，多次回调不累计。
     * inset 在 API 30+ 下经 {@code getInsetsIgnoringVisibility} 取值。
     * 注册 OnApplyWindowInsetsListener 持续跟踪，inset 重新派发时自动重算。
     *
     * @param windowTop 原始 top margin；负值时从首个非空 view 的设计 margin 起步
     * @param views     需要一起平移的图标集合（共享同一基线，避免累计）
     */
    public static void applyTopShift(View container, int windowTop, int permanentEffect, View... views) {
        try {
            // An empty group, or one holding only null views, registers no listener.
            if (views.length == 0) return;
            // Baselines are read once, here, with any earlier shift removed by designTopMarginOf;
            // every later callback recomputes from these same values.
            final int[] baseline = new int[views.length];
            View anchor = null;
            for (int i = 0; i < views.length; i++) {
                baseline[i] = designTopMarginOf(views[i]);
                if (anchor == null && views[i] != null) anchor = views[i];
            }
            if (anchor == null) return;
            // A negative windowTop takes the first non-null view's design margin as the reference.
            final int top = windowTop < 0 ? designTopMarginOf(anchor) : windowTop;
            // The listener goes on the container when one is given, otherwise on the first
            // non-null view.
            final View eventView = container != null ? container : anchor;
            observeInsets(eventView, /*includeIgnoringVisibility=*/true, shift -> applyShift(permanentEffect, top, views, baseline, shift));
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] applySafeTopShift failed: " + e);
        }
    }

    /**
     * 各 view 平移缓存（弱引用，view 销毁自动回收）。value = {@code [appliedTopMargin, shift]}。
     * 每次平移时记录本轮应用的绝对 topMargin 与 shift；下一轮取基线
     * 时用 {@code 当前 topMargin - shift} 还原，保持幂等。
     */
    public static final java.util.WeakHashMap<View, int[]> shiftCache = new java.util.WeakHashMap<>();

    /**
     * With inset 80, permanentEffect 0 and windowTop 24, the shift is 56, so a view with baseline
     * 24 gets topMargin 80. If the inset drops to 20, the shift clamps to 0 and the margin returns
     * to 24. Views whose layout params have no margins are left unchanged, and null views are
     * skipped.
     */
    public static void applyShift(int permanentEffect, int windowTop, View[] views, int[] baseline, int inset) {
        int shift = inset + permanentEffect - windowTop;
        if (shift < 0) shift = 0; // 不向上平移
        for (int i = 0; i < views.length; i++) {
            final View v = views[i];
            final int targetY = baseline[i] + shift;
            if (v != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    // Layout params are written only on change, so re-dispatching the same inset
                    // does not request a new layout.
                    if (mlp.topMargin != targetY) {
                        mlp.topMargin = targetY;
                        v.setLayoutParams(mlp);
                    }
                }
            }
            // Called for every non-null view, even when its params have no margins, so the cache
            // always holds the latest target and shift.
            rememberAppliedShift(v, targetY, shift);
        }
    }

    /**
     * 读 view 当前的"设计稿原始" top margin（剔除已下发的刘海 shift，幂等）。
     * <p>
     * {@link #applyTopShift} 内部用它回算基线。
     */
    public static int designTopMarginOf(View view) {
        // After a shift of 56 took a margin from 24 to 80, the cache holds [80, 56] and this
        // returns 24. If other code has since set the margin to 100, the cached entry no longer
        // matches, and 100 is taken as the design margin. Without margin params the result is 0.
        int origin = 0;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                origin = ((ViewGroup.MarginLayoutParams) lp).topMargin;
            }
        }
        try {
            if (view != null) {
                int[] cached = shiftCache.get(view);
                if (cached != null && cached[0] == origin) {
                    // view 上 margin 未被外部改动，缓存记录的 shift 仍然有效
                    return origin - cached[1];
                }
            }
            return origin;
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] designTopMarginOf failed: " + e);
            return origin;
        }
    }

    /** 记录本轮平移结果，供下一轮回算基线。 */
    private static void rememberAppliedShift(View view, int appliedTop, int shift) {
        if (view == null) return;
        try {
            // Each call overwrites the view's previous record; the map holds views as weak keys,
            // so records disappear once a view is collected.
            shiftCache.put(view, new int[]{appliedTop, shift});
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] rememberAppliedShift failed: " + e);
        }
    }

    /**
     * 顶部条类场景：
     * <ul>
     *   <li>条的初始高度为固定正值时，条高增 inset；</li>
     *   <li>始终把条的 paddingTop 顶到 inset 之下。</li>
     * </ul>
     * 使用 {@code getInsets}（API 30+）读取 inset，API < 30 回退到 SystemWindowInsetTop。
     */
    public static void applyBarTopInset(View navBar) {
        if (navBar == null) return;
        try {
            // Padding and height are captured once, at call time, and every callback adds the
            // inset to these, so repeated dispatches do not stack. The view is expected to carry
            // its un-inset padding and height when this is called.
            final int basePaddingTop = navBar.getPaddingTop();
            ViewGroup.LayoutParams containerLp = navBar.getLayoutParams();
            final int baseHeight = containerLp != null ? containerLp.height : ViewGroup.LayoutParams.WRAP_CONTENT;

            // Passes false, so on API 30+ the inset comes from getInsets, which reports 0 while
            // the status bar is hidden.
            observeInsets(navBar, false, statusBarHeight -> {
                // 固定高度的条：塞大（幂等）
                ViewGroup.LayoutParams lp = navBar.getLayoutParams();
                // Only a positive fixed height grows: MATCH_PARENT and WRAP_CONTENT are negative
                // constants and 0 is excluded, so those bars keep their height and only gain
                // padding. For example, height 120 with inset 80 becomes 200.
                if (lp != null && baseHeight > 0) {
                    int targetH = baseHeight + statusBarHeight;
                    if (lp.height != targetH) {
                        lp.height = targetH;
                        navBar.setLayoutParams(lp);
                    }
                }
                // 内容顶到刘海之下
                int targetPaddingTop = basePaddingTop + statusBarHeight;
                // Left, right and bottom padding are read live, so only the top edge changes.
                if (navBar.getPaddingTop() != targetPaddingTop) {
                    navBar.setPadding(navBar.getPaddingLeft(), targetPaddingTop,
                            navBar.getPaddingRight(), navBar.getPaddingBottom());
                }
            });
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] applyBarTopInset failed: " + e);
        }
    }

    /**
     * 通过 {@link View.OnApplyWindowInsetsListener} 监听顶部 inset 并回调 callback；
     * inset 重新派发时自动重算。
     * <ul>
     *   <li>{@code includeIgnoringVisibility}：true 用 {@code getInsetsIgnoringVisibility}
     *       （悬浮 view 场景），false 用 {@code getInsets}。</li>
     * </ul>
     */
    public static void observeInsets(View view, boolean includeIgnoringVisibility, CodeCallback callback) {
        if (view == null || callback == null) return;
        try {
            // Android calls this listener in place of the view's own onApplyWindowInsets, so
            // default handling runs only through dispatchToChildren below. Callback errors are
            // logged and do not stop that dispatch.
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                try {
                    callback.onResult(topInsetOf(insets, includeIgnoringVisibility));
                } catch (Throwable e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            "    >> [TopInsetsApplier] onApplyWindowInsets failed: " + e);
                }
                return dispatchToChildren(v, insets);
            });
            // An attached view gets an immediate re-dispatch, so the callback runs without waiting
            // for the next inset change; a detached view defers to InsetsApplyingListener.
            if (view.isAttachedToWindow()) {
                view.requestApplyInsets();
            } else {
                view.addOnAttachStateChangeListener(new InsetsApplyingListener());
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] observe failed: " + e);
        }
    }

    /** 继续交给 view 自身的默认 inset 处理。 */
    public static WindowInsets dispatchToChildren(View view, WindowInsets insets) {
        if (view == null) return insets;
        try {
            // The returned insets continue on to the view's children; a null result falls back to
            // the original insets.
            WindowInsets r = view.onApplyWindowInsets(insets);
            return r != null ? r : insets;
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] dispatchToChildren failed: " + e);
            return insets;
        }
    }

    /**
     * API 28 displayCutout / API 30 insets.getInsets / API < 30 SystemWindowInsetTop /
     * fallback statusBarHeight——本模块全部 top inset 读取的单一入口。
     * WindowInsets.getSystemWindowInsetTop() 自 API 30 起已废弃，仅在 API < 30 使用。
     *
     * @param includeIgnoringVisibility API 30+ 下：true 用
     *     {@code getInsetsIgnoringVisibility}（悬浮 view 场景）；false 用 {@code getInsets}（条类场景）。
     *     API < 30 下：true 用状态栏高度，false 用 SystemWindowInsetTop。
     */
    public static int topInsetOf(WindowInsets insets, boolean includeIgnoringVisibility) {
        // Takes the larger of the status-bar inset and, on API 28 and above, the cutout's safe top
        // inset; for example, a status bar of 72 and a cutout of 96 give 96. Null insets or any
        // failure give the status bar height when includeIgnoringVisibility is true, and 0
        // otherwise.
        int maxTop = 0;
        try {
            if (insets == null) {
                return includeIgnoringVisibility ? StartConditionsInteractor.getStatusBarHeight() : 0;
            }
            int inset = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                android.graphics.Insets statusInsets = includeIgnoringVisibility
                        ? insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars())
                        : insets.getInsets(WindowInsets.Type.statusBars());
                if (statusInsets != null) inset = statusInsets.top;
            } else if (includeIgnoringVisibility) {
                // Below API 30, ignoring-visibility mode has no insets query, so it uses the
                // status bar height from StartConditionsInteractor, and a hidden bar still counts.
                inset = StartConditionsInteractor.getStatusBarHeight();
            } else {
                inset = insets.getSystemWindowInsetTop();
            }
            if (inset > maxTop) maxTop = inset;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout dc = insets.getDisplayCutout();
                if (dc != null && dc.getSafeInsetTop() > maxTop) {
                    maxTop = dc.getSafeInsetTop();
                }
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [TopInsetsApplier] topInsetOf failed: " + e);
            maxTop = includeIgnoringVisibility ? StartConditionsInteractor.getStatusBarHeight() : 0;
        }
        // The result is never negative.
        return Math.max(maxTop, 0);
    }
}
