/*
 * Binds the views of a delete confirmation layout. inflate() loads
 * LayoutResourceIds.dialog_confirm_delete and passes the root to bind(), which finds the cancel
 * button, the delete button and the title by id, in that order. A missing view ends the lookup
 * with a NullPointerException naming its resource. The root is kept as a ConstraintLayout and
 * returned by getRoot().
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 删除确认对话框的 ViewBinding。
 * <p>
 * 对应布局 {@code dialog_confirm_delete}，包含标题、取消按钮、删除按钮。
 */
public final class DialogConfirmDeleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final TextView titleView;

    private DialogConfirmDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
                                       @NonNull Button deleteButton, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.titleView = titleView;
    }

    /**
     * 将布局的根视图绑定为 ViewBinding 实例。
     *
     * @param rootView 布局的根视图。
     * @return 绑定后的 ViewBinding。
     */
    @NonNull
    public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup fails, the error below names
        // exactly the view that was missing.
        int id = CommonViewIds.btnCancel;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = CommonViewIds.btnDelete;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton != null) {
                id = CommonViewIds.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The cast requires the root to be a ConstraintLayout; any other root type
                    // throws ClassCastException here.
                    return new DialogConfirmDeleteBinding((ConstraintLayout) rootView, cancelButton, deleteButton, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 通过 LayoutInflater 加载布局并生成 ViewBinding 实例。
     *
     * @param inflater       用于加载布局的 LayoutInflater。
     * @param parent         可选的父视图。
     * @param attachToParent 是否将根视图添加到父视图。
     * @return 绑定后的 ViewBinding。
     */
    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflation never attaches the root itself; attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.dialog_confirm_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
