package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.databinding.CollecteventProgressBinding;
import com.rentania.mpuzzle.gp.R;

/**
 * Binding for dialog_collect_event_progress.xml: the collect-event progress dialog; progressContent is the included progress view.
 */
public final class CollectEventProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollecteventProgressBinding progressContent;

  private CollectEventProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollecteventProgressBinding progressContent) {
    this.rootView = rootView;
    this.progressContent = progressContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_collect_event_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collectEventProgress;
      View progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }
      CollecteventProgressBinding binding_progressContent = CollecteventProgressBinding.bind(progressContent);

      return new CollectEventProgressBinding((ConstraintLayout) rootView, binding_progressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
