/*
 * Connects the QA fragment's layout to its fields and handlers with Butter Knife, and later
 * disconnects them. The constructor looks up each widget by resource id in the given root view,
 * stores the typed views in the fragment's fields, and attaches listeners that forward check
 * changes, editor actions and clicks to fragment methods. Each view that has a listener is also
 * kept in a private field here. unbind() uses those fields to detach the listeners after clearing
 * the fragment's fields. Call the constructor once after the layout is inflated, and call unbind()
 * at most once when the views go away.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding can later release it through
 * unbind() without knowing the fragment's field list.
 */
public class QaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and callbacks. It is non-null from construction until
   * unbind(), and unbind() uses null here to detect a second call.
   */
  private QaFragment target;

  /**
   * References to every widget that got a listener, kept so unbind() can remove the listeners.
   * unbind() clears the fragment's own fields first, so it cannot reach these widgets through
   * them.
   */
  private View goldPackCheckBox;
  private View premiumCheckBox;
  private View unlimitedEnergyCheckBox;
  private View subscribeCheckBox;
  private View additionalExpEditText;
  private View randomBoxMagicCardEveryTimeCheckBox;
  private View cardsSkipAdsCheckBox;
  private View offersPuzzlesCheckBox;
  private View offersTimerCheckBox;
  private View offersIgnorePurchasesCheckBox;
  private View fastMissionCompleteCheckBox;
  private View rateItCheckBox;
  private View assembledPacksListCheckBox;
  private View subscribeDiscountCheckBox;
  private View forceMopubTestConfigCheckBox;
  private View exactNotificationsCheckBox;
  /**
   * The button widgets have no matching field on the fragment and are bound only for their click
   * handlers. These private references are the only way unbind() can reach them.
   */
  private View buyGoldPackButton;
  private View facebookLogoutButton;
  private View buyPremiumButton;
  private View buyZeroButton;
  private View buyCheapButton;
  private View collectPrizesButton;
  private View offerResetButton;
  private View viewInAppsButton;
  private View consumeInAppsButton;
  private View showRateItButton;
  private View showDecoratedPushButton;
  private View collectEventDialogButton;
  private View incAchievementButton;
  private View gardenerBoostButton;
  private View addCollectPointsButton;
  private View showEventProgressButton;
  private View collectEventStartButton;
  private View collectEventProgressButton;
  private View collectEventEndButton;

  /**
   * Binds every view in one pass, in layout-independent order. Each required lookup throws an
   * IllegalStateException whose message includes the quoted description if the id is absent from
   * source. As a result, a layout missing any one of these ids fails at binding time, not later
   * with a null field.
   */
  public QaFragment_ViewBinding(final QaFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler so a failure message shows which
    // binding needed this id. The result is an untyped View that is reused for the cast, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.gold_pack_check_box, "field 'mGoldPackCheckBox' and method 'onGoldPackCheckedChanged'");
    // castView throws if the view with this id is not a CheckBox, and it reports the field
    // description in that error.
    target.mGoldPackCheckBox = Utils.castView(view, R.id.gold_pack_check_box, "field 'mGoldPackCheckBox'", CheckBox.class);
    // Stored before the listener is attached so the same object gets both the listener and, in
    // unbind(), its removal.
    goldPackCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton argument back to CheckBox to match the handler's
        // parameter type. It throws with the listener and handler names if the cast fails. The
        // boolean is passed through unchanged as the new checked state.
        target.onGoldPackCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onGoldPackCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    // Every checkbox below follows the same four steps: look up, cast into the fragment field,
    // remember the view, attach a checked-change listener. Note that CompoundButton invokes this
    // listener whenever the checked state actually changes, including through setChecked, so any
    // code that presets these boxes after binding will also run the fragment handlers.
    view = Utils.findRequiredView(source, R.id.premium_check_box, "field 'mPremiumCheckBox' and method 'onPremiumCheckedChanged'");
    target.mPremiumCheckBox = Utils.castView(view, R.id.premium_check_box, "field 'mPremiumCheckBox'", CheckBox.class);
    premiumCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPremiumCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onPremiumCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlimited_energy_check_box, "field 'mUnlimitedEnergyCheckBox' and method 'onUnlimitedEnergyCheckedChanged'");
    target.mUnlimitedEnergyCheckBox = Utils.castView(view, R.id.unlimited_energy_check_box, "field 'mUnlimitedEnergyCheckBox'", CheckBox.class);
    unlimitedEnergyCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUnlimitedEnergyCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onUnlimitedEnergyCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_check_box, "field 'mSubscribeCheckBox' and method 'onSubscribeCheckedChanged'");
    target.mSubscribeCheckBox = Utils.castView(view, R.id.subscribe_check_box, "field 'mSubscribeCheckBox'", CheckBox.class);
    subscribeCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSubscribeCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onSubscribeCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    // A view that is only stored in the fragment and gets no listener, so it needs no private
    // reference here. findRequiredViewAsType performs the lookup and the cast in one call.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    // The experience field is bound as an EditText but listened to as a TextView, because the
    // editor-action listener is defined on TextView.
    view = Utils.findRequiredView(source, R.id.additional_exp, "field 'mAdditionalExpEditText' and method 'onEditorAction'");
    target.mAdditionalExpEditText = Utils.castView(view, R.id.additional_exp, "field 'mAdditionalExpEditText'", EditText.class);
    additionalExpEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned as is. True tells the TextView the action was
        // consumed, and false lets the default IME action handling continue.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The field and handler names here do not follow the "CheckedChanged" pattern of the others.
    // Only the string descriptions and the fragment's member names must match each other, not the
    // id.
    view = Utils.findRequiredView(source, R.id.randombox_magiccard_everytime, "field 'mRandomBoxMagicCardEveryTimeCB' and method 'onRandomBoxMagicCardEveryTime'");
    target.mRandomBoxMagicCardEveryTimeCB = Utils.castView(view, R.id.randombox_magiccard_everytime, "field 'mRandomBoxMagicCardEveryTimeCB'", CheckBox.class);
    randomBoxMagicCardEveryTimeCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRandomBoxMagicCardEveryTime(Utils.castParam(p0, "onCheckedChanged", 0, "onRandomBoxMagicCardEveryTime", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cards_skip_ads, "field 'mCardsSkipAds' and method 'onCardsSkipAds'");
    target.mCardsSkipAds = Utils.castView(view, R.id.cards_skip_ads, "field 'mCardsSkipAds'", CheckBox.class);
    cardsSkipAdsCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCardsSkipAds(Utils.castParam(p0, "onCheckedChanged", 0, "onCardsSkipAds", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.offers_puzzles, "field 'mOffersPuzzles' and method 'onOfferPuzzlesCheckedChanged'");
    target.mOffersPuzzles = Utils.castView(view, R.id.offers_puzzles, "field 'mOffersPuzzles'", CheckBox.class);
    offersPuzzlesCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOfferPuzzlesCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onOfferPuzzlesCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.offers_timer, "field 'mOffersTimer' and method 'onOfferTimerCheckedChanged'");
    target.mOffersTimer = Utils.castView(view, R.id.offers_timer, "field 'mOffersTimer'", CheckBox.class);
    offersTimerCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOfferTimerCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onOfferTimerCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    // The handler name omits "Ignore" even though the id and field include it, so search by the
    // exact handler name when tracing this box.
    view = Utils.findRequiredView(source, R.id.offers_ignore_purchases, "field 'mOffersIgnorePurchases' and method 'onOfferPurchasesCheckedChanged'");
    target.mOffersIgnorePurchases = Utils.castView(view, R.id.offers_ignore_purchases, "field 'mOffersIgnorePurchases'", CheckBox.class);
    offersIgnorePurchasesCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOfferPurchasesCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onOfferPurchasesCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_mission_complete, "field 'mFastMissionComplete' and method 'onFastMissionCompleteCheckChanged'");
    target.mFastMissionComplete = Utils.castView(view, R.id.fast_mission_complete, "field 'mFastMissionComplete'", CheckBox.class);
    fastMissionCompleteCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFastMissionCompleteCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFastMissionCompleteCheckChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_it_cb, "field 'mRateItCb' and method 'onRateItCheckChanged'");
    target.mRateItCb = Utils.castView(view, R.id.rate_it_cb, "field 'mRateItCb'", CheckBox.class);
    rateItCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRateItCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRateItCheckChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.assembled_packs_list_check_box, "field 'mAssembledPacksList' and method 'onAssembledPacksListCheckChanged'");
    target.mAssembledPacksList = Utils.castView(view, R.id.assembled_packs_list_check_box, "field 'mAssembledPacksList'", CheckBox.class);
    assembledPacksListCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAssembledPacksListCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onAssembledPacksListCheckChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_discount, "field 'mSubscribeDiscountCheckBox' and method 'onSubscribeDiscountCheckedChanged'");
    target.mSubscribeDiscountCheckBox = Utils.castView(view, R.id.subscribe_discount, "field 'mSubscribeDiscountCheckBox'", CheckBox.class);
    subscribeDiscountCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSubscribeDiscountCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onSubscribeDiscountCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    // The achievements spinner is stored for the fragment's own use. No selection listener is
    // bound, so any reaction to it must be wired by the fragment.
    target.mAchievementsSpinner = Utils.findRequiredViewAsType(source, R.id.achievements_sp, "field 'mAchievementsSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.force_mopub_test_config, "field 'mForceMopubTestConfig' and method 'onForceMopubTestConfigCheckChanged'");
    target.mForceMopubTestConfig = Utils.castView(view, R.id.force_mopub_test_config, "field 'mForceMopubTestConfig'", CheckBox.class);
    forceMopubTestConfigCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onForceMopubTestConfigCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onForceMopubTestConfigCheckChanged", 0, CheckBox.class), p1);
      }
    });
    // A plain text view for display. Like mLoading, it is not kept here and is not touched by
    // unbind() beyond clearing the fragment field.
    target.mCollectPointsInfo = Utils.findRequiredViewAsType(source, R.id.collect_points_info, "field 'mCollectPointsInfo'", TextView.class);
    // The id uses camel case, unlike the snake-case ids around it. The R.id constant must be
    // spelled exactly this way to compile.
    view = Utils.findRequiredView(source, R.id.exactNotifications, "field 'mExactNotifications' and method 'onExactNotificationsCheckedChange'");
    target.mExactNotifications = Utils.castView(view, R.id.exactNotifications, "field 'mExactNotifications'", CheckBox.class);
    exactNotificationsCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onExactNotificationsCheckedChange(Utils.castParam(p0, "onCheckedChanged", 0, "onExactNotificationsCheckedChange", 0, CheckBox.class), p1);
      }
    });
    // From here on, each lookup binds only a click method, so the description names just the
    // method and the view is never cast or stored in the fragment.
    view = Utils.findRequiredView(source, R.id.buy_gold_pack, "method 'onBuyGoldPackClick'");
    buyGoldPackButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted one has
    // been released on the main thread, so a fast double tap runs a handler once. This matters
    // most for the purchase buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doClick ignores the clicked view because the fragment handlers take no arguments. Each
        // button maps to exactly one handler.
        target.onBuyGoldPackClick();
      }
    });
    // The handler name is spelled "Facebok". The description and the call must keep that spelling
    // to match the fragment method.
    view = Utils.findRequiredView(source, R.id.facebook_logout, "method 'onFacebokLogoutClick'");
    facebookLogoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebokLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_premium, "method 'onBuyPremiumClick'");
    buyPremiumButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyPremiumClick();
      }
    });
    // Two purchase test buttons, "zero" and "cheap", each call their own handler. What they buy is
    // decided in the fragment, not here.
    view = Utils.findRequiredView(source, R.id.buy_zero, "method 'onBuyZeroClick'");
    buyZeroButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyZeroClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_cheap, "method 'onBuyCheapClick'");
    buyCheapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCheapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_prizes, "method 'onCollectPrizesClick'");
    collectPrizesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectPrizesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.offer_reset, "method 'onResetOffersClick'");
    offerResetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetOffersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_inapps, "method 'onViewInApps'");
    viewInAppsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewInApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_inapps, "method 'onConsumeInApps'");
    consumeInAppsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsumeInApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_rate_it, "method 'onShowRateItClick'");
    showRateItButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRateItClick();
      }
    });
    // Some handlers drop the "on" prefix, for example showDecoratedPush and
    // showCollectEventDialog. Only the call here has to match the fragment method name.
    view = Utils.findRequiredView(source, R.id.show_decorated_push, "method 'showDecoratedPush'");
    showDecoratedPushButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDecoratedPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_event_dialog, "method 'showCollectEventDialog'");
    collectEventDialogButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCollectEventDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.inc_achievement_btn, "method 'onIncAchievementClick'");
    incAchievementButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncAchievementClick();
      }
    });
    // The id is gardener_boost but the handler is the generic onBoostClick, so renaming either
    // side needs this binding updated.
    view = Utils.findRequiredView(source, R.id.gardener_boost, "method 'onBoostClick'");
    gardenerBoostButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_collect_points, "method 'onClickAddCollectPoints'");
    addCollectPointsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCollectPoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_event_progress, "method 'onClickShowEventProgress'");
    showEventProgressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowEventProgress();
      }
    });
    // The three collect-event buttons, start, progress and end, each call a separate handler.
    // Their relative order in the layout does not matter to the binding.
    view = Utils.findRequiredView(source, R.id.collect_event_start, "method 'onCollectEventStartClick'");
    collectEventStartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectEventStartClick();
      }
    });
    // The id says "progress" while the handler says "InProgress". These are distinct from
    // show_event_progress above, which calls onClickShowEventProgress.
    view = Utils.findRequiredView(source, R.id.collect_event_progress, "method 'onCollectEventInProgressClick'");
    collectEventProgressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectEventInProgressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_event_end, "method 'onCollectEventEndClick'");
    collectEventEndButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectEventEndClick();
      }
    });
  }

  /**
   * Releases the binding: clears the fragment's view fields, then detaches every listener and
   * drops the private view references. After this, the views no longer hold listeners that capture
   * the fragment.
   */
  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the fields are nulled. The check
    // makes a second unbind() fail fast with "Bindings already cleared." instead of trying to null
    // fields on a null target.
    QaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field stops the fragment from holding views whose layout is gone. Any
    // fragment code that runs after unbind() and reads these fields will see null.
    target.mGoldPackCheckBox = null;
    target.mPremiumCheckBox = null;
    target.mUnlimitedEnergyCheckBox = null;
    target.mSubscribeCheckBox = null;
    target.mLoading = null;
    target.mAdditionalExpEditText = null;
    target.mRandomBoxMagicCardEveryTimeCB = null;
    target.mCardsSkipAds = null;
    target.mOffersPuzzles = null;
    target.mOffersTimer = null;
    target.mOffersIgnorePurchases = null;
    target.mFastMissionComplete = null;
    target.mRateItCb = null;
    target.mAssembledPacksList = null;
    target.mSubscribeDiscountCheckBox = null;
    target.mAchievementsSpinner = null;
    target.mForceMopubTestConfig = null;
    target.mCollectPointsInfo = null;
    target.mExactNotifications = null;

    ((CompoundButton) goldPackCheckBox).setOnCheckedChangeListener(null);
    goldPackCheckBox = null;
    ((CompoundButton) premiumCheckBox).setOnCheckedChangeListener(null);
    premiumCheckBox = null;
    ((CompoundButton) unlimitedEnergyCheckBox).setOnCheckedChangeListener(null);
    unlimitedEnergyCheckBox = null;
    ((CompoundButton) subscribeCheckBox).setOnCheckedChangeListener(null);
    subscribeCheckBox = null;
    ((TextView) additionalExpEditText).setOnEditorActionListener(null);
    additionalExpEditText = null;
    ((CompoundButton) randomBoxMagicCardEveryTimeCheckBox).setOnCheckedChangeListener(null);
    randomBoxMagicCardEveryTimeCheckBox = null;
    ((CompoundButton) cardsSkipAdsCheckBox).setOnCheckedChangeListener(null);
    cardsSkipAdsCheckBox = null;
    ((CompoundButton) offersPuzzlesCheckBox).setOnCheckedChangeListener(null);
    offersPuzzlesCheckBox = null;
    ((CompoundButton) offersTimerCheckBox).setOnCheckedChangeListener(null);
    offersTimerCheckBox = null;
    ((CompoundButton) offersIgnorePurchasesCheckBox).setOnCheckedChangeListener(null);
    offersIgnorePurchasesCheckBox = null;
    ((CompoundButton) fastMissionCompleteCheckBox).setOnCheckedChangeListener(null);
    fastMissionCompleteCheckBox = null;
    ((CompoundButton) rateItCheckBox).setOnCheckedChangeListener(null);
    rateItCheckBox = null;
    ((CompoundButton) assembledPacksListCheckBox).setOnCheckedChangeListener(null);
    assembledPacksListCheckBox = null;
    ((CompoundButton) subscribeDiscountCheckBox).setOnCheckedChangeListener(null);
    subscribeDiscountCheckBox = null;
    ((CompoundButton) forceMopubTestConfigCheckBox).setOnCheckedChangeListener(null);
    forceMopubTestConfigCheckBox = null;
    ((CompoundButton) exactNotificationsCheckBox).setOnCheckedChangeListener(null);
    exactNotificationsCheckBox = null;
    // Click listeners are cleared with setOnClickListener(null), which also drops the debouncing
    // wrapper and its captured fragment reference.
    buyGoldPackButton.setOnClickListener(null);
    buyGoldPackButton = null;
    facebookLogoutButton.setOnClickListener(null);
    facebookLogoutButton = null;
    buyPremiumButton.setOnClickListener(null);
    buyPremiumButton = null;
    buyZeroButton.setOnClickListener(null);
    buyZeroButton = null;
    buyCheapButton.setOnClickListener(null);
    buyCheapButton = null;
    collectPrizesButton.setOnClickListener(null);
    collectPrizesButton = null;
    offerResetButton.setOnClickListener(null);
    offerResetButton = null;
    viewInAppsButton.setOnClickListener(null);
    viewInAppsButton = null;
    consumeInAppsButton.setOnClickListener(null);
    consumeInAppsButton = null;
    showRateItButton.setOnClickListener(null);
    showRateItButton = null;
    showDecoratedPushButton.setOnClickListener(null);
    showDecoratedPushButton = null;
    collectEventDialogButton.setOnClickListener(null);
    collectEventDialogButton = null;
    incAchievementButton.setOnClickListener(null);
    incAchievementButton = null;
    gardenerBoostButton.setOnClickListener(null);
    gardenerBoostButton = null;
    addCollectPointsButton.setOnClickListener(null);
    addCollectPointsButton = null;
    showEventProgressButton.setOnClickListener(null);
    showEventProgressButton = null;
    collectEventStartButton.setOnClickListener(null);
    collectEventStartButton = null;
    collectEventProgressButton.setOnClickListener(null);
    collectEventProgressButton = null;
    // The last pair releases the final button. After this, every private field and the target are
    // null, and the object cannot be reused.
    collectEventEndButton.setOnClickListener(null);
    collectEventEndButton = null;
  }
}
