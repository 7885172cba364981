/*
 * View binding for the favorites layout: a FrameLayout root holding one RecyclerView with the ID
 * situations. inflate creates the layout without attaching it, optionally adds it to the given
 * parent, and hands the root to bind, which returns the binding or throws when the list is
 * missing.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import studio.ralrivik.talkai.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child bound; bind refuses to build a binding without it.
   */
  @NonNull
  public final RecyclerView situations;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView situations) {
    this.rootView = rootView;
    this.situations = situations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Looks up the required child view and reports it if it is missing.
    int id;
    missingId: {
      id = R.id.situations;
      RecyclerView situations = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (situations == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentFavoritesBinding((FrameLayout) rootView, situations);
    }
    // Only situations is looked up, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
