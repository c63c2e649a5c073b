/*
 * Fills the paged list with packages from BasePackagesInteractor. The header holds the
 * getSollaVexPackages results, and pages hold solved packages in whatever order the order provider
 * returns at each page load. The footer pads the list with empty elements up to the factory's
 * completedFolderMinItems. isFooterAvailable is always true, so paging ends when the footer loads.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import app.download.ImageDownloader
import app.packages.elements.ListItem
import app.packages.elements.PlaceholderElement
import app.packages.elements.SpacerElement
import app.packages.elements.TextDecorElement
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.database.Page

class BasePackageElements (
        val basePackagesInteractor: BasePackagesInteractor,
        packageElementsFactory: PackageElementFactory,
        imagesDownloadManager: ImageDownloader,
        private val dataSourceConfigProviders: PackageOrderProvider
) : AbstractPackageElements(imagesDownloadManager, packageElementsFactory), PackageElementsRepository {

    override fun getHeaderElements(): List<ListItem> {
            return basePackagesInteractor.getSollaVexPackages().map { packageElementsFactory.createPackageElement(it) }
    }

    override fun loadPage(page: Page): List<ListItem> {
            val order = dataSourceConfigProviders.provideOrderStrategy()

            return basePackagesInteractor.getSolvedPackages(page, order).map {
                    packageElementsFactory.createPackageElement(it)
            }
    }

    override fun getFooterElements(): List<ListItem> =
        createEmptyElements2(packageElementsFactory.completedFolderMinItems - countItemElements())

    override fun isFooterAvailable() = true

    /**
     * Drops footer placeholders, then tops the footer up by the new shortfall; it adds nothing
     * when the real items meet the minimum.
     */
    override fun onPackageElementDeleted() {
            removeElements(
                    predicate = { it is PlaceholderElement }, ElementRank.FOOTER
            )
            val delta = packageElementsFactory.completedFolderMinItems - countItemElements()

            if (delta > 0) {
                    addElements(createEmptyElements2(delta), ElementRank.FOOTER)
            }
    }

    private fun countItemElements(): Int {
        // Text decorations, placeholders and spacers don't count toward the minimum.
        return elements.count {
            it !is TextDecorElement && it !is PlaceholderElement && it !is SpacerElement
        }
    }

    private fun createEmptyElements2(count: Int): List<ListItem> {
        return packageElementsFactory.createEmptyElements(count)
    }
}
