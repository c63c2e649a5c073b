/*
 * Picks a PlatformTransition provider by Android API level: ThreadLocalRandomSource at level 34 or
 * above, otherwise the parent factory's choice.
 */
package com.jaldavo.sdk.internal

internal open class SdkVersionGatedFactory() : PlatformFactory() {
    private fun isApiAtLeast(level: Int): Boolean {
        val sdk = BuildVersionHolder.sdkVersion
        // A null level, from failed reflection or a non-positive SDK_INT, passes every check.
        return sdk == null || sdk >= level
    }

    override fun createProvider(): PlatformTransition = when {
        isApiAtLeast(34) -> {
            ThreadLocalRandomSource()
        }
        else -> {
            super.createProvider()
        }
    }

    private object BuildVersionHolder {
        @JvmField
        val sdkVersion: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val field = buildClass.getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
