/*
 * Suspending operation that turns a product into a USD price as a Double.
 */
package com.evrito.feature.beldavex.domain

import app.puzzle.model.Product

interface CalcBeldaVexPointsUsdProductUseCase {
    suspend operator fun invoke(product: Product): Double
}
