/*
 * View binding for GameLayoutIds.game_reward_explosion, whose root is itself the ParticleView:
 * inflate creates it, and bind casts the root and stores the same object as both rootView and
 * particleView.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.ParticleView;

public final class ParticleViewBinding implements ViewBinding {

    @NonNull
    private final ParticleView rootView;

    @NonNull
    public final ParticleView particleView;

    private ParticleViewBinding(@NonNull ParticleView rootView, @NonNull ParticleView particleView) {
        this.rootView = rootView;
        this.particleView = particleView;
    }

    @Override
    @NonNull
    public ParticleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(GameLayoutIds.game_reward_explosion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticleViewBinding bind(@NonNull View rootView) {
        // The explicit null check gives the message rootView; a root that is not a ParticleView
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ParticleView particleView = (ParticleView) rootView;

        return new ParticleViewBinding(particleView, particleView);
    }
}
