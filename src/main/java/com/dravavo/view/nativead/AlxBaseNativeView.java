/*
 * Provides the shared base for native ad views that are filled through bindData and report
 * rendering, showing, clicks and closing to an AlxExpressEventListener set beforehand. Subclasses
 * supply the layout, the data checks and a view type number, while this class only logs attach,
 * detach and visibility changes.
 */
package com.dravavo.view.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavo.entity.AlxNativeUIData;

import core.LogLevel;

import express.AlxExpressEventListener;

import util.AlxLogger;

public abstract class AlxBaseNativeView extends RelativeLayout {
    /**
     * Null until setEventListener is called; every subclass shown checks for null before each
     * callback, so events raised before then are dropped.
     */
    protected AlxExpressEventListener eventListener;

    public AlxBaseNativeView(Context context) {
        super(context);
    }

    public AlxBaseNativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxBaseNativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void reset();

    public abstract void bindData(AlxNativeUIData nativeUIData);

    /**
     * 当前视图类型
     */
    public abstract int getCurrentViewType();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AlxLogger.info(LogLevel.MARK, "AlxBaseNativeView", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AlxLogger.info(LogLevel.MARK, "AlxBaseNativeView", "onDetachedFromWindow");
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        AlxLogger.info(LogLevel.MARK, "AlxBaseNativeView", "onVisibilityChanged:" + visibility);
    }


    /**
     * Set this before bindData, because subclasses send render and show callbacks only from inside
     * bindData; a listener attached later hears nothing until the next bindData call.
     */
    public void setEventListener(AlxExpressEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
