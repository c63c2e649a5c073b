/*
 * Schedules asynchronous blur jobs for an Android View. blurView and blurViewWithSampler each wrap
 * a performer (RenderBlurTask or SamplerBlurTask) in a BlurTask and hand it to a task runner built
 * on this processor's coroutine context. The outcome comes back through onFinished with a nullable
 * ImageData, or through onFallback. Pools, the logger and the measurer are created lazily once and
 * reused across calls. The frame store, the sampler and the kernel config are built at
 * construction. The blur and mask renderers are rebuilt on every call because they bake in the
 * requested color.
 */
package com.jaldavo.sdk.internal

import android.graphics.Color
import android.view.View
import kotlin.coroutines.CoroutineContext

/**
 * The same coroutineContext object goes to the task runner and to every EdgeDetector, so they all
 * run under it.
 */
class BlurProcessor(
    private val coroutineContext: CoroutineContext = SupervisorJobs.create()
        .plus(AppDispatchers.instance.defaultScope),
    private val config: Config = Config()
) {

    /**
     * Lazy, so the runner is built on the first blur request, not at construction.
     */
    private val taskRunner: TaskRunner by lazy { DefaultTaskRunner(coroutineContext) }
    /**
     * Only its handler is used, and that goes to RendererPool, so the first access to rendererPool
     * creates this as well.
     */
    private val bitmapPool: HandlerExecutor2 by lazy { BackgroundTaskManager() }
    private val logger: LogSink by lazy { TaggedLogger3() }
    /**
     * One measurer is shared by each BlurTask and its performer, so both report through the same
     * logger.
     */
    private val performanceMeasurer: PerformanceMeasurer by lazy { PerformanceMeasurer(logger) }
    private val dimensionsProvider: AdViewFinder by lazy { AdViewFinder() }
    /**
     * Pool bounds come from dimensionsRangePx: with the default 200..512, the minimum is 200 and
     * the maximum is 512.
     */
    private val rendererPool: RendererPool by lazy {
        RendererPool(
            config = RendererPool.Config(
                maxDimensionPx = config.dimensionsRangePx.last,
                minDimensionPx = config.dimensionsRangePx.first,
                creationMode = RendererPool.Config.Mode.Standard
            ),
            dispatchers = AppDispatchers.instance,
            handler = bitmapPool.handler,
        )
    }
    /**
     * One store is shared by every EdgeDetector and MaskRenderer this processor creates, across
     * all calls.
     */
    private val frameStore: FrameCache = FrameStore()
    /**
     * Used only by blurViewWithSampler. With the defaults it gets offset 5, sample size 25 and a
     * scale calculator based on 512.
     */
    private val sampler: CornerPositioner = CornerPositioner(
        config = CornerPositioner.Config(
            maxOffsetPx = config.maxOffsetPx,
            maxSampleSizePx = config.maxSampleSizePx,
            scalePreset = RatioScaleCalculator(config.dimensionsRangePx.last),
        )
    )
    /**
     * The blur radius of 35 is fixed here rather than taken from Config. Scaling uses the same
     * upper dimension as the sampler.
     */
    private val kernelConfig = EdgeDetector.Config(
        blurRadius = 35,
        scalingPreset = RatioScaleCalculator(config.dimensionsRangePx.last)
    )

    /**
     * A null color is passed through unchanged as backgroundColor. The three detector thresholds
     * come straight from Config.
     */
    private fun createBlurRenderer(color: Int?): EdgeDetector {
        return EdgeDetector(
            coroutineContext = coroutineContext,
            config = kernelConfig,
            source = EdgeDetectorSource(
                config = EdgeDetectorSource.Config(
                    backgroundColor = color,
                    alphaThreshold = config.detectorAlphaThreshold,
                    tolerance = config.detectorTolerance,
                    brightnessThreshold = config.detectorBrightnessThreshold
                )
            ),
            frameStore = frameStore,
        )
    }

    /**
     * A null color becomes Color.BLACK here, unlike the blur renderer, which receives null. With
     * the defaults the mask size is 512, the inset is 1 and the inner size is 8.
     */
    private fun createMaskRenderer(color: Int?): MaskRenderer {
        return MaskRenderer(
            config = MaskRenderer.Config(
                maskBackgroundColor = color ?: Color.BLACK,
                maskSize = config.dimensionsRangePx.last,
                maskInset = config.sampleStepRangePx.first,
                maskInnerSize = config.sampleStepRangePx.last,
                mode = MaskRenderer.Config.Mode.Standard,
            ),
            frameStore = frameStore,
        )
    }

    /**
     * Returns without waiting for the blur. fallbackFrameTimeMs of 1000 is given to BlurTask,
     * which decides when onFallback or onFinished is invoked.
     */
    fun blurView(
        view: View,
        color: Int?,
        onFallback: () -> Unit,
        onFinished: (ImageData?) -> Unit
    ) {
        taskRunner.execute(
            task = BlurTask(
                adViewResult = view,
                fallbackFrameTimeMs = 1000,
                performer = RenderBlurTask(
                    adViewFinder = dimensionsProvider,
                    rendererPool = rendererPool,
                    blurRenderer = createBlurRenderer(color),
                    maskRenderer = createMaskRenderer(color),
                    performanceMeasurer = performanceMeasurer,
                ),
                performanceMeasurer = performanceMeasurer,
                onFallback = onFallback,
                onFinished = onFinished
            )
        )
    }

    /**
     * Same flow as blurView, except that the performer is SamplerBlurTask, which also receives the
     * shared sampler.
     */
    fun blurViewWithSampler(
        view: View,
        color: Int?,
        onFallback: () -> Unit,
        onFinished: (ImageData?) -> Unit
    ) {
        taskRunner.execute(
            task = BlurTask(
                fallbackFrameTimeMs = 1000,
                adViewResult = view,
                performer = SamplerBlurTask(
                    adViewFinder = dimensionsProvider,
                    rendererPool = rendererPool,
                    blurRenderer = createBlurRenderer(color),
                    sampler = sampler,
                    maskRenderer = createMaskRenderer(color),
                    performanceMeasurer = performanceMeasurer,
                ),
                performanceMeasurer = performanceMeasurer,
                onFallback = onFallback,
                onFinished = onFinished
            )
        )
    }

    /**
     * dimensionsRangePx.last sets the pool maximum, the mask size and both scale calculators, and
     * .first sets the pool minimum. sampleStepRangePx's first and last values become the mask
     * inset and inner size.
     */
    data class Config(
        val dimensionsRangePx: IntRange = 200..512,
        val maxOffsetPx: Int = 5,
        val maxSampleSizePx: Int = 25,
        val sampleStepRangePx: IntRange = 1..8,
        val detectorAlphaThreshold: Float = 0.01f,
        val detectorTolerance: Float = 0.02f,
        val detectorBrightnessThreshold: Float = 0.04f
    )

    private companion object
}
