/*
 * Wraps the inflated situations screen and keeps typed references to its filter chip group and its
 * situations list, found once when the binding is built. Both inflate overloads end in bind, so a
 * caller gets either a binding with every field filled or a NullPointerException naming the first
 * required view that could not be found.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import studio.ralrivik.talkai.R;

public final class FragmentSituationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup filterTypeGroup;

  @NonNull
  public final RecyclerView situations;

  private FragmentSituationsBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup filterTypeGroup, @NonNull RecyclerView situations) {
    this.rootView = rootView;
    this.filterTypeGroup = filterTypeGroup;
    this.situations = situations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSituationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSituationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; the view is
    // added on the next line only when asked, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_situations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSituationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the first id not found.
    missingId: {
      id = R.id.filterTypeGroup;
      ChipGroup filterTypeGroup = (ChipGroup) AppUtils.findDescendantView(rootView, id);
      if (filterTypeGroup == null) {
        break missingId;
      }

      id = R.id.situations;
      RecyclerView situations = (RecyclerView) AppUtils.findDescendantView(rootView, id);
      if (situations == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentSituationsBinding((LinearLayout) rootView, filterTypeGroup, situations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
