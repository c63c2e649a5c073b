package com.vallania.sdk.base.common.util;

/**
 * 定义一个接口来传递 int 类型的结果码
 */
public interface CodeCallback {
    /**
     * 定义回调方法，用于接收 int 类型的结果码
     *
     * @param code 结果码
     */
    void onResult(int code);
}
