// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the older SDK listener.
package com.unity3d.ads;

public interface IUnityAdsListener {
}
