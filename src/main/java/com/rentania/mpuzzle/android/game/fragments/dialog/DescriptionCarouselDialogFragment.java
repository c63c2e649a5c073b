/*
 * Shows a description dialog for an item picked in a puzzle selector. show() packs the item's
 * name, description, image path, completion flag, origin and ids into arguments and passes them to
 * the activity as a dialog transaction. onViewCreated sizes the panel to a share of the screen. It
 * then fades in either the description text (completed) or the hidden-description texts and right
 * button (not completed), and loads the image with Picasso, fading in the left panel once loading
 * succeeds. Button clicks do nothing unless play is allowed; otherwise any click except the
 * description button opens DifficultyPopup for the same ids and target fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.game.fragments.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.InternalPackageInfo;
import com.rentania.utils.device.DeviceType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class DescriptionCarouselDialogFragment extends BaseDialogFragment implements View.OnClickListener, Callback
{
  private static final long ANIMATION_DURATION = 500;
  private static final String BUNDLE_ID = "id";
  private static final String BUNDLE_PARENT_ID = "pid";
  private static final String BUNDLE_TITLE = "title";
  private static final String BUNDLE_DESCRIPTION = "descr";
  private static final String BUNDLE_IMGURL = "url";
  private static final String BUNDLE_COMPLETED = "completed";
  private static final String BUNDLE_IS_INTERNAL = "internal";
  private static final String BUNDLE_IS_ALLOWED = "allow";

  public static void show(FragmentLikeActivity activity, PuzzleSelectorFragment fragment, NorsaTia norsaTia)
  {
    Bundle b = new Bundle();
    b.putString(BUNDLE_TITLE, norsaTia.getName());
    b.putString(BUNDLE_DESCRIPTION, norsaTia.getDescription());
    b.putString(BUNDLE_IMGURL, norsaTia.getImageName());
    // With no completeness record the item counts as not completed.
    b.putBoolean(BUNDLE_COMPLETED, norsaTia.getCompleteness() == null ? false : norsaTia.getCompleteness().isHaveCompletedLevel());
    // This flag later decides whether the stored image name is read as an asset path or as a file
    // path.
    b.putBoolean(BUNDLE_IS_INTERNAL, norsaTia.getParent() instanceof InternalPackageInfo);
    b.putLong(BUNDLE_ID, norsaTia.getId());
    // getParent() is dereferenced here, so the item needs a parent.
    b.putLong(BUNDLE_PARENT_ID, norsaTia.getParent().getId());
    b.putBoolean(BUNDLE_IS_ALLOWED, norsaTia.isPlayAllowed());
    
    DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
    builder.setClass(DescriptionCarouselDialogFragment.class);
    // The selector fragment travels along so that the follow-up DifficultyPopup can target the
    // same fragment.
    builder.setTargetFragment(fragment);
    builder.setBundle(b);

    activity.moveDialog(builder.build());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
    // The window wraps its content, so the size given to descr_layout below sets the dialog's
    // size.
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    final boolean tablet = DeviceType.isTablet();

    View v = view.findViewById(R.id.descr_layout);
    ViewGroup.LayoutParams params = v.getLayoutParams();

    // The cast truncates. For example, a 1080 x 1920 phone gives 1026 x 1747, and a tablet of the
    // same size gives 864 x 1632.
    params.width = (int) (dm.widthPixels * (tablet ? 0.80f : 0.95f));
    params.height = (int) (dm.heightPixels * (tablet ? 0.85f : 0.91f));

    Bundle args = getArguments();
    boolean completed = args.getBoolean(BUNDLE_COMPLETED);
    boolean internal = args.getBoolean(BUNDLE_IS_INTERNAL);

    if (completed)
    {
      // show description
      View description = view.findViewById(R.id.description);
      showSmoothly(description);

      TextView textView = (TextView) view.findViewById(R.id.descr_body);
      textView.setText(getArguments().getString(BUNDLE_DESCRIPTION));

      textView = (TextView) view.findViewById(R.id.descr_title);
      textView.setText(getArguments().getString(BUNDLE_TITLE));
    }
    else
    {
      // Some layouts may lack these views, so missing ones are skipped.
      final int ids[] = new int[] { R.id.text1, R.id.text2, R.id.button_right };
      for (int id : ids)
      {
        View v2 = view.findViewById(id);
        if (v2 == null)
        {
          continue;
        }
        v2.setVisibility(View.VISIBLE);
        if (id == R.id.button_right)
        {
          v2.setOnClickListener(this);
        }
        // Each ". " becomes ".\n", so "A. B" shows as two lines.
        if (id == R.id.text1)
        {
          ((TextView) v2).setText(
              v2.getResources().getText(R.string.description_hidden_title).toString().replace(". ", ".\n"));
        }
      }
      showSmoothly(view.findViewById(R.id.panel_right));
    }
    view.findViewById(R.id.button_left).setOnClickListener(this);
    // The wood frame shows only while the item is not completed.
    mUncompletedWoodFrame.setVisibility(completed ? View.GONE : View.VISIBLE);

    View monogram = view.findViewById(R.id.monogram);
    if (monogram != null)
    {
      monogram.setVisibility(completed ? View.VISIBLE : View.GONE);
    }

    // Tablets always load the image, while phones load it only when the item is not completed.
    if (tablet || !completed)
    {
      if (internal)
      {
        // Internal items keep the image inside the app's assets.
        String uri = "file:///android_asset/" + args.getString(BUNDLE_IMGURL);
        Picasso.get().load(uri).into((ImageView) view.findViewById(R.id.image), this);
      }
      else
      {
        // External items store a filesystem path.
        File imageFile = new File(args.getString(BUNDLE_IMGURL));
        Picasso.get().load(imageFile).into((ImageView) view.findViewById(R.id.image), this);
      }
    }
    view.findViewById(R.id.descr_button).setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // When play is not allowed, every click here is ignored and the dialog stays open.
    Bundle bundle = getArguments();
    boolean allow = bundle.getBoolean(BUNDLE_IS_ALLOWED);
    if (!allow)
    {
      return;
    }
    dismiss();

    // The left and right buttons go on to the difficulty popup, while descr_button only dismisses.
    if (v.getId() != R.id.descr_button)
    {
      Bundle args = DifficultyPopup.createBundle(bundle.getLong(BUNDLE_PARENT_ID), bundle.getLong(BUNDLE_ID), false);
      DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
      builder.setClass(DifficultyPopup.class);
      builder.setBundle(args);
      builder.setTargetFragment(getTargetFragment());
      mActivity.moveDialog(builder.build());
    }
  }

  /**
   * Makes the view visible, then fades its alpha from 0 to 1 over 500 ms with deceleration.
   */
  private void showSmoothly(View view)
  {
    Interpolator interpolator = new DecelerateInterpolator();
    AlphaAnimation animation = new AlphaAnimation(0, 1);
    animation.setInterpolator(interpolator);
    animation.setDuration(ANIMATION_DURATION);
    view.setVisibility(View.VISIBLE);
    view.setAnimation(animation);
    animation.start();
  }

  @Override
  protected int getContentLayoutId()
  {
    return R.layout.dialog_puzzleselector_description;
  }

  /**
   * Picasso calls this after the image is set.
   */
  @Override
  public void onSuccess()
  {
    // The load callback can arrive after the fragment is detached or its view is gone, in which case
    // nothing is shown.
    if (isDetached() || getView() == null)
    {
      return;
    }
    showSmoothly(getView().findViewById(R.id.panel_left));
  }

  @Override
  public void onError(Exception e)
  {
  }

  /**
   * Dismisses the dialog without checking the allowed flag.
   */
  @OnClick(R.id.close_description)
  public void onCloseDescriptionClick()
  {
    dismiss();
  }

  /**
   * Package-private so that the binding class can assign it.
   */
  @BindView(R.id.uncompleted_wood_frame)
  ImageView mUncompletedWoodFrame;

  @Override
  protected boolean isFullScreen()
  {
    return false;
  }

  @Override
  protected void playShowSound()
  {
    // The opening sound differs between the unlocked and hidden descriptions.
    MusicManager.playSound(getArguments().getBoolean(BUNDLE_COMPLETED) ? R.raw.popup_description_unlocked : R.raw.popup_description_hidden);
  }

  @Override
  protected void playDismissSound()
  {
    MusicManager.playSound(R.raw.popup_description_close);
  }
}
