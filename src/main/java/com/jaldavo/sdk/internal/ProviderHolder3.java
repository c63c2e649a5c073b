/*
 * Holds one process-wide CacheDirectoryProvider and creates it lazily on the first call to
 * getInstance. Creation first tries to build a RemoteImageCache from the skin storage's
 * AssetPaths. If those exist, the remote cache is layered over a new MemoryImageCache; otherwise a
 * MemoryImageCache alone is used.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public class ProviderHolder3 {
  public static CacheDirectoryProvider instance;
  
  private static CacheDirectoryProvider createDefault() {
    CacheDirectoryProvider remote = createFromRemote();
    if (remote != null)
      return new LayeredImageCache(remote, new MemoryImageCache());
    return new MemoryImageCache();
  }
  
  public static CacheDirectoryProvider getInstance() {
    if (instance == null)
      instance = createDefault();
    return instance;
  }
  
  @Nullable
  private static CacheDirectoryProvider createFromRemote() {
    AssetPaths assets = new SkinStorageImpl().get();
    if (assets != null)
      return new RemoteImageCache(assets);
    return null;
  }
  
  /**
   * The argument is kept only when it is a RemoteImageCache, and then it is wrapped with a fresh
   * MemoryImageCache; any other value, including null, installs a new MemoryImageCache instead.
   */
  public static void setInstance(CacheDirectoryProvider cache) {
    instance = (cache instanceof RemoteImageCache) ? new LayeredImageCache(cache, new MemoryImageCache()) : new MemoryImageCache();
  }
}
