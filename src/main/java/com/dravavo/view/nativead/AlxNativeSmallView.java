/*
 * Renders a small native ad that shows the first image in the icon slot beside the title,
 * description and source text. bindData validates the data, hides the view on failure, and on
 * success binds the text and starts the image load. It then reports the render result to the
 * listener once and a show on each successful bind. Header and source clicks report an ad click
 * and the close button reports a close.
 */
package com.dravavo.view.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravavo.control.nativead.AlxImageImpl;
import com.dravavo.entity.AlxNativeUIData;

import core.LogLevel;

import image.AlxImageLoader;

import java.util.List;

import resource.AlxIds;
import resource.AlxLayouts;

import util.AlxLogger;

/**
 * 小图view
 *
 */
public class AlxNativeSmallView extends AlxBaseNativeView implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView sourceView;

    private Context context;
    //绘制异常错误
    private int errorCode;
    /**
     * Paired with errorCode and passed to onRenderFail; only the latest validation failure is
     * kept.
     */
    private String errorMessage;
    /**
     * 去重，渲染结果只回调一次
     */
    private volatile boolean renderReported = false;

    public AlxNativeSmallView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Same checks as the big view except the image size, since this view does no aspect-ratio
     * resizing; every failure uses code 1112.
     */
    private boolean validateData(AlxNativeUIData nativeUIData) {
        try {
            if (nativeUIData == null) {
                errorCode = 1112;
                errorMessage = "data is empty";
                return false;
            }
            List<AlxImageImpl> imgs = nativeUIData.imageList;
            if (imgs == null || imgs.size() < 1) {
                errorCode = 1112;
                errorMessage = "image list is empty";
                return false;
            }
            AlxImageImpl imgInfo = imgs.get(0);
            if (imgInfo == null) {
                errorCode = 1112;
                errorMessage = "image is empty";
                return false;
            }
            String imgUrl = imgInfo.getImageUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                errorCode = 1112;
                errorMessage = "img url is empty";
                return false;
            }
            return true;
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeSmallView", e.getMessage());
            errorCode = 1112;
            errorMessage = e.getMessage();
            return false;
        }
    }

    private void bindText(AlxNativeUIData nativeUIData) {
        if (nativeUIData == null) {
            return;
        }
        try {
            titleView.setText(nativeUIData.title);
            descView.setText(nativeUIData.desc);
            String sourceText = nativeUIData.source;
            // An empty source leaves the source text view unchanged.
            if (!TextUtils.isEmpty(sourceText)) {
                sourceView.setText(sourceText);
            }
            loadIcon(nativeUIData);
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeSmallView", e.getMessage());
        }
    }

    private void loadIcon(AlxNativeUIData nativeUIData) {
        if (nativeUIData == null) {
            return;
        }
        try {
            // The icon slot is filled from imageList's first entry; no callback is attached to
            // this load, so a failed load is not reported as a render failure.
            List<AlxImageImpl> imgs = nativeUIData.imageList;
            if (imgs == null || imgs.size() < 1) {
                return;
            }
            AlxImageImpl imgInfo = nativeUIData.imageList.get(0);
            if (imgInfo == null) {
                return;
            }
            String url = imgInfo.getImageUrl();
            AlxImageLoader.with(context)
                    .load(url)
                    .into(iconView);
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeSmallView", e.getMessage());
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void bindData(AlxNativeUIData nativeUIData) {
        // Visibility is decided at once by validation; the icon may still be loading when
        // onRenderSuccess is sent.
        boolean validate = validateData(nativeUIData);
        if (validate) {
            setVisibility(VISIBLE);
            bindText(nativeUIData);
        } else {
            setVisibility(GONE);
        }
        // renderReported changes only when a listener is present, so a bind before
        // setEventListener leaves the single render callback for a later bind.
        if (eventListener != null) {
            if (!renderReported) {
                if (validate) {
                    eventListener.onRenderSuccess(this);
                } else {
                    eventListener.onRenderFail(errorCode, errorMessage);
                }
            }

            // onAdShow is not deduplicated and fires on each successful bind.
            if (validate) {
                eventListener.onAdShow();
            }
            renderReported = true;
        }
    }

    @Override
    public int getCurrentViewType() {
        // Type 3 marks this layout; the big view returns 2 and the web view 1.
        return 3;
    }

    public AlxNativeSmallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from all three constructors; inflates the small layout into this view and keeps it
     * hidden until bindData succeeds.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(AlxLayouts.alx_native_express_small, this, true);
        iconView = findViewById(AlxIds.alx_express_small);
        titleView = findViewById(AlxIds.alx_express_title);
        descView = findViewById(AlxIds.alx_express_desc);
        sourceView = findViewById(AlxIds.alx_express_source);

        findViewById(AlxIds.alx_express_head_layout).setOnClickListener(this);
        findViewById(AlxIds.alx_express_close).setOnClickListener(this);
        // Header, close and source are the click targets here; the icon itself is not.
        sourceView.setOnClickListener(this);

        this.setVisibility(GONE);
    }

    public AlxNativeSmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AlxIds.alx_express_head_layout
                || id == AlxIds.alx_express_image
                || id == AlxIds.alx_express_source) {
            if (eventListener != null) {
                eventListener.onAdClick();
            }
        } else if (id == AlxIds.alx_express_close) {
            if (eventListener != null) {
                eventListener.onAdClose();
            }
            reset();
        }
    }
}
