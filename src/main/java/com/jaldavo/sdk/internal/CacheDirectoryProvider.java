package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * 缓存目录提供者。
 * <p>
 * 职责：提供不同类型的缓存目录路径。
 */
public interface CacheDirectoryProvider {

    /**
     * 获取主缓存目录。
     * @return 主缓存目录，可能为 null。
     */
    @Nullable File getPrimaryDirectory();

    /**
     * 获取次要缓存目录。
     * @return 次要缓存目录，可能为 null。
     */
    @Nullable File getSecondaryDirectory();

    /**
     * 获取临时缓存目录。
     * @return 临时缓存目录，可能为 null。
     */
    @Nullable File getTempDirectory();

    /**
     * 获取备份缓存目录。
     * @return 备份缓存目录，可能为 null。
     */
    @Nullable File getBackupDirectory();
}
