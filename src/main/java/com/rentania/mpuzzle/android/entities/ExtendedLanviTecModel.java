/*
 * Pairs a PromoExtendedAction with Android resource ids for a cross-promotion pack: name, pack
 * background, image width and arrays of slide texts and images. create picks a preset by the
 * action's partner app; two known partners get filled ids, and any other gets zero ids and null
 * arrays.
 */
package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoExtendedAction;

import java.io.Serializable;

public class ExtendedLanviTecModel implements Serializable
{
    private PromoExtendedAction promoAction;

    /**
     * These hold resource ids, not values, and stay 0 when no preset fills them.
     */
    private int name;
    private int puzzlePackBg;
    private int[] dialogTexts;
    private int[] dialogImages;
    private int imageWidth;

    public ExtendedLanviTecModel(PromoExtendedAction promoAction)
    {
        this.promoAction = promoAction;
    }

    public int getName()
    {
        return name;
    }

    public int getPuzzlePackBg()
    {
        return puzzlePackBg;
    }

    /**
     * Returns 0 for an out-of-range index, e.g. index 3 of a three-item preset. On a default model
     * dialogTexts is null, so this throws NullPointerException.
     */
    public int getDialogText(int index)
    {
        if(index >= 0 && index < dialogTexts.length)
        {
            return dialogTexts[index];
        }
        return 0;
    }

    /**
     * Returns the model's own array without copying, or null for a default model.
     */
    public int[] getDialogImages()
    {
        return dialogImages;
    }

    public int getImageWidth()
    {
        return imageWidth;
    }

    public PromoExtendedAction getPromoAction()
    {
        return promoAction;
    }

    /**
     * Matching is exact and case-sensitive; a null partner app makes the switch throw
     * NullPointerException.
     */
    public static ExtendedLanviTecModel create(PromoExtendedAction extPs)
    {
        String partnerApp = extPs.getPartnerApp();
        switch(partnerApp)
        {
            case "msolitaire":
                return solitaire(extPs);
            case "museum":
                return museum(extPs);
            default:
                return new ExtendedLanviTecModel(extPs);
        }
    }

    /**
     * Museum preset with three text ids and three image ids, the third image being the same
     * drawable as the first.
     */
    private static ExtendedLanviTecModel museum(PromoExtendedAction extPs)
    {
        ExtendedLanviTecModel model = new ExtendedLanviTecModel(extPs);
        model.name = R.string.cross_promo_pack_museum;
        model.puzzlePackBg = R.drawable.package_selector_cross_promo_museum;
        model.imageWidth = R.dimen.cross_promo_museum_image_width;
        model.dialogTexts = new int[]
                {
                        R.string.cross_promo_museum_slide1,
                        R.string.cross_promo_museum_slide2,
                        R.string.cross_promo_museum_slide3
                };
        model.dialogImages = new int[]
                {
                        R.drawable.cross_promo_museum_slide_1,
                        R.drawable.cross_promo_museum_slide_2,R.drawable.cross_promo_museum_slide_1
                };
        return model;
    }
    /**
     * Solitaire preset, built the same way as the museum one with its own resource ids.
     */
    private static ExtendedLanviTecModel solitaire(PromoExtendedAction extPs)
    {
        ExtendedLanviTecModel model = new ExtendedLanviTecModel(extPs);
        model.name = R.string.cross_promo_pack_solitaire;
        model.puzzlePackBg = R.drawable.package_selector_cross_promo_solitaire;
        model.imageWidth = R.dimen.cross_promo_solitaire_image_width;
        model.dialogTexts = new int[]
                {
                        R.string.cross_promo_solitaire_slide1,
                        R.string.cross_promo_solitaire_slide2,
                        R.string.cross_promo_solitaire_slide3
                };
        model.dialogImages = new int[]
                {
                        R.drawable.cross_promo_solitaire_slide_1,
                        R.drawable.cross_promo_solitaire_slide_2,R.drawable.cross_promo_solitaire_slide_1
                };
        return model;
    }
}
