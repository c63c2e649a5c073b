// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the activity delegate interface.
package com.qq.e.comm.pi;

public interface ACTD {
}
