// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the base of an ad.
package com.qq.e.ads;

import java.util.Collections;
import java.util.Map;

public abstract class LiteAbstractAD {
    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }
}
