/*
 * List entry that wraps a PromoItem, sorts at the cross-promo level and takes its name from the
 * reward settings. Two entries are the same item when both the promo action and the action
 * settings match by equals. Two nulls also count as a match.
 */
package app.packages.elements;

import app.promo.PromoExtendedAction;
import app.puzzle.model.PromoActionSettings;
import app.puzzle.model.PromoItem;

public class LanviTecItem extends ListItem
{
	private PromoItem lanviTec;

	public LanviTecItem(PromoItem lanviTec)
	{
		this.lanviTec = lanviTec;
	}

	public PromoItem getLanviTec()
	{
		return lanviTec;
	}

    @Override
    public String getName() {
        // Throws NullPointerException if the action settings or the reward settings are null.
        return this.lanviTec.getActionSettings().getRewardSettings().getName();
    }

    @Override
    public int getSortLevel() {
        return SORT_CROSS_PROMO;
    }

    @Override
	public boolean isItemTheSame(ListItem item)
	{
		if(!(item instanceof LanviTecItem))
			return false;

		PromoItem cp1 = ((LanviTecItem)item).lanviTec;
		PromoExtendedAction pea1 = lanviTec.getPromoAction();
		PromoExtendedAction pea2 = cp1.getPromoAction();
		boolean b1 = (pea1 == null && pea2 == null) || (pea1 != null && pea2 != null && pea1.equals(pea2));
		PromoActionSettings pas1 = lanviTec.getActionSettings();
		PromoActionSettings pas2 = cp1.getActionSettings();
		boolean b2 = (pas1 == null && pas2 == null) || (pas1 != null && pas2 != null && pas1.equals(pas2));

		return b1 && b2;
	}

	public void setLanviTecModel(PromoItem lanviTec)
	{
		this.lanviTec = lanviTec;
	}
}
