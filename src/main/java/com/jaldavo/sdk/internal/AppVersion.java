/*
 * Three-part version number read from dotted text and ordered field by field. parse folds every
 * component after the third into patch, so only major, minor and patch are kept; compareTo drives
 * the four comparison helpers, and equals and hashCode use the same three fields, so equal
 * versions compare as zero.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class AppVersion implements Comparable<AppVersion> {
    private final int major;
    private final int minor;
    private final int patch;

    public AppVersion(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /// Парсит версию из строки (например, "1.2.3.4.5")
    @Nullable
    public static AppVersion parse(@NonNull final String versionString) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so both return null.
        if (TextUtils.isEmpty(versionString)) {
            return null;
        }
        try {
            String[] parts = versionString.split("\\.");
            // split drops trailing empty strings, so text made only of dots, such as "..", gives
            // an empty array and null.
            if (parts.length == 0) {
                return null;
            }
            int _major = 0;
            int _minor = 0;
            int _patch = 0;
            // Parts 0 to 2 fill major, minor and patch; absent parts stay 0, so "2" parses as
            // 2.0.0.
            for (int i = 0; i < parts.length; i++) {
                switch (i) {
                    case 0:
                        _major = Integer.parseInt(parts[i]);
                        break;
                    case 1:
                        _minor = Integer.parseInt(parts[i]);
                        break;
                    case 2:
                        _patch = Integer.parseInt(parts[i]);
                        break;
                    default:
                        // Каждая следующая часть дописывается к patch: patch * 100 + часть
                        _patch = _patch * 100 + Integer.parseInt(parts[i]);
                        break;
                }
            }
            return new AppVersion(_major, _minor, _patch);
        } catch (Throwable t) {
            return null;
        }
    }

    /// Сравнивает текущую версию с другой версией.
    @Override
    public int compareTo(@NonNull final AppVersion other) {
        // Fields are compared in order of significance, so 1.10.0 is greater than 1.9.9 because
        // minor 10 beats 9 before patch is checked.
        int majorComparison = Integer.compare(major, other.major);
        if (majorComparison != 0) {
            return majorComparison;
        }

        int minorComparison = Integer.compare(minor, other.minor);
        if (minorComparison != 0) {
            return minorComparison;
        }

        return Integer.compare(patch, other.patch);
    }

    /// Проверяет, что текущая версия больше сравниваемой.
    public boolean isGreaterThan(@NonNull final AppVersion other) {
        return this.compareTo(other) > 0;
    }

    /// Проверяет, что текущая версия больше или равна сравниваемой.
    public boolean isGreaterOrEqual(@NonNull final AppVersion other) {
        return this.compareTo(other) >= 0;
    }

    /// Проверяет, что текущая версия меньше сравниваемой.
    public boolean isLessThan(@NonNull final AppVersion other) {
        return this.compareTo(other) < 0;
    }

    /// Проверяет, что текущая версия меньше или равна сравниваемой.
    public boolean isLessOrEqual(@NonNull final AppVersion other) {
        return this.compareTo(other) <= 0;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain AppVersion, even
        // with the same numbers.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AppVersion other = (AppVersion)obj;
        return this.major == other.major
                && this.minor == other.minor
                && this.patch == other.patch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch);
    }

    /**
     * Output always has three parts, so a version parsed from "1.2.3.4.5" prints as 1.2.30405, not
     * as its input text.
     */
    @Override
    @NonNull
    public String toString() {
        // Просто втыкаем это всё в "x.y.z"
        return major + "." + minor + "." + patch;
    }
}
