package app.product

import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment

interface ProductFragmentComponent {
    /**
     * Injection entry point for ProductFragment; declares no other members.
     */
    fun inject(fragment: ProductFragment)
}
