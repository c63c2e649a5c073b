/*
 * Binds the purchase options panel: three buy areas (coins, gift, money), each with its text,
 * three nested purchase option tags, a discount price text, a price loading progress bar and a
 * subscribe button. The layout is inflated straight into a required parent, and bind then searches
 * that parent, so the binding's root is the caller's container rather than a new view. Each tag
 * child is wrapped by PurchaseOptionTagBinding.bind, which applies its own checks inside that tag.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.TextViewWithImages;

public final class PurchaseOptionsBinding implements ViewBinding {
  /**
   * A plain View because it is whatever view bind receives, such as the parent passed to inflate,
   * whose type this layout does not fix.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout buyForCoins;

  @NonNull
  public final TextViewWithImages buyForCoinsText;

  @NonNull
  public final ConstraintLayout buyForGift;

  @NonNull
  public final TextViewWithImages buyForGiftText;

  @NonNull
  public final ConstraintLayout buyForMoney;

  @NonNull
  public final AppCompatTextView buyForMoneyText;

  /**
   * coinsTag, giftTag and moneyTag are separate instances of one tag binding, each searching only
   * its own subtree, so the same child ids inside them do not clash.
   */
  @NonNull
  public final PurchaseOptionTagBinding coinsTag;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final PurchaseOptionTagBinding giftTag;

  @NonNull
  public final PurchaseOptionTagBinding moneyTag;

  @NonNull
  public final ProgressBar priceLoadProgressBar;

  @NonNull
  public final Button subscribe;

  private PurchaseOptionsBinding(@NonNull View root, @NonNull ConstraintLayout buyForCoins,
      @NonNull TextViewWithImages buyForCoinsText, @NonNull ConstraintLayout buyForGift,
      @NonNull TextViewWithImages buyForGiftText, @NonNull ConstraintLayout buyForMoney,
      @NonNull AppCompatTextView buyForMoneyText, @NonNull PurchaseOptionTagBinding coinsTag,
      @NonNull TextView discountPrice, @NonNull PurchaseOptionTagBinding giftTag,
      @NonNull PurchaseOptionTagBinding moneyTag, @NonNull ProgressBar priceLoadProgressBar,
      @NonNull Button subscribe) {
    this.root = root;
    this.buyForCoins = buyForCoins;
    this.buyForCoinsText = buyForCoinsText;
    this.buyForGift = buyForGift;
    this.buyForGiftText = buyForGiftText;
    this.buyForMoney = buyForMoney;
    this.buyForMoneyText = buyForMoneyText;
    this.coinsTag = coinsTag;
    this.discountPrice = discountPrice;
    this.giftTag = giftTag;
    this.moneyTag = moneyTag;
    this.priceLoadProgressBar = priceLoadProgressBar;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Twelve ids are checked here, in field order; for the three tags, this outer check only proves
   * that the tag root exists. The root is kept as a View, so no cast is done and any view can be
   * bound.
   */
  @NonNull
  public static PurchaseOptionsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.buy_for_coins;
      ConstraintLayout buyForCoins = ViewBindings.findChildViewById(rootView, id);
      if (buyForCoins == null) {
        break missingId;
      }

      id = AppResourceIds.buy_for_coins_text;
      TextViewWithImages buyForCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (buyForCoinsText == null) {
        break missingId;
      }

      id = AppResourceIds.buy_for_gift;
      ConstraintLayout buyForGift = ViewBindings.findChildViewById(rootView, id);
      if (buyForGift == null) {
        break missingId;
      }

      id = AppResourceIds.buy_for_gift_text;
      TextViewWithImages buyForGiftText = ViewBindings.findChildViewById(rootView, id);
      if (buyForGiftText == null) {
        break missingId;
      }

      id = AppResourceIds.buy_for_money;
      ConstraintLayout buyForMoney = ViewBindings.findChildViewById(rootView, id);
      if (buyForMoney == null) {
        break missingId;
      }

      id = AppResourceIds.buy_for_money_text;
      AppCompatTextView buyForMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (buyForMoneyText == null) {
        break missingId;
      }

      id = AppResourceIds.coins_tag;
      View coinsTag = ViewBindings.findChildViewById(rootView, id);
      if (coinsTag == null) {
        break missingId;
      }
      // If this tag lacks one of its own children, the nested bind throws with that child's id.
      // The outer id variable plays no part, and later outer views such as discount_price are not
      // checked.
      PurchaseOptionTagBinding binding_coinsTag = PurchaseOptionTagBinding.bind(coinsTag);

      id = AppResourceIds.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = AppResourceIds.gift_tag;
      View giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }
      PurchaseOptionTagBinding binding_giftTag = PurchaseOptionTagBinding.bind(giftTag);

      id = AppResourceIds.money_tag;
      View moneyTag = ViewBindings.findChildViewById(rootView, id);
      if (moneyTag == null) {
        break missingId;
      }
      PurchaseOptionTagBinding binding_moneyTag = PurchaseOptionTagBinding.bind(moneyTag);

      id = AppResourceIds.price_load_progress_bar;
      ProgressBar priceLoadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (priceLoadProgressBar == null) {
        break missingId;
      }

      id = AppResourceIds.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      // rootView is stored as root unchanged; when bind is reached from inflate, it is the
      // caller's parent.
      return new PurchaseOptionsBinding(rootView, buyForCoins, buyForCoinsText, buyForGift,
          buyForGiftText, buyForMoney, buyForMoneyText, binding_coinsTag, discountPrice,
          binding_giftTag, binding_moneyTag, priceLoadProgressBar, subscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Needs a parent because the layout's views are added directly into it; this class offers no
   * detached form.
   */
  @NonNull
  public static PurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so that a null parent fails with a clear message before anything is inflated,
    // whatever the annotation says.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind(parent) then finds them
    // below it. Lookups return the first match, so parent should not already hold other views
    // using these ids.
    inflater.inflate(ViewIdResources.purchase_options, parent);
    return bind(parent);
  }
}
