/*
 * Routes notice reports to one of two reporters by show-notice type, AD or DSP. Per-type calls
 * reach only the matching reporter, and types without a reporter are ignored, while invalidate and
 * reportAdResponse go to both. On the first reportShown it also reports the default types that are
 * neither shown now nor untracked.
 */
package com.yandex.mobile.ads.impl

internal class NoticeReportRouter(
    innerAdNoticeReportController: NoticeReportReporter,
    blockNoticeReportController: NoticeReportReporter,
) : NoticeReportController {

    private companion object {
        val defaultShowNoticeTypes = listOf(
            ShowNoticeType.AD,
            ShowNoticeType.DSP,
        )
    }

    /**
     * Set on the first reportShown so the default types are reported only once for this router.
     */
    private var initialized: Boolean = false
    private val controllers: Map<ShowNoticeType, NoticeReportController> = mapOf(
        ShowNoticeType.AD to innerAdNoticeReportController,
        ShowNoticeType.DSP to blockNoticeReportController,
    )


    override fun reportValidation(showNoticeType: ShowNoticeType, validationResult: ValidationResult) {
        controllers[showNoticeType]?.reportValidation(showNoticeType, validationResult)
    }

    override fun invalidate() {
        for (controller in controllers.values) {
            controller.invalidate()
        }
    }

    override fun reportForcedFailures(forcedFailures: List<ForcedFailure>) {
        // Failures are grouped by their notice type, and each group goes only to that type's
        // reporter.
        val failuresByType = forcedFailures.groupBy { it.adNotice.showNoticeType }
        for ((type, failures) in failuresByType.withDefault { emptyList() }) {
            controllers[type]?.reportForcedFailures(failures)
        }
    }

    override fun reportShown(
        showNoticeType: ShowNoticeType,
        notTrackedShowNoticeTypes: List<ShowNoticeType>
    ) {
        if (!initialized) {
            // Set before the loop so that the nested reportShown calls skip this block. For
            // example, shown AD with no untracked types: DSP is left over, so DSP gets
            // reportShowNotice and reportShown(DSP, [AD]), and then AD goes to its own reporter.
            initialized = true
            // On the first call, also report the default notice types that are neither shown now nor untracked
            for (noticeType in defaultShowNoticeTypes - (notTrackedShowNoticeTypes + showNoticeType).toSet()) {
                reportShowNotice(noticeType)
                reportShown(noticeType, notTrackedShowNoticeTypes + showNoticeType)
            }
        }

        // Untracked types are never forwarded, even when they are the type being shown.
        if (showNoticeType in notTrackedShowNoticeTypes) {
            return
        }
        controllers[showNoticeType]?.reportShown(showNoticeType, notTrackedShowNoticeTypes)
    }

    override fun reportShowNotice(showNoticeType: ShowNoticeType) {
        controllers[showNoticeType]?.reportShowNotice(showNoticeType)
    }

    override fun reportAdResponse(adResponse: AdResponse<*>) {
        for (controller in controllers.values) {
            controller.reportAdResponse(adResponse)
        }
    }
}
