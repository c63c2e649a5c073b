/*
 * Its private constructor prevents instantiation, and it declares nothing beyond what
 * DoubleMathBase supplies.
 */
package util.math

class DoubleMath private constructor() : DoubleMathBase()
