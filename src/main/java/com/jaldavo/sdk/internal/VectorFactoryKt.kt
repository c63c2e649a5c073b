package com.jaldavo.sdk.internal

/**
 * Creates a 1-dimensional AnimationVector.
 */
internal fun createVector1D(v1: Float): ScalarVector1D = ScalarVector1D(v1)

/**
 * Creates a 2-dimensional AnimationVector.
 */
internal fun createVector2D(v1: Float, v2: Float): AnimationVector2D = AnimationVector2D(v1, v2)

/**
 * Creates a 3-dimensional AnimationVector.
 */
internal fun createVector3D(v1: Float, v2: Float, v3: Float): AnimationVector3D =
  AnimationVector3D(v1, v2, v3)

/**
 * Creates a 4-dimensional AnimationVector.
 */
internal fun createVector4D(v1: Float, v2: Float, v3: Float, v4: Float): AnimationVector4D =
  AnimationVector4D(v1, v2, v3, v4)

/**
 * Copies a vector by creating a new instance and copying all component values.
 */
internal fun <T : FloatArrayBuffer> T.copyVector(): T {
  val newInstance = newVectorInstance()
  // The loop bound comes from the new instance, and every component is written again whatever
  // copy() carried over.
  for (i in 0 until newInstance.size()) {
    newInstance.setComponent(i, getComponent(i))
  }
  return newInstance
}

/**
 * Copies all component values from source vector to this vector.
 */
internal fun <T : FloatArrayBuffer> T.copyValuesInto(source: T) {
  // Iterates over this vector's size, so source needs at least as many components.
  for (i in 0 until size()) {
    setComponent(i, source.getComponent(i))
  }
}

/**
 * Creates a new instance of the same type as this vector.
 */
internal fun <T : FloatArrayBuffer> T.newVectorInstance(): T {
  // The result of copy() is cast to T, the receiver's own type.
  return copy() as T
}
