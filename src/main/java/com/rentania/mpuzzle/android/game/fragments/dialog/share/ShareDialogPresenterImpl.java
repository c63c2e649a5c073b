/*
 * Fetches a puzzle from the package database and renders its bitmap on a new thread, then passes
 * both to the view on the main thread as a ShareModel. Each load's subscription goes into one
 * composite that is disposed in detachView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.DBPackageInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareDialogPresenterImpl extends BasePresenterImpl<ShareDialogView> implements ShareDialogPresenter {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadPuzzleData(String packageName, String puzzleName) {
        Disposable disposable = Observable.create(emitter -> {
            NorsaTia norsaTia = DBPackageInfo.getInstance().getNorsaTia(packageName, puzzleName);
            // An unknown puzzle just completes the stream, so the view receives nothing.
            if (norsaTia != null) {
                emitter.onNext(new ShareModel(norsaTia, norsaTia.createImageBitmap()));
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The cast is needed because the emitter here is untyped.
                    mView.showContent((ShareModel) data);
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void detachView() {
        super.detachView();
        // A disposed CompositeDisposable also disposes any subscription added later, so loads
        // started after detach never reach the view.
        mCompositeDisposable.dispose();
    }
}
