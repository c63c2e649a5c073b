/*
 * Event wrapping one Product, usable wherever an Event is expected.
 */
package app.mvp.inject

import app.puzzle.model.Product

class ProductSelect constructor(val product: Product) : Event()
