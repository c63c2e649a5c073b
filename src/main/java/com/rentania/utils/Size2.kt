/*
 * Mutable pair of integer width and height, set through its only constructor.
 */
package com.rentania.utils

class Size2 {
    var width = 0
    var height = 0

    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
