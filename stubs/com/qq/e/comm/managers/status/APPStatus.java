// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the app status.
package com.qq.e.comm.managers.status;

public class APPStatus {
}
