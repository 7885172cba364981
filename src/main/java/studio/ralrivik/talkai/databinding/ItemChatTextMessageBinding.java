/*
 * Binds one chat text message row, exposing the message text with its progress indicator, a resend
 * button, a time label, and two optional sections for a translation and a correction, each with
 * its own text and progress indicator. inflate always inflates without attaching, adds the root to
 * the parent only on request, then calls bind. bind resolves all eleven child views by id before
 * building the binding, so a returned instance never holds a null field. A single missing id
 * aborts the whole bind with a NullPointerException naming that id.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import studio.ralrivik.talkai.R;

public final class ItemChatTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * correctionDivider, correctionProgress and correctionText form the correction section: a
   * divider, a spinner and the corrected text.
   */
  @NonNull
  public final MaterialDivider correctionDivider;

  @NonNull
  public final CircularProgressIndicator correctionProgress;

  @NonNull
  public final MaterialTextView correctionText;

  /**
   * messageParent is the LinearLayout that holds the message content.
   */
  @NonNull
  public final LinearLayout messageParent;

  /**
   * messageProgress and messageText belong to the main message body, alongside resend and time.
   */
  @NonNull
  public final CircularProgressIndicator messageProgress;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialButton resend;

  @NonNull
  public final MaterialTextView time;

  /**
   * translatedParent is a FrameLayout that contains the translation spinner and text.
   */
  @NonNull
  public final FrameLayout translatedParent;

  @NonNull
  public final CircularProgressIndicator translatedProgress;

  @NonNull
  public final MaterialTextView translatedText;

  private ItemChatTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider correctionDivider,
      @NonNull CircularProgressIndicator correctionProgress,
      @NonNull MaterialTextView correctionText, @NonNull LinearLayout messageParent,
      @NonNull CircularProgressIndicator messageProgress, @NonNull MaterialTextView messageText,
      @NonNull MaterialButton resend, @NonNull MaterialTextView time,
      @NonNull FrameLayout translatedParent,
      @NonNull CircularProgressIndicator translatedProgress,
      @NonNull MaterialTextView translatedText) {
    this.rootView = rootView;
    this.correctionDivider = correctionDivider;
    this.correctionProgress = correctionProgress;
    this.correctionText = correctionText;
    this.messageParent = messageParent;
    this.messageProgress = messageProgress;
    this.messageText = messageText;
    this.resend = resend;
    this.time = time;
    this.translatedParent = translatedParent;
    this.translatedProgress = translatedProgress;
    this.translatedText = translatedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so it can take layout params from parent
    // without joining it yet; if attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_chat_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup and read only after a break, so it always
    // names the view whose lookup just returned null.
    missingId: {
      // Lookups follow this order: the three correction views, then messageParent,
      // messageProgress, messageText, resend, time, and finally the three translation views. When
      // several views are absent, the error names the earliest one in this order; for example, if
      // both time and translatedText are missing, it names time.
      id = R.id.correctionDivider;
      MaterialDivider correctionDivider =
          (MaterialDivider) AppUtils.findDescendantView(rootView, id);
      if (correctionDivider == null) {
        break missingId;
      }

      id = R.id.correctionProgress;
      CircularProgressIndicator correctionProgress =
          (CircularProgressIndicator) AppUtils.findDescendantView(rootView, id);
      if (correctionProgress == null) {
        break missingId;
      }

      id = R.id.correctionText;
      MaterialTextView correctionText =
          (MaterialTextView) AppUtils.findDescendantView(rootView, id);
      if (correctionText == null) {
        break missingId;
      }

      id = R.id.messageParent;
      LinearLayout messageParent = (LinearLayout) AppUtils.findDescendantView(rootView, id);
      if (messageParent == null) {
        break missingId;
      }

      id = R.id.messageProgress;
      CircularProgressIndicator messageProgress =
          (CircularProgressIndicator) AppUtils.findDescendantView(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.messageText;
      MaterialTextView messageText = (MaterialTextView) AppUtils.findDescendantView(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.resend;
      MaterialButton resend = (MaterialButton) AppUtils.findDescendantView(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = (MaterialTextView) AppUtils.findDescendantView(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.translatedParent;
      FrameLayout translatedParent = (FrameLayout) AppUtils.findDescendantView(rootView, id);
      if (translatedParent == null) {
        break missingId;
      }

      id = R.id.translatedProgress;
      CircularProgressIndicator translatedProgress =
          (CircularProgressIndicator) AppUtils.findDescendantView(rootView, id);
      if (translatedProgress == null) {
        break missingId;
      }

      id = R.id.translatedText;
      MaterialTextView translatedText =
          (MaterialTextView) AppUtils.findDescendantView(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException even after every child was found.
      return new ItemChatTextMessageBinding((ConstraintLayout) rootView, correctionDivider,
          correctionProgress, correctionText, messageParent, messageProgress, messageText, resend,
          time, translatedParent, translatedProgress, translatedText);
    }
    // Reached only through a break, so id holds the missing view's id; it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
