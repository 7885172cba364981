/*
 * Holds typed references to the subscription confirmation layout: two text views, two Lottie
 * animation views and a card, all children of a ConstraintLayout root. Callers reach it through
 * inflate, which inflates the layout and hands the root to bind, or through bind directly with a
 * view they already inflated. bind looks up every child by id and either returns a fully filled
 * binding or throws, so code using the fields never needs null checks.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import studio.ralrivik.talkai.R;

public final class FragmentSubscribedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activated;

  @NonNull
  public final TextView activatedDesc;

  /**
   * congratulationAnim and premiumIcon are both Lottie animation views; they are told apart only
   * by their ids.
   */
  @NonNull
  public final LottieAnimationView congratulationAnim;

  @NonNull
  public final MaterialCardView done;

  @NonNull
  public final LottieAnimationView premiumIcon;

  private FragmentSubscribedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activated, @NonNull TextView activatedDesc,
      @NonNull LottieAnimationView congratulationAnim, @NonNull MaterialCardView done,
      @NonNull LottieAnimationView premiumIcon) {
    this.rootView = rootView;
    this.activated = activated;
    this.activatedDesc = activatedDesc;
    this.congratulationAnim = congratulationAnim;
    this.done = done;
    this.premiumIcon = premiumIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params without
    // attaching early; with attachToParent true a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: activated, activatedDesc, congratulationAnim, done,
    // premiumIcon. If both activatedDesc and done are absent, id still holds activatedDesc at the
    // break, so only that name appears in the error.
    missingId: {
      id = R.id.activated;
      TextView activated = (TextView) AppUtils.findDescendantView(rootView, id);
      if (activated == null) {
        break missingId;
      }

      id = R.id.activatedDesc;
      TextView activatedDesc = (TextView) AppUtils.findDescendantView(rootView, id);
      if (activatedDesc == null) {
        break missingId;
      }

      id = R.id.congratulationAnim;
      LottieAnimationView congratulationAnim =
          (LottieAnimationView) AppUtils.findDescendantView(rootView, id);
      if (congratulationAnim == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialCardView done = (MaterialCardView) AppUtils.findDescendantView(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.premiumIcon;
      LottieAnimationView premiumIcon =
          (LottieAnimationView) AppUtils.findDescendantView(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      return new FragmentSubscribedBinding((ConstraintLayout) rootView, activated, activatedDesc,
          congratulationAnim, done, premiumIcon);
    }
    // getResourceName turns the numeric id left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
