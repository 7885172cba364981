/*
 * Binds a layout whose root is a single MaterialSwitch, shown as a preference's switch widget.
 * inflate inflates it unattached, adds it to the parent on request and calls bind. bind has no ids
 * to resolve; it rejects a null root and otherwise wraps the root, exposing it both through
 * getRoot() and through switchWidget.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;

import studio.ralrivik.talkai.R;

public final class PreferenceWidgetSwitchMaterial3Binding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  /**
   * switchWidget is the same object that getRoot() returns.
   */
  @NonNull
  public final MaterialSwitch switchWidget;

  private PreferenceWidgetSwitchMaterial3Binding(@NonNull MaterialSwitch rootView,
      @NonNull MaterialSwitch switchWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceWidgetSwitchMaterial3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceWidgetSwitchMaterial3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below only when asked means parent may be null only if
    // attachToParent is false.
    View root = inflater.inflate(R.layout.preference_widget_switch_material3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceWidgetSwitchMaterial3Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than MaterialSwitch fails this cast with ClassCastException.
    MaterialSwitch switchWidget = (MaterialSwitch) rootView;

    return new PreferenceWidgetSwitchMaterial3Binding((MaterialSwitch) rootView, switchWidget);
  }
}
