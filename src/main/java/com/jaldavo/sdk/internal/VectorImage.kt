package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.VectorNode

/**
 * High level representation of a vector graphic asset described by a tree structure
 * of [VectorNode] instances.
 */
class VectorImage
/**
 * Construct an instance of [VectorImage]. Consider using [VectorImage.Builder]
 * to construct the instance of [VectorImage].
 */
constructor(
    /**
     * Name assigned for the image vector
     */
    val name: String,
    /**
     * Default width of the vector image
     */
    val defaultWidth: Float,
    /**
     * Default height of the vector image
     */
    val defaultHeight: Float,
    /**
     * Width of the viewing window that vectors are drawn within
     */
    val viewportWidth: Float,
    /**
     * Height of the viewing window that vectors are drawn within
     */
    val viewportHeight: Float,
    /**
     * Root group that contains the actual vector group definitions and paths
     */
    val root: VectorGroup,
    /**
     * Color used to tint the root group
     */
    val tintColor: Color,
    /**
     * The blend mode used to tint the root group
     */
    val tintBlendMode: BlendMode,
    /**
     * Whether this vector asset should be auto-mirrored.
     */
    val autoMirror: Boolean,
    /**
     * Unique identifier assigned to the vector asset
     */
    val genId: Int = nextId()
) {

    // genId is left out on purpose. Two images with the same content are equal even though every
    // construction draws a new id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorImage) return false

        if (name != other.name) return false
        // The default size uses the DensityUtils float helpers, while the viewport uses plain
        // comparison. hashCode pairs each field with the same scheme, and the two must stay
        // matched.
        if (!DensityUtils.floatEquals(defaultWidth, other.defaultWidth)) return false
        if (!DensityUtils.floatEquals(defaultHeight, other.defaultHeight)) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (root != other.root) return false
        if (tintColor != other.tintColor) return false
        if (tintBlendMode != other.tintBlendMode) return false
        if (autoMirror != other.autoMirror) return false

        return true
    }

    // Mixes in exactly the fields equals compares, in the same order, with genId excluded. Any
    // field added to equals must be added here too, or equal images could hash differently.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + DensityUtils.floatHash(defaultWidth)
        result = 31 * result + DensityUtils.floatHash(defaultHeight)
        result = 31 * result + viewportWidth.hashCode()
        result = 31 * result + viewportHeight.hashCode()
        result = 31 * result + root.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + tintBlendMode.hashCode()
        result = 31 * result + autoMirror.hashCode()
        return result
    }

    /**
     * Builder used to construct a [VectorImage]. Child groups and paths are added
     * via [addGroup] and [addPath] respectively. Once all vector elements have been
     * added, the [build] method returns the [VectorImage]
     */
    class Builder
    /**
     * Construct a builder to create a [VectorImage] instance.
     */
    constructor(
        /**
         * Name assigned for the image vector
         */
        private val name: String = "",
        /**
         * Default width of the vector graphic
         */
        private val defaultWidth: Float,
        /**
         * Default height of the vector graphic
         */
        private val defaultHeight: Float,
        /**
         * Width of the viewing window that vectors are drawn within
         */
        private val viewportWidth: Float,
        /**
         * Height of the viewing window that vectors are drawn within
         */
        private val viewportHeight: Float,
        /**
         * Color used to tint the root group
         */
        private val tintColor: Color = Color.Unspecified,
        /**
         * The blend mode used to tint the root group
         */
        private val tintBlendMode: BlendMode = BlendMode.SrcIn,
        /**
         * Whether this vector asset should be auto-mirrored.
         */
        private val autoMirror: Boolean = false
    ) {
        /**
         * Set once [build] has run, to prevent any further usage of the Builder
         */
        private var built: Boolean = false

        // A mutable group still under construction. It becomes an immutable VectorGroup only when
        // it is popped or when build runs.
        private class GroupNode(
            var name: String = "",
            var rotate: Float = 0.0f,
            var pivotX: Float = 0.0f,
            var pivotY: Float = 0.0f,
            var scaleX: Float = 1.0f,
            var scaleY: Float = 1.0f,
            var translationX: Float = 0.0f,
            var translationY: Float = 0.0f,
            var clipPathData: List<PathNode> = PathNodes.emptyPath(),
            var children: MutableList<VectorNode> = mutableListOf()
        )

        /**
         * Internal stack of building vector groups allowing support for constructing
         * nested vector groups. Once a group is built, it is added as a child of the group
         * at the top of the stack
         */
        private val groupStack: ArrayList<GroupNode> = ArrayList()

        // rootGroup is pushed in init and never popped by build. It ends as VectorImage.root, so
        // the stack is never empty while the builder is in use.
        private var rootGroup: GroupNode = GroupNode()

        init {
            groupStack.push(rootGroup)
        }

        /**
         * Start a new group on top of the construction stack. It is added as a child of the
         * current group once it is popped.
         */
        fun addGroup(
            name: String = "",
            rotate: Float = 0.0f,
            pivotX: Float = 0.0f,
            pivotY: Float = 0.0f,
            scaleX: Float = 1.0f,
            scaleY: Float = 1.0f,
            translationX: Float = 0.0f,
            translationY: Float = 0.0f,
            clipPathData: List<PathNode> = PathNodes.emptyPath()
        ): Builder {
            ensureNotBuilt()
            val group = GroupNode(
                name,
                rotate,
                pivotX,
                pivotY,
                scaleX,
                scaleY,
                translationX,
                translationY,
                clipPathData
            )
            groupStack.push(group)
            return this
        }

        /**
         * Add a [VectorPath] to the currently constructing group as a child
         * of the group.
         */
        fun addPath(
            pathData: List<PathNode>,
            pathFillType: Int,
            name: String,
            fill: Brush?,
            fillAlpha: Float,
            stroke: Brush?,
            strokeAlpha: Float,
            strokeLineWidth: Float,
            strokeLineCap: Int,
            strokeLineJoin: Int,
            strokeLineMiter: Float,
            trimPathStart: Float,
            trimPathEnd: Float,
            trimPathOffset: Float
        ): Builder {
            ensureNotBuilt()
            currentGroup().children.add(
                VectorPath(
                    name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha,
                    strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter,
                    trimPathStart, trimPathEnd, trimPathOffset
                )
            )
            return this
        }

        /**
         * Finish building the [VectorImage] and return the resulting instance.
         * Once build is called the [VectorImage.Builder] instance is considered frozen
         * and subsequent attempts to use this builder will error out. If any groups are still
         * being constructed, they are implicitly popped and added to the group above until all
         * groups are collapsed into the [VectorImage.root] group.
         */
        fun build(): VectorImage {
            ensureNotBuilt()
            // Stops at size 1 so the root stays on the stack. It still receives each popped group,
            // so unclosed groups are kept rather than dropped.
            while (groupStack.size > 1) {
                popGroup() // This will add group to its parent as a child
            }

            // built is set only after the image is created. If construction throws, this builder
            // can still be used.
            return VectorImage(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
                toVectorGroup(rootGroup), tintColor, tintBlendMode, autoMirror)
                .also { built = true }
        }

        /**
         * Pop the current group from the construction stack and add it as a child of the
         * group below. Any subsequent calls to [addPath] or [addGroup] will add paths
         * and groups to the group previous to the one being popped.
         */
        fun popGroup(): Builder {
            ensureNotBuilt()
            // Pair each popGroup with an earlier addGroup. Popping the root would leave no parent
            // for currentGroup() to return.
            val group = groupStack.pop()
            currentGroup().children.add(toVectorGroup(group))
            return this
        }

        // The list in group.children is passed as it stands, so children must be complete before
        // this is called.
        private fun toVectorGroup(group: GroupNode): VectorGroup =
            VectorGroup(
                name = group.name,
                rotation = group.rotate,
                pivotX = group.pivotX,
                pivotY = group.pivotY,
                scaleX = group.scaleX,
                scaleY = group.scaleY,
                translationX = group.translationX,
                translationY = group.translationY,
                clipPathData = group.clipPathData,
                children = group.children
            )

        // Called first by every public method, so a builder whose build has returned rejects any
        // further calls.
        private fun ensureNotBuilt() {
            if (built) {
                Preconditions3.throwIllegalState(
                    "ImageVector.Builder is single use, create a new instance " +
                            "to create a new ImageVector"
                )
            }
        }

        private fun currentGroup(): GroupNode = groupStack.peek()
    }

    companion object {
        private var idCounter = 0
        // The companion instance itself is the lock for id generation
        private val lock: Any = this

        /**
         * The lock makes concurrent constructions get distinct ids. Postfix increment returns the
         * old value, so the first id is 0. The id wraps to Int.MIN_VALUE after Int.MAX_VALUE.
         */
        fun nextId(): Int {
            synchronized(lock) {
                return idCounter++
            }
        }
    }
}
