/*
 * Holds four padding values in dp parsed from a comma-separated string, with null for input that
 * cannot be parsed.
 */
package com.jaldavo.sdk.internal

/**
 * 解析后的 padding 数据（dp 为单位）
 */
internal class PaddingDp(
    val leftDp: Float,
    val topDp: Float,
    val rightDp: Float,
    val bottomDp: Float,
) {
    /**
     * Float equality holds for -0f too, so "-0,0,0,0" counts as zero.
     */
    val isZero: Boolean get() = leftDp == 0f && topDp == 0f && rightDp == 0f && bottomDp == 0f

    companion object {
        /**
         * 从逗号分隔字符串解析 padding
         * @param value 格式：paddingLeft,paddingTop,paddingRight,paddingBottom（单位 dp）
         * @return 解析后的 PaddingDp，解析失败或 null 返回 null
         */
        fun parse(value: String?): PaddingDp? {
            if (value.isNullOrEmpty()) return null
            val parts = value.split(",")
            // Parts past the fourth are ignored: "1,2,3,4,5" parses as 1,2,3,4, while "1,2,3"
            // gives null.
            if (parts.size < 4) return null

            // An empty or non-numeric part makes toFloat throw, so "1,,2,3" returns null instead
            // of failing.
            return try {
                PaddingDp(
                    leftDp = parts[0].trim().toFloat(),
                    topDp = parts[1].trim().toFloat(),
                    rightDp = parts[2].trim().toFloat(),
                    bottomDp = parts[3].trim().toFloat(),
                )
            } catch (_: Exception) {
                null
            }
        }
    }
}
