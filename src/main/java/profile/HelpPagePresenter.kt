/*
 * Presenter for the help page; beyond attach and detach it has no members, and its view is
 * UserInfoView.
 */
package profile

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface HelpPagePresenter : MvpView<UserInfoView>
