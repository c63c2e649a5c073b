/*
 * Binds game_reward_explosion, whose root view is itself the ParticleView. The binding therefore
 * has no child lookups and never reports a missing id.
 */
package app.ui.brilalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.ParticleView;

import brinetix.res.BrineTixLayouts;

/**
 * bind throws NullPointerException for a null rootView and ClassCastException for a root that is
 * not a ParticleView. Otherwise getRoot and particles return the same object.
 */
public final class BrineTixExplosionBinding implements ViewBinding { @NonNull private final ParticleView root; @NonNull public final ParticleView particles; private BrineTixExplosionBinding(@NonNull ParticleView root, @NonNull ParticleView particles) { this.root = root; this.particles = particles; } @Override @NonNull public ParticleView getRoot() { return root; } @NonNull public static BrineTixExplosionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); } @NonNull public static BrineTixExplosionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(BrineTixLayouts.game_reward_explosion, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } @NonNull public static BrineTixExplosionBinding bind(@NonNull View rootView) { if (rootView == null) { throw new NullPointerException("rootView"); } ParticleView pv = (ParticleView) rootView; return new BrineTixExplosionBinding(pv, pv); } }
