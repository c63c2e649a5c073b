/*
 * Opens the extended action view only when the given product code equals the package code of the
 * current extended action's playables.
 */
package com.rentania.utils.lanvitec

class ExtendedActionTrigger(val lanviTec: LanviTec) : ProductCodeCallback {
    override suspend operator fun invoke(productCode: String) {
        val playablesForPackage =
            lanviTec.getExtendedLanviTec().actionSettings?.uiData?.playablesForPackage
        if (playablesForPackage?.packageCode == productCode) {
            lanviTec.extendedActionView()
        }
    }
}
