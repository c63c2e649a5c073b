/*
 * Collects the settings for a confirmation popup through chained setters and writes them into a
 * Bundle under the keys ConfirmPopupFragment reads in onCreate and onViewCreated. Each setter
 * returns the same builder, and build copies whatever the fields hold at that moment. The
 * overloads taking a resource id resolve the text through AppContext when they are called, not at
 * build time.
 */
package app.dialog.confirm;

import android.os.Bundle;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.utils.AppContext;

public class PopupBuilder {

    /**
     * The button texts default to the yes and no strings fetched when the builder is constructed.
     * Passing null text later makes the fragment hide that button.
     */
    private String positiveText = AppContext.getInstance().getString(StringResourceIds.popup_yes);
    private String negativeText = AppContext.getInstance().getString(StringResourceIds.popup_no);
    private String title;
    private String description;
    private String title2;
    private String description2;
    /**
     * Stays 0 unless requestCode is called.
     */
    private int requestCode;
    private int positiveLayout;
    private int negativeLayout;
    private boolean vertical;
    /**
     * Blur is on by default, unlike the fragment's fallback of false for a bundle without the key.
     */
    private boolean blurBackground = true;

    public PopupBuilder blurBackground(boolean blurBackground) {
        this.blurBackground = blurBackground;
        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_vertical", vertical);
        bundle.putInt("request_code", requestCode);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("title2", title2);
        bundle.putString("description2", description2);
        bundle.putString("positive_btn", positiveText);
        bundle.putString("negative_btn", negativeText);
        bundle.putBoolean("blur_background", blurBackground);

        // A layout of 0 or less writes no key, so the fragment's getInt falls back to its default
        // layout for that button.
        if (positiveLayout > 0)
            bundle.putInt("positive_btn_layout", positiveLayout);

        if (negativeLayout > 0)
            bundle.putInt("negative_btn_layout", negativeLayout);

        return bundle;
    }

    public PopupBuilder description(int descriptionResId) {
        description = AppContext.getInstance().getString(descriptionResId);
        return this;
    }

    public PopupBuilder description(String description) {
        this.description = description;
        return this;
    }

    public PopupBuilder description2(String description2) {
        this.description2 = description2;
        return this;
    }

    /**
     * Stores the layout and then delegates to the one-argument overload for the text. The
     * one-argument form leaves any earlier layout as it was.
     */
    public PopupBuilder negativeButton(String text, int layout) {
        negativeLayout = layout;
        return negativeButton(text);
    }

    public PopupBuilder negativeButton(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public PopupBuilder negativeButton(int textResId, int layout) {
        return negativeButton(AppContext.getInstance().getString(textResId), layout);
    }

    public PopupBuilder positiveButton(String text, int layout) {
        positiveLayout = layout;
        return positiveButton(text);
    }

    public PopupBuilder positiveButton(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public PopupBuilder positiveButton(int textResId, int layout) {
        return positiveButton(AppContext.getInstance().getString(textResId), layout);
    }

    public PopupBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PopupBuilder title(int titleResId) {
        title = AppContext.getInstance().getString(titleResId);
        return this;
    }

    public PopupBuilder title(String title) {
        this.title = title;
        return this;
    }

    public PopupBuilder title2(String title2) {
        this.title2 = title2;
        return this;
    }

    /**
     * Once called, the buttons stack vertically, and this builder offers no way back to
     * horizontal.
     */
    public PopupBuilder vertical() {
        vertical = true;
        return this;
    }
}
