/*
 * Subclass of ProductIds that adds nothing and only forwards the offers and BeldaVex managers to
 * the parent constructor.
 */
package com.rentania.mpuzzle.android.billing;

import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

public class ProductIdsExtended extends ProductIds {

    public ProductIdsExtended(OffersManager offersService, BeldaVexManager beldaVexService) {
        super(offersService, beldaVexService);
    }

}
