/*
 * Int wrapper whose companion has thirteen getters, getConstant0 through getConstant12, each
 * forwarding straight to the same-named method of LayoutConstantsSource, so values are read there
 * on every call with no caching here.
 */
package com.jaldavo.sdk.internal

@InlineClass
@JvmInline
value class LayoutConstants(val value: Int) {

    companion object {
        fun getConstant0(): Int = LayoutConstantsSource.getConstant0()

        fun getConstant1(): Int = LayoutConstantsSource.getConstant1()

        fun getConstant2(): Int = LayoutConstantsSource.getConstant2()

        fun getConstant3(): Int = LayoutConstantsSource.getConstant3()

        fun getConstant4(): Int = LayoutConstantsSource.getConstant4()

        fun getConstant5(): Int = LayoutConstantsSource.getConstant5()

        fun getConstant6(): Int = LayoutConstantsSource.getConstant6()

        fun getConstant7(): Int = LayoutConstantsSource.getConstant7()

        fun getConstant8(): Int = LayoutConstantsSource.getConstant8()

        fun getConstant9(): Int = LayoutConstantsSource.getConstant9()

        fun getConstant10(): Int = LayoutConstantsSource.getConstant10()

        fun getConstant11(): Int = LayoutConstantsSource.getConstant11()

        fun getConstant12(): Int = LayoutConstantsSource.getConstant12()
    }
}
