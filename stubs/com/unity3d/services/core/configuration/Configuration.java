// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the SDK configuration.
package com.unity3d.services.core.configuration;

public class Configuration {
}
