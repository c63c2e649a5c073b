/*
 * Shows the packs of a bundle as a RecyclerView list. Each row shows the pack icon loaded with
 * Picasso, its name and a purchased marker, and tapping a row opens that pack through the
 * activity's navigation. The adapter keeps the list it was given and reads it on every bind and
 * count. The inner row holder uses the adapter's activity for navigation.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.entities.Pack;
import com.rentania.mpuzzle.android.ui.images.PlaceholderImages;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.PackPurchaseUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PacksInBundleAdapter extends RecyclerView.Adapter<PacksInBundleAdapter.PackInBundleListItem> {

  private FragmentLikeActivity fragmentActivity;
  private List<Pack> packs;

  /**
   * The list is stored, not copied, so later changes to it show up on the next bind; nothing here
   * notifies the adapter of such changes.
   */
  public PacksInBundleAdapter(FragmentLikeActivity fragmentActivity, List<Pack> packs) {
    this.fragmentActivity = fragmentActivity;
    this.packs = packs;
  }

  @Override
  public PackInBundleListItem onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself, and the parent is passed
    // only for layout params. The activity is passed in as the holder's Context.
    PackInBundleListItem viewHolder = new PackInBundleListItem(fragmentActivity, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack_in_bundle, parent, false));
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final PackInBundleListItem holder, int position) {
    Pack pack = packs.get(position);
    holder.bind(pack);
  }

  @Override
  public int getItemCount() {
    return packs.size();
  }

  /**
   * Non-static so that bind can reach the adapter's fragmentActivity.
   */
  class PackInBundleListItem extends RecyclerView.ViewHolder {

    @BindView(com.evrito.mopub.R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.pack_icon)
    ImageView mPackIcon;
    @BindView(R.id.pack_name)
    TextView mPackName;
    @BindView(R.id.already_purchased)
    FrameLayout mAlreadyPurchased;

    private Context context;

    public PackInBundleListItem(Context context, View itemView) {
      super(itemView);
      this.context = context;
      ButterKnife.bind(this, itemView);
    }

    public void bind(Pack pack) {
      // A new listener is set on every bind and replaces the one from the row's previous pack, so
      // a recycled row always opens the pack it now shows.
      mContainer.setOnClickListener(view -> {
        fragmentActivity.getNavigation().showPack(pack.getId());
      });
      int placeholder = PlaceholderImages.getPackIconPlaceholder();
      // The same placeholder appears while the icon loads and stays if loading fails.
      Picasso.get().load(pack.getIconUrl())
          .placeholder(placeholder)
          .error(placeholder)
          .into(mPackIcon);
      mPackName.setText(pack.getName());
      // GONE rather than INVISIBLE, so a row for an unpurchased pack gives no space to the marker.
      mAlreadyPurchased.setVisibility(PackPurchaseUtils.isPurchased(pack) ? View.VISIBLE : View.GONE);
    }


  }
}
