/*
 * View binding for the main activity layout: it inflates activity_main and holds its new-chat
 * button and toolbar under a CoordinatorLayout root. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, and then go through bind, which
 * checks every required child.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import studio.ralrivik.talkai.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton newChat;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every child.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton newChat, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.newChat = newChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing the parent lets the root get its layout params while false defers attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.newChat;
      ExtendedFloatingActionButton newChat = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (newChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, newChat, toolbar);
    }
    // id holds the last ID tried, so the message names the first missing view. For example, if
    // newChat is found but toolbar is not, it names the toolbar ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
