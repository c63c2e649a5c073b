/*
 * Binds the five views of an account pack row to a ButterKnife ViewHolder's fields. inject looks
 * up each id in the source and casts the view to its field's type, and reset nulls those same five
 * fields.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;

public class AccountPacksAdapter$ViewHolder$$ViewInjector<T extends AccountPacksAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The string names the field, so a missing id fails with a message pointing to the field.
        view = (View) finder.findRequiredView(source, R.id.account_pack_icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.account_pack_icon, "field 'icon'");
        view = (View) finder.findRequiredView(source, R.id.account_pack_plate, "field 'plate'");
        target.plate = (TextView) finder.castView(view, R.id.account_pack_plate, "field 'plate'");
        view = (View) finder.findRequiredView(source, R.id.account_pack_progress_container, "field 'progressContainer'");
        // progressContainer is typed as a plain View, so no castView step is needed.
        target.progressContainer = view;
        view = (View) finder.findRequiredView(source, R.id.account_pack_progress, "field 'progress'");
        target.progress = (ImageView) finder.castView(view, R.id.account_pack_progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.account_pack_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.account_pack_title, "field 'title'");
    }

    @Override
    public void reset(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.icon = null;
        target.plate = null;
        target.progressContainer = null;
        target.progress = null;
        target.title = null;
    }
}
