/*
 * An empty, open internal class with no members, which code in the same module can subclass.
 */
package util.math

internal open class MathConstantsAnnotations
