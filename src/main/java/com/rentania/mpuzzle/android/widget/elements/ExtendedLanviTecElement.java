package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.android.entities.ExtendedLanviTecModel;

/**
 * Элемент кросспромо пака
 */
public class ExtendedLanviTecElement extends BaseResourceElement{
    ExtendedLanviTecModel lanviTecModel = null;

    public ExtendedLanviTecElement(ExtendedLanviTecModel lanviTecModel){
        this.lanviTecModel = lanviTecModel;
    }



    /**
     * Получаем перекрестную рекламу
     * */
    public ExtendedLanviTecModel getLanviTec(){
        return lanviTecModel;
    }
    /**
     * Получаем id фона из перекрестной рекламы
     * @return id фона
     */
    @Override
    public int getIdDrawable() {
        // Both ids come from the model and are resolved by the base class, so a null model fails
        // here.
        return lanviTecModel.getPuzzlePackBg();
    }

    /**
     * Получаем id наименования из перекрестной рекламы
     * @return id наименования
     */
    @Override
    public int getIdName() {
        return lanviTecModel.getName();
    }

    @Override
    protected int getSortLevel() {
        // Shares the ads level, so it compares equal to ad elements.
        return SORT_LEVEL_ADS;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
