/*
 * Renders a large-image native ad: bindData validates the data, fills title, description and
 * source, then starts asynchronous loads of the icon and the first image through AlxImageLoader.
 * When the main image arrives, setBigPic stores its size, and a following onMeasure lets
 * adjustHeight resize the image view once to match the measured width's aspect ratio, capped by a
 * limit chosen during validation. Clicks on the header, image or source report a click and the
 * close button reports a close. The render result is reported on the first bindData that finds a
 * listener.
 */
package com.dravavo.view.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavo.control.nativead.AlxImageImpl;
import com.dravavo.entity.AlxNativeUIData;

import core.LogLevel;

import image.AlxImageLoader;

import java.util.List;

import resource.AlxIds;
import resource.AlxLayouts;

import util.AlxImageTarget;
import util.AlxLogger;

/**
 * 大图view
 *
 */
public class AlxNativeBigView extends AlxBaseNativeView implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView imageView;
    private TextView sourceView;

    /**
     * Kept for AlxImageLoader.with in both image loads; set by initView.
     */
    private Context context;
    /**
     * 图片原始宽高
     */
    private int imageWidth;
    /**
     * Both stay 0 until setBigPic runs, which keeps adjustHeight from acting before the image has
     * loaded.
     */
    private int imageHeight;
    /**
     * layout高度上限
     */
    private int layoutHeight;
    //绘制异常错误
    private int errorCode;
    /**
     * Set together with errorCode by validateData and passed to onRenderFail; only the latest
     * failure is kept.
     */
    private String errorMessage;
    /**
     * 是否修改过布局
     */
    private boolean layoutApplied;
    /**
     * 去重，渲染结果只回调一次
     */
    private volatile boolean renderReported = false;

    public AlxNativeBigView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 根据视图宽度和图片原始宽高，调整imageview的高度，保持比例
     */
    private void adjustHeight() {
        // adjustHeight runs on every onMeasure, so this flag limits the resize to one time; later
        // passes keep the first height even if the width changes.
        if (layoutApplied) {
            return;
        }
        try {
            int mWidth = getMeasuredWidth();
            // Before the first layout or before setBigPic, one of these is 0, and the method
            // returns without setting layoutApplied so a later measure pass retries.
            if (mWidth < 1 || imageWidth < 1 || imageHeight < 1) {
                return;
            }
            // Scales the image height to the view width; for example, a width of 1080 and a
            // 600x300 image give 1080*300/600 = 540.
            int newHeight = (int) (mWidth * imageHeight * 1.0F / imageWidth);
            // layoutHeight comes from validateData as the declared image height, at least 450;
            // continuing the example with a declared height of 300, the cap is 450 and the result
            // is min(540, 450) = 450.
            if (layoutHeight > 100) {
                newHeight = Math.min(newHeight, layoutHeight);
            }
            layoutApplied = true;
            // The cast requires the image view's parent to be a RelativeLayout; any other params
            // type throws here and is only logged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = newHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(VISIBLE);
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
        }
    }


    /**
     * Checks only the first image entry and records error code 1112 with a distinct message for
     * each failure; on success it also sets layoutHeight for adjustHeight. The width and height
     * checked are the values declared in the data, not the loaded drawable's size.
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
            int width = imgInfo.getWidth();
            int height = imgInfo.getHeight();
            if (width < 1 || height < 1) {
                errorCode = 1112;
                errorMessage = "The width or height of the picture are too small";
                return false;
            }
            String imgUrl = imgInfo.getImageUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                errorCode = 1112;
                errorMessage = "img url is empty";
                return false;
            }
            // Declared heights below 450 are raised to 450, so the cap never falls under that
            // value.
            if (height < 450) {
                layoutHeight = 450;
            } else {
                layoutHeight = height;
            }
            return true;
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
            errorCode = 1112;
            errorMessage = e.getMessage();
            return false;
        }
    }

    /**
     * Besides text, this starts both image loads, so an exception while setting text also skips
     * the loads.
     */
    private void bindText(AlxNativeUIData nativeUIData) {
        if (nativeUIData == null) {
            return;
        }
        try {
            titleView.setText(nativeUIData.title);
            descView.setText(nativeUIData.desc);
            String sourceText = nativeUIData.source;
            // An empty source leaves the source view's existing text in place.
            if (!TextUtils.isEmpty(sourceText)) {
                sourceView.setText(sourceText);
            }
            loadIcon(nativeUIData);
            loadBigPic(nativeUIData);
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
        }
    }

    private void loadBigPic(AlxNativeUIData nativeUIData) {
        if (nativeUIData == null) {
            return;
        }
        try {
            List<AlxImageImpl> images = nativeUIData.imageList;
            if (images == null || images.size() < 1) {
                return;
            }
            // Re-reads the first entry already checked by validateData; the URL is not checked
            // again here.
            AlxImageImpl imgInfo = nativeUIData.imageList.get(0);
            if (imgInfo == null) {
                return;
            }
            String url = imgInfo.getImageUrl();
            AlxImageLoader.with(context)
                    .load(url)
                    .intoTarget(new AlxImageTarget<ImageView, Drawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource) {
                            // The drawable goes to setBigPic, which records its size for the next
                            // adjustHeight.
                            setBigPic(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load only logs; the view stays visible with an empty image
                            // area.
                            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", "onLoadFailed: drawable load fail");
                        }
                    });
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
        }
    }

    private void loadIcon(AlxNativeUIData nativeUIData) {
        if (nativeUIData == null) {
            return;
        }
        try {
            // The icon is optional: a null icon is not a render failure and leaves iconView as
            // inflated.
            AlxImageImpl imgInfo = nativeUIData.icon;
            if (imgInfo == null) {
                return;
            }
            String url = imgInfo.getImageUrl();
            AlxImageLoader.with(context)
                    .load(url)
                    .intoTarget(new AlxImageTarget<ImageView, Drawable>(iconView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource) {
                            try {
                                if (iconView == null) {
                                    return;
                                }
                                if (resource != null) {
                                    iconView.setVisibility(VISIBLE);
                                    iconView.setImageDrawable(resource);
                                } else {
                                    iconView.setVisibility(GONE);
                                }
                            } catch (Exception e) {
                                AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", "onLoadFailed");
                            if (iconView != null) {
                                // A failed icon load hides only the icon; the rest of the ad stays
                                // shown.
                                iconView.setVisibility(GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
        }
    }

    private void setBigPic(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // getMinimumWidth and getMinimumHeight by default return the drawable's intrinsic size, or
        // 0 when it has none, in which case adjustHeight keeps skipping.
        try {
            //原始图片宽
            imageWidth = drawable.getMinimumWidth();
            //原始图片高
            imageHeight = drawable.getMinimumHeight();
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            AlxLogger.error(LogLevel.ERROR, "AlxNativeBigView", e.getMessage());
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void bindData(AlxNativeUIData nativeUIData) {
        // Visibility follows validation at once; onRenderSuccess is sent while the images may
        // still be loading.
        boolean validate = validateData(nativeUIData);
        if (validate) {
            setVisibility(VISIBLE);
            bindText(nativeUIData);
        } else {
            setVisibility(GONE);
        }
        // renderReported is set only when a listener exists, so a bind without a listener does not
        // use up the single render callback.
        if (eventListener != null) {
            if (!renderReported) {
                if (validate) {
                    eventListener.onRenderSuccess(this);
                } else {
                    eventListener.onRenderFail(errorCode, errorMessage);
                }
            }
            // Unlike the render result, onAdShow fires on every successful bindData, so binding
            // twice reports two shows.
            if (validate) {
                eventListener.onAdShow();
            }
            renderReported = true;
        }
    }

    @Override
    public int getCurrentViewType() {
        // Type 2 marks this layout; the web view returns 1 and the small view 3.
        return 2;
    }

    public AlxNativeBigView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Shared by all three constructors: inflates the big layout into this view, wires the click
     * targets and hides the view until bindData validates.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(AlxLayouts.alx_native_express_big, this, true);
        iconView = findViewById(AlxIds.alx_express_icon);
        titleView = findViewById(AlxIds.alx_express_title);
        descView = findViewById(AlxIds.alx_express_desc);
        imageView = findViewById(AlxIds.alx_express_image);
        sourceView = findViewById(AlxIds.alx_express_source);

        findViewById(AlxIds.alx_express_head_layout).setOnClickListener(this);
        findViewById(AlxIds.alx_express_close).setOnClickListener(this);
        sourceView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        this.setVisibility(GONE);
    }

    public AlxNativeBigView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Header, image and source count as ad clicks; close notifies the listener first and then
        // calls reset.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // adjustHeight must follow super.onMeasure so that getMeasuredWidth holds this pass's
        // width; the setLayoutParams call inside it requests another layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustHeight();
    }
}
