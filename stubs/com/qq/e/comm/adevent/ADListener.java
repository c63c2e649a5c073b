// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the listener of ad events.
package com.qq.e.comm.adevent;

public interface ADListener {
}
