/*
 * Fades out the congratulation animation view once its animator ends. On end, the view's alpha is
 * animated to zero over 200 ms, and only after that fade finishes is the view set to GONE, so it
 * keeps its layout space while fading.
 */
package studio.ralrivik.talkai.billing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import studio.ralrivik.talkai.databinding.FragmentSubscribedBinding;

public final class CongratulationAnimListener extends AnimatorListenerAdapter {

  /**
   * Read on every animation end, so it must refer to the same layout the listener was attached in.
   */
  public final FragmentSubscribedBinding binding;

  public CongratulationAnimListener(FragmentSubscribedBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");

    super.onAnimationEnd(animation);

    View view = binding.congratulationAnim;
    Intrinsics.checkNotNullExpressionValue(view, "congratulationAnim");
    // Fade the animation out once it has finished playing.
    view.animate().alpha(0.0F).setDuration(200L).withEndAction(() -> view.setVisibility(View.GONE)).start();
  }
}
