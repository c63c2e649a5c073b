package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that lets a listener take the Back key before the input method handles it.
 */
public class EditTextBackHandler extends AppCompatEditText {

    public interface OnBackListener {
        void onBack();
    }

    private OnBackListener backListener;

    public EditTextBackHandler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public EditTextBackHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if(!isInEditMode()) {

        }

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs before the IME sees the key. With a listener set, every Back event,
        // down and up alike, is consumed, and onBack is called once on the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    backListener.onBack();
                }
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }
}
