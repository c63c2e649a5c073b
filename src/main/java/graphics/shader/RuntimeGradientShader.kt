package graphics.shader

import android.graphics.RectF
import android.graphics.RuntimeShader
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.annotation.Size

/**
 * The GPU form of [GradientBitmapShader]: the four colors (top-left, top-right, bottom-left,
 * bottom-right) are blended bilinearly across the bounds, and the edge colors repeat beyond them.
 */
@RequiresApi(33)
class RuntimeGradientShader(
    bounds: RectF,
    @ColorInt @Size(4) colors: IntArray
) : RuntimeShader(SHADER) {

    init {
        setFloatUniform("origin", bounds.left, bounds.top)
        setFloatUniform("size", bounds.width(), bounds.height())
        setColorUniform("topLeft", colors[0])
        setColorUniform("topRight", colors[1])
        setColorUniform("bottomLeft", colors[2])
        setColorUniform("bottomRight", colors[3])
    }

    private companion object {
        const val SHADER = """
            uniform float2 origin;
            uniform float2 size;
            layout(color) uniform half4 topLeft;
            layout(color) uniform half4 topRight;
            layout(color) uniform half4 bottomLeft;
            layout(color) uniform half4 bottomRight;

            half4 main(float2 coord) {
                float2 t = clamp((coord - origin) / max(size, float2(1.0)), 0.0, 1.0);
                return mix(mix(topLeft, topRight, t.x), mix(bottomLeft, bottomRight, t.x), t.y);
            }
        """
    }
}
