// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.adt.transformation;

import org.andengine.util.math.MathUtils;

/**
 * A 2D affine transform: x' = a*x + c*y + tx, y' = b*x + d*y + ty. "post" steps apply after
 * what is already there, "pre" steps before it. Angles are in degrees.
 */
public class Transformation {
    private float a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;

    public Transformation() {
    }

    public Transformation setToIdentity() {
        a = 1; b = 0; c = 0; d = 1; tx = 0; ty = 0;
        return this;
    }

    public Transformation setTo(Transformation pOther) {
        a = pOther.a; b = pOther.b; c = pOther.c; d = pOther.d; tx = pOther.tx; ty = pOther.ty;
        return this;
    }

    public Transformation setToTranslate(float pX, float pY) {
        setToIdentity();
        tx = pX;
        ty = pY;
        return this;
    }

    public Transformation setToScale(float pScaleX, float pScaleY) {
        setToIdentity();
        a = pScaleX;
        d = pScaleY;
        return this;
    }

    public Transformation setToRotate(float pAngle) {
        float rad = MathUtils.degToRad(pAngle);
        float sin = (float) Math.sin(rad);
        float cos = (float) Math.cos(rad);
        a = cos; b = sin; c = -sin; d = cos; tx = 0; ty = 0;
        return this;
    }

    public Transformation postTranslate(float pX, float pY) {
        tx += pX;
        ty += pY;
        return this;
    }

    public Transformation postScale(float pScaleX, float pScaleY) {
        a *= pScaleX; c *= pScaleX; tx *= pScaleX;
        b *= pScaleY; d *= pScaleY; ty *= pScaleY;
        return this;
    }

    public Transformation postRotate(float pAngle) {
        return postConcat(new Transformation().setToRotate(pAngle));
    }

    /** Skews by the angles in degrees: x' = x + tan(skewX) * y, y' = tan(skewY) * x + y. */
    public Transformation postSkew(float pSkewX, float pSkewY) {
        Transformation skew = new Transformation();
        skew.c = (float) Math.tan(MathUtils.degToRad(pSkewX));
        skew.b = (float) Math.tan(MathUtils.degToRad(pSkewY));
        return postConcat(skew);
    }

    public Transformation preTranslate(float pX, float pY) {
        return preConcat(new Transformation().setToTranslate(pX, pY));
    }

    public Transformation preScale(float pScaleX, float pScaleY) {
        return preConcat(new Transformation().setToScale(pScaleX, pScaleY));
    }

    public Transformation preRotate(float pAngle) {
        return preConcat(new Transformation().setToRotate(pAngle));
    }

    /** This, then the other. */
    public Transformation postConcat(Transformation t) {
        float na = t.a * a + t.c * b;
        float nb = t.b * a + t.d * b;
        float nc = t.a * c + t.c * d;
        float nd = t.b * c + t.d * d;
        float ntx = t.a * tx + t.c * ty + t.tx;
        float nty = t.b * tx + t.d * ty + t.ty;
        a = na; b = nb; c = nc; d = nd; tx = ntx; ty = nty;
        return this;
    }

    /** The other, then this. */
    public Transformation preConcat(Transformation t) {
        Transformation copy = new Transformation().setTo(t);
        copy.postConcat(this);
        return setTo(copy);
    }

    /** Inverts in place; a transform that cannot be inverted becomes the identity. */
    public Transformation invert() {
        float det = a * d - b * c;
        if (det == 0) {
            return setToIdentity();
        }
        float ia = d / det, ib = -b / det, ic = -c / det, id = a / det;
        float itx = -(ia * tx + ic * ty);
        float ity = -(ib * tx + id * ty);
        a = ia; b = ib; c = ic; d = id; tx = itx; ty = ity;
        return this;
    }

    /** Transforms the x, y pairs of the array in place. */
    public void transform(float[] pVertices) {
        for (int i = 0; i + 1 < pVertices.length; i += 2) {
            float x = pVertices[i];
            float y = pVertices[i + 1];
            pVertices[i] = a * x + c * y + tx;
            pVertices[i + 1] = b * x + d * y + ty;
        }
    }
}
