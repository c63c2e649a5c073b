// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): an ad event.
package com.qq.e.comm.adevent;

public class ADEvent {
}
