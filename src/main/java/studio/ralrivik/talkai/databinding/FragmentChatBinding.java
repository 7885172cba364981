/*
 * View binding for the chat screen layout. It holds the message list, the text input and its bar,
 * the send and voice buttons, a voice animation and a view named hideKeyboardTrigger, all under a
 * FrameLayout root. inflate creates the layout unattached and optionally adds it to a parent. bind
 * then finds each child by ID and either returns a complete binding or throws, naming the first
 * missing ID.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import studio.ralrivik.talkai.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, with no cast in bind, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View hideKeyboardTrigger;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final ImageButton voice;

  /**
   * A Lottie animation view; the cast in bind fails if the layout declares another class under
   * this ID.
   */
  @NonNull
  public final LottieAnimationView voiceAnim;

  /**
   * Private, so instances come only from bind, after all seven children are found.
   */
  private FragmentChatBinding(@NonNull FrameLayout rootView,
      @NonNull View hideKeyboardTrigger, @NonNull TextInputEditText input,
      @NonNull LinearLayout inputBar, @NonNull RecyclerView messages, @NonNull ImageButton send,
      @NonNull ImageButton voice, @NonNull LottieAnimationView voiceAnim) {
    this.rootView = rootView;
    this.hideKeyboardTrigger = hideKeyboardTrigger;
    this.input = input;
    this.inputBar = inputBar;
    this.messages = messages;
    this.send = send;
    this.voice = voice;
    this.voiceAnim = voiceAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.hideKeyboardTrigger;
      View hideKeyboardTrigger = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardTrigger == null) {
        break missingId;
      }

      id = R.id.input;
      // The cast runs before the null check, so a view that has this ID but another class throws
      // ClassCastException rather than the missing-view error.
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputBar;
      LinearLayout inputBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageButton voice = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voiceAnim;
      LottieAnimationView voiceAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentChatBinding((FrameLayout) rootView, hideKeyboardTrigger, input, inputBar,
          messages, send, voice, voiceAnim);
    }
    // id still holds the ID that failed. For example, if input is absent, the message names
    // input's resource name, and inputBar, messages, send, voice and voiceAnim are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
