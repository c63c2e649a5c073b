/*
 * Injection entry point that fills the members of a given RandomBoxFragment.
 */
package di.rewardbox;

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment;

public interface RandomBoxComponent {
    void inject(RandomBoxFragment fragment);
}
