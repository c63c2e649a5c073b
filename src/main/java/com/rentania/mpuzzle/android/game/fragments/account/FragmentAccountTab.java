package com.rentania.mpuzzle.android.game.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;

/**
 * Base for account tabs whose content scrolls under a header owned by the parent fragment.
 */
public abstract class FragmentAccountTab extends LoadableFragment {
    public final static String BUNDLE_HEADER_HEIGHT = "header_height";

    /**
     * Контейнер для слушателя вертикального скролла
     */
    protected IHeaderOffsetListener mOffsetListener;
    protected int mHeaderHeight;
    /**
     * Пустое View для создания отступа в начале скролла
     */
    protected View mHeaderPaddingView;

    //true, если прокрутка выполняется вручную
    private boolean mIsManualScroll;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be set, as newInstance does; a missing header height reads as 0 and gives
        // a zero-height padding view.
        mHeaderHeight = args.getInt(BUNDLE_HEADER_HEIGHT);
        // The parent fragment must implement IHeaderOffsetListener, otherwise this cast throws.
        mOffsetListener = (IHeaderOffsetListener) getParentFragment();
    }

    /**
     * Создает View для отступа в начале скролла контента
     *
     * @return View отступа
     */
    public View createHeaderPaddingView() {
        View view = new View(getActivity());
        view.setMinimumHeight(mHeaderHeight);
        return view;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Created before the layout is inflated so subclasses can insert it in onViewCreated.
        mHeaderPaddingView = createHeaderPaddingView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Обрабатываем события скрола дочерней вью
     *
     * @param scrollOffset текущий отступ
     */
    protected void headerScrollUpdated(final int scrollOffset) {
        // While scrolling is manual the parent is passed false and is not asked to update.
        boolean shouldNotifyParent = !mIsManualScroll;
        mOffsetListener.onChildScrollUpdated(scrollOffset, shouldNotifyParent);
    }

    /**
     * Устанавливаем, происходит ли скролл вручную
     *
     * @param isManualScroll true, если скролл выполняется вручную
     */
    public void setIsManualScroll(final boolean isManualScroll) {
        this.mIsManualScroll = isManualScroll;
    }

    @Override
    protected void cancelLoadData() {

    }

    @Override
    protected void loadData() {

    }

    public interface IHeaderOffsetListener {
        float getHeaderTranslationY();

        void onChildScrollUpdated(int scrollOffset, boolean needParentUpdate);
    }
}
