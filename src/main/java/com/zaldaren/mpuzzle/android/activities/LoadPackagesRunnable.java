/*
 * Rebuilds the package list and its adapter, installs them in the selector, then optionally
 * restores a previous selection and resets the carousel. The restore step (needGetBackup) looks up
 * pack and puzzle indexes from the animation description, or from the plain description when that
 * is null, while holding the package list's lock. The carousel reset selects element 0 and falls
 * back to an empty puzzle list when that selection fails. The completion callback runs before the
 * loading indicator is switched off.
 */
package com.zaldaren.mpuzzle.android.activities;

import com.zaldaren.account.NorsaTiaDescription;
import com.zaldaren.mpuzzle.android.widget.ObservablePuzzleAdapter;

class LoadPackagesRunnable implements Runnable {
    final PuzzleSelectorActivity activity;
    final boolean needPacksUpdate;
    final boolean needGetBackup;
    final NorsaTiaDescription animDesc;
    final NorsaTiaDescription desc;
    final boolean needCaruselUpdate;
    final Runnable onComplete;

    LoadPackagesRunnable(PuzzleSelectorActivity activity, boolean needPacksUpdate, boolean needGetBackup, NorsaTiaDescription animDesc, NorsaTiaDescription desc, boolean needCarouselUpdate, Runnable OnComplete) {
        this.activity = activity;
        this.needPacksUpdate = needPacksUpdate;
        this.needGetBackup = needGetBackup;
        this.animDesc = animDesc;
        this.desc = desc;
        this.needCaruselUpdate = needCarouselUpdate;
        this.onComplete = OnComplete;
    }

    public void run()
    {
        activity.mListPackages = activity.buildPackList(needPacksUpdate);

        activity.mPackageAdapter = new ObservablePuzzleAdapter(activity, activity.mListPackages);
        activity.mPackageAdapter.setOnLongClickPackage(activity);
        activity.mPackageAdapter.setOnCompliteEditListener(activity);
        // Unlike CreateAdapterRunnable, this adapter also reports getView calls, which later
        // reveal start-hidden elements.
        activity.mPackageAdapter.setOnGetViewInvokedListener(new AdapterGetViewListener(this));
        activity.mSelector.setAdapter(activity.mPackageAdapter);
        activity.mSelector.setOnSelectListener(activity);
        activity.mSelector.updateSelectedElement();

        if (needGetBackup)
			synchronized (activity.mListPackages)
			{
				final NorsaTiaDescription pid = animDesc != null ? animDesc : desc;
				Integer packIndex = Integer.valueOf(activity.getPackIndex(pid));
		
				// A negative pack index skips the whole restore, including the carousel reset
				// inside it.
				if (packIndex.intValue() >= 0)
				{
					Integer puzzleIndex = activity.getPuzzleIndex(pid, packIndex);
					if(needCaruselUpdate)
					{
						if (!activity.mSelector.setSelectElement(0, true)) {
							activity.setEmptyPuzzleList();
						}
						activity.mSelector.updateSelectedElement();

						activity.onSelectChange(packIndex);
					}

					// Guards the index against the selector's element count; for example, index 5
					// with 5 elements is skipped.
					if (activity.mSelector.getCount() > packIndex.intValue())
					{
						activity.mSelector.setSelectElement(packIndex.intValue());
						activity.mCarouselRenderer2.setCurrentForce(puzzleIndex.intValue());

						final int index = packIndex.intValue();
						// A second scroll to the same element is posted to run 1000 ms later.
						activity.handler.postDelayed(new DelayedScrollRunnable(this, index), 1000);
					}
				}
			}

		// Reset here only when restore was not requested, since the restore branch performs its
		// own reset.
		if(needCaruselUpdate && !needGetBackup)
        {
			if (!activity.mSelector.setSelectElement(0, true)) {
                activity.setEmptyPuzzleList();
            }
			activity.mSelector.updateSelectedElement();
        }

        if(onComplete != null)
            onComplete.run();

        // Runs after onComplete, so the callback runs before showInitIconsLoading(false) is
        // called.
        activity.showInitIconsLoading(false);
    }
};
