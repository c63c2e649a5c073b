/*
 * Each opt method returns its value cast to the requested boxed type when the runtime type matches
 * exactly, and the given default otherwise, including when the value is null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

/**
 * 安全值读取器默认实现。
 * <p>
 * 实现了所有类型安全的值读取方法，类型不匹配时返回传入的默认值。
 */
public class SafeValueReader implements ValueReader {

    @Override
    @Nullable
    public String optString(@Nullable Object value, @Nullable String default_) {
        if (value instanceof String) {
            return (String) value;
        } else {
            return default_;
        }
    }

    @Override
    @Nullable
    public Boolean optBoolean(@Nullable Object value, @Nullable Boolean default_) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            return default_;
        }
    }

    @Override
    @Nullable
    public Integer optInteger(@Nullable Object value, @Nullable Integer default_) {
        if (value instanceof Integer) {
            return (Integer) value;
        } else {
            return default_;
        }
    }

    @Override
    @Nullable
    public Float optFloat(@Nullable Object value, @Nullable Float default_) {
        // No numeric widening happens: an Integer 5 or a Double 1.5 passed here yields the
        // default.
        if (value instanceof Float) {
            return (Float) value;
        } else {
            return default_;
        }
    }

    @Override
    @Nullable
    public Double optDouble(@Nullable Object value, @Nullable Double default_) {
        if (value instanceof Double) {
            return (Double) value;
        } else {
            return default_;
        }
    }
}
