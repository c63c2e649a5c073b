/*
 * Builds a ring of particle bitmaps from XML attributes and draws them. Construction reads the
 * styled attributes once. It builds an oval emitter path and fills a list of particles spaced
 * evenly along that path. It samples each position through the shared pointBuffer. onDraw then
 * draws each particle's bitmap, rotated about its own centre and centred on its position, reusing
 * one Matrix for every particle. Both emitter and particles are lateinit and are set only by
 * initFromAttributes, which every constructor calls.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View

import com.jaldavo.sdk.internal.AppStyleables
import kotlin.random.Random

class ParticleView : View {
    /**
     * Reset and refilled for each particle, so drawing a frame allocates no matrix.
     */
    private val matrix = Matrix()
    /**
     * Out-buffer for PathMeasure.getPosTan: index 0 receives x and index 1 receives y of the
     * sampled point, overwritten for each particle.
     */
    private val pointBuffer = floatArrayOf(0f, 0f)

    /**
     * Reading either of these before initFromAttributes has finished throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emitter: Emitter
    lateinit var particles: List<Particle>

    /**
     * Bounding rectangle in pixels (left x, top y, width w, height h) plus a shape; the path is
     * built once in init.
     */
    class Emitter(private val x: Float, private val y: Float, private val w: Float, private val h: Float, private val shape: Shape) {
        private val path = Path()

        // Assigned only inside the when branch; Kotlin accepts this because OVAL is the only
        // Shape, so the when is exhaustive.
        val pathMeasure: PathMeasure

        init {
            when (shape) {
                Emitter.Shape.OVAL -> {
                    // The oval is inscribed in the rectangle; for example x=10, y=20, w=100, h=50
                    // gives an ellipse inside (10,20)-(110,70), traced clockwise.
                    path.addOval(x, y, x + w, y + h, Path.Direction.CW)
                    this.pathMeasure = PathMeasure(path, false)
                }
            }
        }

        enum class Shape {
            OVAL
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Emitter) return false

            // Float.compareTo treats NaN as equal to NaN and 0f as different from -0f, which
            // matches Float.hashCode used below.
            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false
            if (w.compareTo(other.w) != 0) return false
            if (h.compareTo(other.h) != 0) return false
            return shape == other.shape
        }

        override fun hashCode(): Int {
            var result = x.hashCode()
            result = 31 * result + y.hashCode()
            result = 31 * result + w.hashCode()
            result = 31 * result + h.hashCode()
            result = 31 * result + shape.hashCode()
            return result
        }

        override fun toString(): String {
            return "Emitter(x=$x, y=$y, w=$w, h=$h, shape=$shape)"
        }
    }

    class Particle(val sprite: Bitmap, initX: Float, initY: Float, initAngle: Float, initScale: Float) {
        val width: Float = sprite.width.toFloat()
        val height: Float = sprite.height.toFloat()

        private var x = initX
        var rotationDelta: Float = 0f

        /**
         * Sum in degrees, used directly by onDraw; for example initAngle 90 with rotationDelta 15
         * draws at 105.
         */
        val rotation: Float
            get() {
                return angle + rotationDelta
            }
        private var y = initY
        private var angle = initAngle
        private var scale = initScale

        private var offsetX = 0f
        private var offsetY = 0f

        /**
         * Drawn position is the base position plus the offset, which starts at zero.
         */
        fun getX(): Float {
            return x + offsetX
        }

        fun getY(): Float {
            return y + offsetY
        }

        /**
         * rotationDelta and the offsets take no part in equality or hashCode; only sprite, base
         * position, angle and scale do.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Particle) return false

            if (sprite != other.sprite) return false
            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false
            if (angle.compareTo(other.angle) != 0) return false
            return scale.compareTo(other.scale) == 0
        }

        override fun hashCode(): Int {
            var result = sprite.hashCode()
            result = 31 * result + x.hashCode()
            result = 31 * result + y.hashCode()
            result = 31 * result + angle.hashCode()
            result = 31 * result + scale.hashCode()
            return result
        }

        override fun toString(): String {
            return "Particle(sprite=$sprite, initX=$x, initY=$y, initAngle=$angle, initScale=$scale)"
        }
    }

    constructor(context: Context?) : super(context) {
        initFromAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initFromAttributes(attrs)
    }

    /**
     * Dimensions default to 0, and shape value 0 selects OVAL while any other value throws
     * IllegalArgumentException. particleDrawable must be present and must be a BitmapDrawable,
     * otherwise the !! or the cast throws.
     */
    private fun initFromAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs,
                AppStyleables.Particle)
        try {
            emitter = Emitter(
                    typedArray.getDimension(
                            AppStyleables.Particle_emitterX, 0f
                    ), typedArray.getDimension(
                    AppStyleables.Particle_emitterY, 0f
            ),
                    typedArray.getDimension(
                            AppStyleables.Particle_emitterWidth, 0f
                    ),
                    typedArray.getDimension(
                            AppStyleables.Particle_emitterHeight, 0f
                    ),
                    when (typedArray.getInt(AppStyleables.Particle_emitterShape, 0)) {
                        0 /*oval*/ -> Emitter.Shape.OVAL
                        else -> throw IllegalArgumentException()
                    })

            // With the default 0 the loop never runs, so the list is empty and the division below
            // is never evaluated.
            val count =
                    typedArray.getInt(AppStyleables.Particle_particleAmount, 0)
            val icon = typedArray.getDrawable(
                    AppStyleables.Particle_particleDrawable)!!.let {
                (it as BitmapDrawable).bitmap
            }
            val randomAngle = typedArray.getBoolean(
                    AppStyleables.Particle_randomizeAngle, false)
            particles = ArrayList<Particle>().also {
                for (i in 0 until count) {
                    // Distance along the path is length / count * i, so particles are evenly
                    // spaced from the path start; a perimeter of 300 with count 4 samples at 0,
                    // 75, 150 and 225.
                    emitter.pathMeasure
                            .getPosTan(
                                    emitter.pathMeasure.length / count * i, pointBuffer, null
                            )
                    // Every particle shares the same bitmap instance and starts at scale 1.
                    it.add(
                            Particle(
                                    icon,
                                    pointBuffer[0],
                                    pointBuffer[1],
                                    if (randomAngle) Random.Default.nextFloat() * 360f else 0f,
                                    1f
                            )
                    )
                }
            }
        } finally {
            // Runs in finally so the TypedArray is recycled even when the shape or drawable checks
            // throw.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        particles.forEach { particle ->
            matrix.reset()
            // Rotates about the sprite's centre in bitmap space, then translates so that centre
            // lands on the particle position; a 20x10 sprite at (100,50) rotates about (10,5) and
            // shifts by (90,45).
            matrix.setRotate(
                    particle.rotation, particle.width / 2, particle.height / 2
            )
            matrix.postTranslate(
                    particle.getX() - particle.width / 2, particle.getY() - particle.height / 2
            )
            canvas.drawBitmap(particle.sprite, matrix, null)
        }
    }
}
