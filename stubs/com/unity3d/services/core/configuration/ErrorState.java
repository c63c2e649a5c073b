// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the web app's error states.
package com.unity3d.services.core.configuration;

public enum ErrorState {
}
