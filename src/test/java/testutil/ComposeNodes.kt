package testutil

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult

/** The semantics nodes (merged) of every composition under [view], depth first. */
fun composeNodes(view: View): List<SemanticsNode> = composeNodes(view, merged = true)

/** The semantics nodes, merged or each of its own, of every composition under [view], depth first. */
fun composeNodes(view: View, merged: Boolean): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) { out.add(node); node.children.forEach(::walk) }
    fun find(v: View) {
        if (v is ViewRootForTest) walk(if (merged) v.semanticsOwner.rootSemanticsNode else v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
    }
    find(view)
    return out
}

fun composeTexts(view: View): List<String> =
    composeNodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.filter { it.isNotEmpty() }

/**
 * The texts under [view] whose layout cuts them: taller than the box they are given, a line wider
 * than it or ellipsized, or a line broken inside a word. (didOverflowWidth compares with the
 * paragraph's width, which a centred text takes whole: the lines tell the width.)
 */
fun cutTexts(view: View): List<String> = composeNodes(view, merged = false).mapNotNull { node ->
    val layouts = mutableListOf<TextLayoutResult>()
    node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
    layouts.firstOrNull()?.takeIf { r ->
        val text = r.layoutInput.text.text
        r.didOverflowHeight || (0 until r.lineCount).any { i ->
            val end = r.getLineEnd(i)
            r.isLineEllipsized(i) || r.getLineRight(i) - r.getLineLeft(i) > r.layoutInput.constraints.maxWidth + 0.5f ||
                i < r.lineCount - 1 && end in 1 until text.length && text[end - 1].isLetterOrDigit() && text[end].isLetterOrDigit()
        }
    }?.layoutInput?.text?.text
}
