/*
 * Binds a layout whose root is a single TextView used as a situation title. There are no child
 * lookups, so bind cannot fail on missing ids; it only checks for a null root and casts it.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import studio.ralrivik.talkai.R;

public final class ItemSituationTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * titleText and rootView are the same TextView instance.
   */
  @NonNull
  public final TextView titleText;

  private ItemSituationTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSituationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSituationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_situation_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSituationTitleBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null root fails with the message rootView instead of failing later
    // at a cast or use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title view; a root of any other type fails this cast with
    // ClassCastException.
    TextView titleText = (TextView) rootView;

    return new ItemSituationTitleBinding((TextView) rootView, titleText);
  }
}
