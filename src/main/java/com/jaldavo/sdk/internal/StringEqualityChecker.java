package com.jaldavo.sdk.internal;

/**
 * 字符串匹配策略接口。
 */
public interface StringEqualityChecker {

    /**
     * 判断两个字符串是否匹配。
     *
     * @param a 字符串 A
     * @param b 字符串 B
     * @return true 表示两者匹配
     */
    boolean matches(String a, String b);
}
