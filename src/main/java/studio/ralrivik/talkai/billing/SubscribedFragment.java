/*
 * Sets up the subscribed screen once its view exists. The congratulation animation gets a listener
 * that fades it out when it ends, and the done button gets a click listener.
 */
package studio.ralrivik.talkai.billing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BindingFragment;

import app.ui.listeners.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import studio.ralrivik.talkai.databinding.FragmentSubscribedBinding;

public final class SubscribedFragment extends BindingFragment<FragmentSubscribedBinding> {
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    
    FragmentSubscribedBinding binding = getViewBinding();
    // Throws at once if the binding is not available yet, rather than failing at the first field
    // access.
    Intrinsics.checkNotNull(binding);
    
    binding.congratulationAnim.addAnimatorListener(new CongratulationAnimListener(binding));
    binding.done.setOnClickListener(new ActionClickListener(4, this));
  }
}
