// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the SDK configuration (the older generation's package).
package com.unity3d.ads2.configuration;

public class Configuration {
}
