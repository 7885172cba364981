/*
 * View binding for the premium screen: a NestedScrollView root with eighteen children. These are
 * the weekly, monthly and yearly cards, each with its own text view and circular progress
 * indicator, plus four description texts, terms title and text, upgrade and continue texts, and a
 * Lottie icon. inflate builds the layout unattached and optionally adds it to a parent. bind looks
 * up each child in a fixed order and either returns the binding or throws, naming the first
 * missing ID.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import studio.ralrivik.talkai.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Returned by getRoot, while the children are exposed as public fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView continueText;

  @NonNull
  public final MaterialTextView desc1;

  @NonNull
  public final MaterialTextView desc2;

  @NonNull
  public final MaterialTextView desc3;

  @NonNull
  public final MaterialTextView desc4;

  /**
   * Bound from R.id.monthProgress, so code expecting a name like the monthly card's must use this
   * one.
   */
  @NonNull
  public final CircularProgressIndicator monthProgress;

  /**
   * The binding keeps no link between a card and its text and progress views; they are separate
   * fields matched only by name.
   */
  @NonNull
  public final MaterialCardView monthly;

  @NonNull
  public final MaterialTextView monthlyText;

  /**
   * The only Lottie animation child; the others are text views, cards and progress indicators.
   */
  @NonNull
  public final LottieAnimationView premiumIcon;

  @NonNull
  public final MaterialTextView termsDesc;

  @NonNull
  public final MaterialTextView termsTitle;

  @NonNull
  public final MaterialTextView upgrade;

  @NonNull
  public final MaterialCardView weekly;

  @NonNull
  public final CircularProgressIndicator weeklyProgress;

  @NonNull
  public final MaterialTextView weeklyText;

  @NonNull
  public final MaterialCardView yearly;

  @NonNull
  public final CircularProgressIndicator yearlyProgress;

  @NonNull
  public final MaterialTextView yearlyText;

  /**
   * Private, so instances come only from bind; it takes the root plus the eighteen children in the
   * order bind looks them up.
   */
  private FragmentPremiumBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView continueText, @NonNull MaterialTextView desc1,
      @NonNull MaterialTextView desc2, @NonNull MaterialTextView desc3,
      @NonNull MaterialTextView desc4, @NonNull CircularProgressIndicator monthProgress,
      @NonNull MaterialCardView monthly, @NonNull MaterialTextView monthlyText,
      @NonNull LottieAnimationView premiumIcon, @NonNull MaterialTextView termsDesc,
      @NonNull MaterialTextView termsTitle, @NonNull MaterialTextView upgrade,
      @NonNull MaterialCardView weekly, @NonNull CircularProgressIndicator weeklyProgress,
      @NonNull MaterialTextView weeklyText, @NonNull MaterialCardView yearly,
      @NonNull CircularProgressIndicator yearlyProgress, @NonNull MaterialTextView yearlyText) {
    this.rootView = rootView;
    this.continueText = continueText;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.monthProgress = monthProgress;
    this.monthly = monthly;
    this.monthlyText = monthlyText;
    this.premiumIcon = premiumIcon;
    this.termsDesc = termsDesc;
    this.termsTitle = termsTitle;
    this.upgrade = upgrade;
    this.weekly = weekly;
    this.weeklyProgress = weeklyProgress;
    this.weeklyText = weeklyText;
    this.yearly = yearly;
    this.yearlyProgress = yearlyProgress;
    this.yearlyText = yearlyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    missingId: {
      // Lookups run in sorted order of ID name, from continueText to yearlyText, and this order
      // decides which ID is reported when several are missing.
      id = R.id.continueText;
      // Each lookup casts before its null check, so a child that has this ID but another class
      // throws ClassCastException, not the missing-view error.
      MaterialTextView continueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.desc1;
      MaterialTextView desc1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      MaterialTextView desc2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      MaterialTextView desc3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.desc4;
      MaterialTextView desc4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.monthProgress;
      CircularProgressIndicator monthProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (monthProgress == null) {
        break missingId;
      }

      id = R.id.monthly;
      MaterialCardView monthly = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthlyText;
      MaterialTextView monthlyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) {
        break missingId;
      }

      id = R.id.premiumIcon;
      LottieAnimationView premiumIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.termsDesc;
      MaterialTextView termsDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsDesc == null) {
        break missingId;
      }

      id = R.id.termsTitle;
      MaterialTextView termsTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialTextView upgrade = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.weekly;
      MaterialCardView weekly = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weeklyProgress;
      CircularProgressIndicator weeklyProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (weeklyProgress == null) {
        break missingId;
      }

      id = R.id.weeklyText;
      MaterialTextView weeklyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklyText == null) {
        break missingId;
      }

      id = R.id.yearly;
      MaterialCardView yearly = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      id = R.id.yearlyProgress;
      CircularProgressIndicator yearlyProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (yearlyProgress == null) {
        break missingId;
      }

      id = R.id.yearlyText;
      MaterialTextView yearlyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlyText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root must be a NestedScrollView or
      // the cast throws.
      return new FragmentPremiumBinding((NestedScrollView) rootView, continueText, desc1, desc2,
          desc3, desc4, monthProgress, monthly, monthlyText, premiumIcon, termsDesc, termsTitle,
          upgrade, weekly, weeklyProgress, weeklyText, yearly, yearlyProgress, yearlyText);
    }
    // For example, if desc3 and yearly are both missing, the lookups stop at desc3. The message
    // then names only desc3's resource name, and yearly is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
