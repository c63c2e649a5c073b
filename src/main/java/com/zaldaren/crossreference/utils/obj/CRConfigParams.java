/*
 * Immutable pair of period and delay ints, built through the nested Builder. The builder's fields
 * start at 0, and its setters return the builder so calls can be chained.
 */
package com.zaldaren.crossreference.utils.obj;

public class CRConfigParams {
    private int mPeriod;
    private int mDelay;

    public int getDelay() {
        return mDelay;
    }

    public int getPeriod() {
        return mPeriod;
    }

    /**
     * Values are copied at construction, so later setter calls on the same builder do not change
     * objects already built.
     */
    public CRConfigParams(Builder builder) {
        mPeriod = builder.mPeriod;
        mDelay = builder.mDelay;
    }

    public static class Builder {
        int mPeriod = 0;
        int mDelay = 0;

        public Builder() {
        }

        public CRConfigParams build() {
            return new CRConfigParams((this));
        }

        public Builder setDelay(int delay) {
            mDelay = delay;
            return this;
        }

        public Builder setPeriod(int period) {
            mPeriod = period;
            return this;
        }

    }

}
