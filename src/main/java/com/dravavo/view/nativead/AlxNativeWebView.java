/*
 * Drives a DravaVoWebView from bindData and forwards the page's events to the
 * AlxExpressEventListener. bindData checks the template and height, sets the web view height in
 * dp, and loads the template only once per view. onRenderSuccess is sent as soon as the data
 * passes, while onAdShow waits for the page and is limited to once per load. Page clicks store the
 * click id on the bound data before reporting, and reset releases the web view.
 */
package com.dravavo.view.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dravavo.entity.AlxNativeUIData;
import com.dravavo.widget.DravaVoWebView;

import core.AlxWebEventListener;
import core.LogLevel;

import report.AlxExceptionReporter;

import resource.AlxIds;
import resource.AlxLayouts;

import util.AlxDisplayUtil;
import util.AlxLogger;

/**
 * Template-based native view: it renders nativeUIData.template in DravaVoWebView and becomes visible
 * only when the page reports that it is shown.
 */
public class AlxNativeWebView extends AlxBaseNativeView implements View.OnClickListener {
    private Context context;
    private ImageView closeButton;
    private DravaVoWebView webView;
    /**
     * The last data passed to loadAd; onWebClick writes the page's click id into this same object.
     */
    private AlxNativeUIData nativeData;
    //绘制异常错误
    private int errorCode;
    private String errorMessage;
    /**
     * 去重，渲染结果只回调一次
     */
    private volatile boolean renderReported = false;
    /**
     * 是否修改过布局
     */
    private volatile boolean layoutApplied = false;
    /**
     * 广告展示记录
     */
    private volatile boolean adShown = false;

    public AlxNativeWebView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Needs only a non-empty template and a height of at least 5, which bindData treats as dp; the
     * empty-template case reuses the "data is empty" message.
     */
    private boolean validateData(AlxNativeUIData nativeUIData) {
        try {
            if (nativeUIData == null) {
                errorCode = 1112;
                errorMessage = "data is empty";
                return false;
            }
            if (TextUtils.isEmpty(nativeUIData.template)) {
                errorCode = 1112;
                errorMessage = "data is empty";
                return false;
            }
            if (nativeUIData.height < 5) {
                errorCode = 1112;
                errorMessage = "The width or height of the advert are too small";
                return false;
            }
            return true;
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeWebView", e.getMessage());
            errorCode = 1112;
            errorMessage = e.getMessage();
            return false;
        }
    }

    /**
     * 加载模版数据
     */
    private void loadAd(AlxNativeUIData nativeUIData) {
        if (nativeUIData == null) {
            return;
        }
        nativeData = nativeUIData;
        try {
            // Clears the show flag before loading so the new page can report onAdShow again.
            adShown = false;

            webView.loadTemplate(nativeUIData.template);
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeWebView", e.getMessage());
        }
    }

    @Override
    public void reset() {
        try {
            // Clearing adShown lets a later page report a show; layoutApplied is not cleared, so
            // bindData does not load again after reset.
            adShown = false;
            if (webView != null) {
                webView.release();
            }
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeWebView", e.getMessage());
        }
    }

    @Override
    public void bindData(AlxNativeUIData nativeUIData) {
        boolean validate = validateData(nativeUIData);
        if (validate) {
            // layoutApplied makes sizing and loading happen once per view; later valid binds only
            // report to the listener and keep the first template.
            if (!layoutApplied) {
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.height = AlxDisplayUtil.dp2px(context, nativeUIData.height);
                    webView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    AlxLogger.error(LogLevel.MARK, "AlxNativeWebView", "renderAd():" + e.getMessage());
                    e.printStackTrace();
                    AlxExceptionReporter.report(e);
                }
                loadAd(nativeUIData);
                layoutApplied = true;
            }
        } else {
            setVisibility(GONE);
        }
        // No onAdShow is sent here; it comes from onWebShow once the page has displayed.
        if (eventListener != null) {
            if (!renderReported) {
                if (validate) {
                    eventListener.onRenderSuccess(this);
                } else {
                    eventListener.onRenderFail(errorCode, errorMessage);
                }
            }
            renderReported = true;
        }
    }

    @Override
    public int getCurrentViewType() {
        return 1;
    }

    public WebView getWebView() {
        return webView;
    }

    public AlxNativeWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(AlxLayouts.alx_native_express_web, this, true);
        closeButton = findViewById(AlxIds.alx_express_close);
        webView = findViewById(AlxIds.alx_express_web);
        layoutApplied = false;
        this.setVisibility(GONE);
        closeButton.setOnClickListener(this);
        // webCallback is an instance field initializer, which runs before this constructor body,
        // so it is already set when passed here.
        webView.setEventListener(webCallback);
        webView.setup();
    }

    public AlxNativeWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AlxIds.alx_express_close) {
            if (eventListener != null) {
                eventListener.onAdClose();
            }
        }
    }

    /**
     * Bridges DravaVoWebView page events to eventListener; each callback tolerates a null
     * listener.
     */
    private AlxWebEventListener webCallback = new AlxWebEventListener() {
        @Override
        public void onWebEvent() {
            if (eventListener != null) {
                eventListener.onWebEvent();
            }
        }

        @Override
        public void onWebShow() {
            // Visibility is set on every show event, but adShown limits onAdShow to once until
            // loadAd or reset clears it.
            setVisibility(VISIBLE);
            if (eventListener != null && !adShown) {
                adShown = true;
                eventListener.onAdShow();
            }
        }

        @Override
        public void onWebClick(String click_id) {
            if (nativeData != null) {
                // Stored before onAdClick so the shared data object already carries the id when
                // the listener runs.
                nativeData.clickId = click_id;
            }
            if (eventListener != null) {
                eventListener.onAdClick();
            }
        }

        @Override
        public void onWebDeepLink(String deep_link) {

        }
    };
}
