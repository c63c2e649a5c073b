/*
 * Renders a purchase-success screen through direct Compose runtime calls. PurchaseSuccessScreen
 * draws nothing while the content is Loading. Once it is Loaded, one layout node holds a cropped
 * background image, the centered Body popup and a top-end close button. Body nests a fixed-size
 * popup node inside an outer node and places a drawable, an async image, an auto-sized title, an
 * HTML description and an OK button. Both functions pack per-parameter change bits into an int,
 * skip their content when every input reads unchanged, and register a restart lambda. Clicks reach
 * the caller only as OkClicked or CloseClicked through onEvent.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.w
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import retrofit2.http.Body
import androidx.compose.ui.node.ComposeUiNode

/** Popup content with the purchased image, title, description and an OK button. */
@Suppress("UNCHECKED_CAST")
fun Body(
    enabled: Boolean,
    modifier: androidx.compose.ui.Modifier?,
    onEvent: ((PurchaseSuccessEvent) -> Unit)?,
    state: CelebrationContent.Loaded,
    parentComposer: Composer2?,
    changed: Int,
    defaults: Int
) {
    // dirty packs one slot per parameter, with the lower value meaning unchanged and the higher
    // meaning changed: enabled 2/4, modifier 16/32, onEvent 128/256, state 1024/2048. Bit 0 goes
    // to shouldExecute separately. A slot the caller already filled in changed is kept without
    // asking the composer.
    var dirty = changed
    // parentComposer must be non-null, or the !! throws. The restart group opened here is closed
    // by endRestartGroup on both the run path and the skip path.
    val composer = parentComposer!!.startRestartGroup(639016010)
    if ((changed and 6) == 0) {
        // For example, with changed = 0 and a new enabled value, dirty becomes 4. An equal value
        // gives 2.
        dirty = (if (composer.changedBoolean(enabled)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier sets both bits of 0x30. The skip test checks only 16, so a
        // defaulted modifier reads as unchanged and never forces a run by itself.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val onEventDefault = defaults and 4
    var currentOnEvent = onEvent
    if (onEventDefault != 0) {
        // The same rule applies to a defaulted onEvent: 0x180 contains 128, which is the unchanged
        // bit the skip test checks.
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onEvent)) 256 else 128)
    }
    // state is checked with changedInstance rather than changed. If changed already holds bits in
    // 0xc00, that slot is taken as given.
    val dirtyState = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(state)) 2048 else 1024) else dirty
    // Skips the content when none of the inputs changed
    if (composer.shouldExecute((dirtyState and 0x493) != 1170, dirtyState and 1)) {
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.Modifier
        }
        if (onEventDefault != 0) {
            var remembered = composer.rememberedValue()
            // On first composition this slot holds the empty sentinel, so a no-op handler is
            // stored. Later runs read the same lambda back, which keeps its identity stable for
            // the onEvent checks and for the click lambdas built from it.
            if (remembered === Composer2.Companion.empty()) {
                val ignoreEvent: (PurchaseSuccessEvent) -> Unit = {}
                remembered = ignoreEvent
                composer.updateRememberedValue(remembered)
            }
            currentOnEvent = remembered as (PurchaseSuccessEvent) -> Unit
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                639016010,
                dirtyState,
                -1,
                "com.example.feature.beldavex.presentation.purchased.ui.Body (PurchaseSuccessScreen.kt:77)"
            )
        }
        val alignments = Alignments.Companion

        // Outer box
        val outerPolicy = androidx.compose.foundation.layout.e.i(alignments.center(), false)
        val outerKeyHash = CompositionLocals.currentCompositeKeyHash(composer, 0).hashCode()
        val outerLocals = composer.currentCompositionLocalMap()
        val outerModifier = androidx.compose.ui.c.f(composer, currentModifier)
        val uiNode = ComposeUiNode.Companion
        val outerFactory = uiNode.constructor()
        if (composer.applier() == null) {
            CompositionLocals.invalidApplier()
        }
        composer.startReusableNode()
        // The first composition creates a node from outerFactory; later compositions reuse the
        // node at this position. The node calls must therefore keep the same order on every run.
        if (composer.isInserting()) {
            composer.createNode(outerFactory)
        } else {
            composer.useNode()
        }
        val outerUpdater = Updater.of(composer)
        Updater.set(outerUpdater, outerPolicy, uiNode.setMeasurePolicy())
        Updater.set(outerUpdater, outerLocals, uiNode.setResolvedCompositionLocals())
        val outerSetKeyHash = uiNode.setCompositeKeyHash()
        // The key hash is written only when the node is new or the stored hash differs. An
        // unchanged node skips the apply call.
        if (outerUpdater.isInserting() || outerUpdater.rememberedValue() != outerKeyHash) {
            outerUpdater.updateRememberedValue(outerKeyHash)
            outerUpdater.apply(outerKeyHash, outerSetKeyHash)
        }
        Updater.set(outerUpdater, outerModifier, uiNode.setModifier())

        // Popup box of fixed size
        val boxScope = androidx.compose.foundation.layout.j.a
        val modifierCompanion = androidx.compose.ui.Modifier
        // The popup size comes from the purchase_success_popup_w and purchase_success_popup_h
        // dimension resources, which are read through the composer on every run.
        val popupSize = w.h(
            w.q(modifierCompanion, PrimitiveResources.dimensionResource(DimenResources.purchase_success_popup_w, composer, 0)),
            PrimitiveResources.dimensionResource(DimenResources.purchase_success_popup_h, composer, 0)
        )
        // The popup node repeats the outer node's sequence, with alignments.topStart() as its
        // policy. It stays open until the first endNode, so every element drawn before that point
        // becomes its child.
        val popupPolicy = androidx.compose.foundation.layout.e.i(alignments.topStart(), false)
        val popupKeyHash = CompositionLocals.currentCompositeKeyHash(composer, 0).hashCode()
        val popupLocals = composer.currentCompositionLocalMap()
        val popupModifier = androidx.compose.ui.c.f(composer, popupSize)
        val popupFactory = uiNode.constructor()
        if (composer.applier() == null) {
            CompositionLocals.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(popupFactory)
        } else {
            composer.useNode()
        }
        val popupUpdater = Updater.of(composer)
        Updater.set(popupUpdater, popupPolicy, uiNode.setMeasurePolicy())
        Updater.set(popupUpdater, popupLocals, uiNode.setResolvedCompositionLocals())
        val popupSetKeyHash = uiNode.setCompositeKeyHash()
        if (popupUpdater.isInserting() || popupUpdater.rememberedValue() != popupKeyHash) {
            popupUpdater.updateRememberedValue(popupKeyHash)
            popupUpdater.apply(popupKeyHash, popupSetKeyHash)
        }
        Updater.set(popupUpdater, popupModifier, uiNode.setModifier())

        // The popup drawable is drawn first with ContentScale.fillBounds, which stretches it to
        // the popup's bounds, before the image, texts and button.
        ResourceImages.image(
            DrawableResources.beldavex_popup_bg,
            w.e(modifierCompanion, 0.0f, 1, null),
            ContentScale.Companion.fillBounds(),
            composer,
            432,
            0
        )

        // The image modifier combines the image width and height dimensions, top-center alignment
        // in the popup scope and the purchase_success_image_offsetY dimension. The result is then
        // passed through ColorModifiers.colored with black.
        val imageModifier = ColorModifiers.colored(
            androidx.compose.foundation.layout.m.f(
                boxScope.align(
                    w.h(
                        w.q(modifierCompanion, ConverterKt.dimen(DimenResources.purchase_success_image_w, composer, 0)),
                        ConverterKt.dimen(DimenResources.purchase_success_image_h, composer, 0)
                    ),
                    alignments.topCenter()
                ),
                0.0f,
                ConverterKt.dimen(DimenResources.purchase_success_image_offsetY, composer, 0),
                1,
                null
            ),
            Duration.Companion.black(),
            composer,
            48
        )
        SingletonAsyncImageKt.asyncImage(
            state.image(),
            null,
            imageModifier,
            null,
            null,
            null,
            null,
            0.0f,
            null,
            0,
            false,
            composer,
            48,
            0,
            2040
        )

        val titleModifier = boxScope.align(
            androidx.compose.foundation.layout.m.f(
                w.q(modifierCompanion, ConverterKt.dimen(DimenResources.purchase_success_title_w, composer, 0)),
                0.0f,
                ConverterKt.dimen(DimenResources.purchase_success_title_offset_top, composer, 0),
                1,
                null
            ),
            alignments.topCenter()
        )
        val textAligns = TextAlignment.Companion
        val titleAlign = textAligns.center()
        val title = state.title()
        val fontFamily = FontFamilies.family(Fonts.font(FontResourceIds.el_messiri, null, 0, 0, 14, null))
        val autoSize = TextAutoSizing.Companion
        val autoSizeMin = 4f
        // The title size is step-based: the floor is 4 dp and the step 1 dp, each converted to sp,
        // and the ceiling is the purchase_success_title_size dimension in sp. autoSizeMin and
        // autoSizeStep are reused for the description.
        val titleMinSize = ConverterKt.toSp(DensityUtils.dp(autoSizeMin), composer, 6)
        val titleMaxSize = ConverterKt.toSp(
            ConverterKt.dimen(DimenResources.purchase_success_title_size, composer, 0),
            composer,
            0
        )
        val autoSizeStep = 1f
        val titleSize = autoSize.stepBased(
            titleMinSize,
            titleMaxSize,
            ConverterKt.toSp(DensityUtils.dp(autoSizeStep), composer, 6)
        )
        val titleColor = ColorUtils.color(4293848032L)
        val fontWeights = FontWeights.Companion
        TextComposables.text(
            title,
            titleModifier,
            titleColor,
            titleSize,
            0L,
            null,
            fontWeights.bold(),
            fontFamily,
            0L,
            null,
            TextAlignment.box(titleAlign),
            0L,
            0,
            false,
            1,
            0,
            null,
            null,
            composer,
            1573248,
            24576,
            244528
        )

        // This nesting is the reverse of the image modifier's. The description box is sized from
        // the desc dimensions, shifted by desc_offset_top and passed through
        // ColorModifiers.colored, and only then aligned top-center.
        val descriptionModifier = boxScope.align(
            ColorModifiers.colored(
                androidx.compose.foundation.layout.m.f(
                    w.h(
                        w.q(modifierCompanion, ConverterKt.dimen(DimenResources.purchase_success_desc_w, composer, 0)),
                        ConverterKt.dimen(DimenResources.purchase_success_desc_h, composer, 0)
                    ),
                    0.0f,
                    ConverterKt.dimen(DimenResources.purchase_success_desc_offset_top, composer, 0),
                    1,
                    null
                ),
                ColorUtils.colorFromInt(1996553984),
                composer,
                48
            ),
            alignments.topCenter()
        )
        // state.description() is parsed as HTML into an AnnotatedString instead of being shown as
        // plain text.
        val description = HtmlTexts.fromHtml(AnnotatedString.Companion, state.description(), null, null, 6, null)
        val descriptionAlign = textAligns.center()
        val descriptionWeight = fontWeights.bold()
        val descriptionColor = ColorUtils.color(4286076220L)
        val descriptionStyle = TextStyle(
            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
            null, null, 0, 0, DurationUnits.em(1.3), null, null, null, 0, 0, null, 16646143, null
        )
        // The description shares the title's 4 dp floor and 1 dp step, but uses
        // purchase_success_desc_text_size as its ceiling, so each text sizes within its own range.
        TextComposables.annotatedText(
            description,
            descriptionModifier,
            descriptionColor,
            autoSize.stepBased(
                ConverterKt.toSp(DensityUtils.dp(autoSizeMin), composer, 6),
                ConverterKt.toSp(
                    ConverterKt.dimen(DimenResources.purchase_success_desc_text_size, composer, 0),
                    composer,
                    0
                ),
                ConverterKt.toSp(DensityUtils.dp(autoSizeStep), composer, 6)
            ),
            0L,
            null,
            descriptionWeight,
            null,
            0L,
            null,
            TextAlignment.box(descriptionAlign),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            descriptionStyle,
            composer,
            1573248,
            100663296,
            261040
        )

        val buttonModifier = androidx.compose.foundation.layout.m.f(
            boxScope.align(
                w.q(modifierCompanion, ConverterKt.dimen(DimenResources.purchase_success_btn_w, composer, 0)),
                alignments.bottomCenter()
            ),
            0.0f,
            ConverterKt.dimen(DimenResources.purchase_success_btn_offsetY, composer, 0),
            1,
            null
        )
        val okText = StringResourcesKt.stringResource(StringRes.ok, composer, 0)
        // The click lambda is rebuilt only when the onEvent slot reads exactly 256 or nothing has
        // been stored yet. Both 128 and a defaulted 0x180 (384) reuse the stored lambda.
        val onEventChanged = (dirtyState and 0x380) == 256
        var onOkClick = composer.rememberedValue()
        if (onEventChanged || onOkClick === Composer2.Companion.empty()) {
            val handler = currentOnEvent
            // The handler is captured when the lambda is built and asserted non-null on click. An
            // explicit null onEvent with its default bit clear therefore throws on the first OK
            // click.
            val notifyOk: () -> Unit = { handler!!.invoke(PurchaseSuccessEvent.OkClicked) }
            onOkClick = notifyOk
            composer.updateRememberedValue(onOkClick)
        }
        // dirtyState and 0xe forwards only the enabled slot, so the button receives the changed or
        // unchanged state that Body computed for enabled.
        PopupActionButtons.actionButton(
            enabled,
            buttonModifier,
            okText,
            false,
            false,
            onOkClick as () -> Unit,
            composer,
            dirtyState and 0xe,
            24
        )
        // The first endNode closes the popup node and the second closes the outer node, in reverse
        // order of their startReusableNode calls.
        composer.endNode()
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    // Re-runs with the same arguments on recomposition
    val scope = composer.endRestartGroup()
    // When a scope is returned, the lambda calls Body again with the resolved modifier and
    // handler. It sets bit 0 in changed before updateChangedFlags and passes defaults unchanged.
    if (scope != null) {
        val finalModifier = currentModifier
        val finalOnEvent = currentOnEvent
        scope.updateScope { nextComposer, _ ->
            Body(
                enabled,
                finalModifier,
                finalOnEvent,
                state,
                nextComposer,
                RecomposeFlags.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}

/** Full-screen purchase result with a background image, the popup body and a close button. */
@Suppress("UNCHECKED_CAST")
fun PurchaseSuccessScreen(
    state: CelebrationContent,
    enabled: Boolean,
    onEvent: ((PurchaseSuccessEvent) -> Unit)?,
    parentComposer: Composer2?,
    changed: Int,
    defaults: Int
) {
    // The slots here are state 2/4, enabled 16/32 and onEvent 128/256, with bit 0 passed to
    // shouldExecute.
    var dirty = changed
    val composer = parentComposer!!.startRestartGroup(968894457)
    if ((changed and 6) == 0) {
        // When the 8 bit of changed is clear, state is checked with changed; when it is set, with
        // changedInstance. In both cases the slot becomes 4 on a change and 2 otherwise.
        dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedBoolean(enabled)) 32 else 16)
    }
    val onEventDefault = defaults and 4
    var currentOnEvent = onEvent
    if (onEventDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onEvent)) 256 else 128)
    }
    // Skips the content when none of the inputs changed
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        if (onEventDefault != 0) {
            var remembered = composer.rememberedValue()
            if (remembered === Composer2.Companion.empty()) {
                val ignoreEvent: (PurchaseSuccessEvent) -> Unit = {}
                remembered = ignoreEvent
                composer.updateRememberedValue(remembered)
            }
            currentOnEvent = remembered as (PurchaseSuccessEvent) -> Unit
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                968894457,
                dirty,
                -1,
                "com.example.feature.beldavex.presentation.purchased.ui.PurchaseSuccessScreen (PurchaseSuccessScreen.kt:41)"
            )
        }
        // Loading emits only an empty replace group, so nothing is drawn until the content is
        // Loaded.
        if (state == CelebrationContent.Loading) {
            composer.startReplaceGroup(-2140209625)
            composer.endReplaceGroup()
        } else {
            // Any CelebrationContent other than Loading or Loaded first emits an empty group of
            // its own and then throws NoWhenBranchMatchedException.
            if (state !is CelebrationContent.Loaded) {
                composer.startReplaceGroup(-900323782)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            composer.startReplaceGroup(-2140137550)
            val modifierCompanion = androidx.compose.ui.Modifier
            val screenSize = w.e(modifierCompanion, 0.0f, 1, null)
            val alignments = Alignments.Companion
            val screenPolicy = androidx.compose.foundation.layout.e.i(alignments.topStart(), false)
            val screenKeyHash = CompositionLocals.currentCompositeKeyHash(composer, 0).hashCode()
            val screenLocals = composer.currentCompositionLocalMap()
            val screenModifier = androidx.compose.ui.c.f(composer, screenSize)
            val uiNode = ComposeUiNode.Companion
            val screenFactory = uiNode.constructor()
            if (composer.applier() == null) {
                CompositionLocals.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(screenFactory)
            } else {
                composer.useNode()
            }
            val screenUpdater = Updater.of(composer)
            Updater.set(screenUpdater, screenPolicy, uiNode.setMeasurePolicy())
            Updater.set(screenUpdater, screenLocals, uiNode.setResolvedCompositionLocals())
            val screenSetKeyHash = uiNode.setCompositeKeyHash()
            if (screenUpdater.isInserting() || screenUpdater.rememberedValue() != screenKeyHash) {
                screenUpdater.updateRememberedValue(screenKeyHash)
                screenUpdater.apply(screenKeyHash, screenSetKeyHash)
            }
            Updater.set(screenUpdater, screenModifier, uiNode.setModifier())

            val boxScope = androidx.compose.foundation.layout.j.a
            // The background modifier starts from the full-size modifier and applies
            // ColorModifiers.colored with Duration.Companion.black() copied with 0.3f as its first
            // value.
            val backgroundModifier = ColorModifiers.colored(
                w.e(modifierCompanion, 0.0f, 1, null),
                Duration.copy(Duration.Companion.black(), 0.3f, 0.0f, 0.0f, 0.0f, 14, null),
                composer,
                54
            )
            val loaded: CelebrationContent.Loaded = state
            SingletonAsyncImageKt.asyncImage(
                loaded.backgroundImage(),
                null,
                backgroundModifier,
                null,
                null,
                null,
                ContentScale.Companion.crop(),
                0.0f,
                null,
                0,
                false,
                composer,
                1572912,
                0,
                1976
            )
            val bodyModifier = boxScope.align(modifierCompanion, alignments.center())
            val onEventBits = dirty and 0x380
            // These flags reuse this call's bits. The enabled slot shifts right by 3 into Body's
            // 0xe slot, so an unchanged enabled gives 16 >> 3 = 2 and Body skips that check.
            // onEvent keeps 0x380. The modifier and state slots stay 0, so Body compares them
            // itself, and defaults 0 means Body takes both as passed.
            Body(enabled, bodyModifier, currentOnEvent, loaded, composer, ((dirty shr 3) and 0xe) or onEventBits, 0)
            val closeModifier = boxScope.align(modifierCompanion, alignments.topEnd())
            // As in Body, the close lambda is rebuilt only when the onEvent slot reads 256 or
            // nothing is stored yet. It sends CloseClicked and asserts the handler non-null on
            // click.
            val onEventChanged = onEventBits == 256
            var onCloseClick = composer.rememberedValue()
            if (onEventChanged || onCloseClick === Composer2.Companion.empty()) {
                val handler = currentOnEvent
                val notifyClose: () -> Unit = { handler!!.invoke(PurchaseSuccessEvent.CloseClicked) }
                onCloseClick = notifyClose
                composer.updateRememberedValue(onCloseClick)
            }
            // The close button is aligned top-end and drawn after Body, so it is the last child of
            // the screen node.
            PopupCloseButtonKt.closeButton(closeModifier, false, onCloseClick as () -> Unit, composer, 0, 2)
            // The screen node is closed before the Loaded replace group, in reverse order of
            // opening.
            composer.endNode()
            composer.endReplaceGroup()
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    // Re-runs with the same arguments on recomposition
    val scope = composer.endRestartGroup()
    // The restart lambda passes the original state and enabled, the resolved handler, bit 0 set in
    // changed, and defaults unchanged.
    if (scope != null) {
        val finalOnEvent = currentOnEvent
        scope.updateScope { nextComposer, _ ->
            PurchaseSuccessScreen(
                state,
                enabled,
                finalOnEvent,
                nextComposer,
                RecomposeFlags.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
