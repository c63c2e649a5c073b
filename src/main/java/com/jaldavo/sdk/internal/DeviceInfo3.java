/*
 * An immutable value holding a playback type, a minimum and maximum volume and an optional label,
 * created only through Builder. build() passes the check minVolume <= maxVolume to Fr.a, then
 * copies the builder fields through the private constructor. equals and hashCode cover all four
 * fields, with labels compared through i35.c.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * 播放设备信息：播放类型、允许的最小/最大音量以及可选标签。
 */
public final class DeviceInfo3 {

    /** 默认实例，播放类型为 0。 */
    public static final DeviceInfo3 DEFAULT = new Builder(0).build();

    private static final String FIELD_PLAYBACK_TYPE = i35.z0(0);
    private static final String FIELD_MIN_VOLUME = i35.z0(1);
    private static final String FIELD_MAX_VOLUME = i35.z0(2);
    private static final String FIELD_LABEL = i35.z0(3);

    public static final class Builder {

        // 字段

        private final int playbackType;

        // 实例变量

        private int minVolume;
        private int maxVolume;
        /**
         * Builder has no label setter, so every instance it builds carries a null label.
         */
        @Nullable
        private String label;

        /**
         * 使用指定的播放类型创建构建器。
         */
        public Builder(int playbackType) {
            this.playbackType = playbackType;
        }

        /**
         * 构建并返回 DeviceInfo3 实例。
         */
        public DeviceInfo3 build() {
            // Both volumes default to 0, so a plain Builder passes this check; calling
            // setMinVolume(5) without a larger maximum gives 5 <= 0, which is false.
            Fr.a(this.minVolume <= this.maxVolume);
            return new DeviceInfo3(this);
        }

        /**
         * 允许的最大音量（包括）。默认为 0。
         */
        @CanIgnoreReturnValue
        public Builder setMaxVolume(int maxVolume) {
            this.maxVolume = maxVolume;
            return this;
        }

        /**
         * 允许的最小音量（包括）。默认为 0。
         */
        @CanIgnoreReturnValue
        public Builder setMinVolume(int minVolume) {
            this.minVolume = minVolume;
            return this;
        }
    }

    // 构造函数

    private DeviceInfo3(Builder builder) {
        this.playbackType = builder.playbackType;
        this.minVolume = builder.minVolume;
        this.maxVolume = builder.maxVolume;
        this.label = builder.label;
    }

    // 字段

    /** 播放类型。 */
    public final int playbackType;

    /** 允许的最小音量（包括）。 */
    public final int minVolume;

    /** 允许的最大音量（包括）。 */
    public final int maxVolume;

    /** 可选标签，可能为 null。 */
    @Nullable
    public final String label;

    // 覆盖方法（equals / hashCode）

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DeviceInfo3 other)) {
            return false;
        }

        return this.playbackType == other.playbackType
                && this.minVolume == other.minVolume
                && this.maxVolume == other.maxVolume
                && i35.c(this.label, other.label);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + this.playbackType;
        result = 31 * result + this.minVolume;
        result = 31 * result + this.maxVolume;
        // A null label contributes 0, so DEFAULT, whose other fields are all 0, hashes to 17 *
        // 31^4 = 15699857.
        result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
        return result;
    }
}
