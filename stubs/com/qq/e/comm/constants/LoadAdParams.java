// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the parameters of a load.
package com.qq.e.comm.constants;

public class LoadAdParams {
}
