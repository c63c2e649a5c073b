package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class AppStyleables {
    public static int[] Particle = R.styleable.Particle;
    public static int Particle_emitterHeight = R.styleable.Particle_emitterHeight;
    public static int Particle_emitterShape = R.styleable.Particle_emitterShape;
    public static int Particle_emitterWidth = R.styleable.Particle_emitterWidth;
    public static int Particle_emitterX = R.styleable.Particle_emitterX;
    public static int Particle_emitterY = R.styleable.Particle_emitterY;
    public static int Particle_particleAmount = R.styleable.Particle_particleAmount;
    public static int Particle_particleDrawable = R.styleable.Particle_particleDrawable;
    public static int Particle_randomizeAngle = R.styleable.Particle_randomizeAngle;
    public static int[] RoundedBgColoredTextLabel = R.styleable.RoundedBgColoredTextLabel;
    public static int RoundedBgColoredTextLabel_scLblBgColor = R.styleable.RoundedBgColoredTextLabel_scLblBgColor;
    public static int RoundedBgColoredTextLabel_scLblText = R.styleable.RoundedBgColoredTextLabel_scLblText;
    public static int RoundedBgColoredTextLabel_scLblTextColor = R.styleable.RoundedBgColoredTextLabel_scLblTextColor;
    public static int[] RoundedCornerFrameLayout = R.styleable.RoundedCornerFrameLayout;
    public static int RoundedCornerFrameLayout_corner_radius = R.styleable.RoundedCornerFrameLayout_corner_radius;
    public static int RoundedCornerFrameLayout_corner_radius_b_l = R.styleable.RoundedCornerFrameLayout_corner_radius_b_l;
    public static int RoundedCornerFrameLayout_corner_radius_b_r = R.styleable.RoundedCornerFrameLayout_corner_radius_b_r;
    public static int RoundedCornerFrameLayout_corner_radius_t_l = R.styleable.RoundedCornerFrameLayout_corner_radius_t_l;
    public static int RoundedCornerFrameLayout_corner_radius_t_r = R.styleable.RoundedCornerFrameLayout_corner_radius_t_r;
}
