/*
 * Binds one situation card whose root is itself the card, holding a title, a description and a
 * favour button. inflate inflates the layout unattached, adds it to the parent only on request,
 * and passes the root to bind. bind takes the card straight from the root and finds the three
 * other views by id, throwing a NullPointerException that names the first one it cannot find.
 */
package studio.ralrivik.talkai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import studio.ralrivik.talkai.R;

public final class ItemSituationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * card is the same object as rootView, so getRoot() and card refer to one view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialButton isFavor;

  @NonNull
  public final MaterialTextView title;

  private ItemSituationBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull MaterialTextView description, @NonNull MaterialButton isFavor,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.isFavor = isFavor;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view below means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSituationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and can never be the missing view; a
      // root that is not a MaterialCardView fails here with ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

      // Lookups run as description, isFavor, then title; if more than one is missing, the error
      // names the first of these to fail.
      id = R.id.description;
      MaterialTextView description = (MaterialTextView) AppUtils.findDescendantView(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.isFavor;
      MaterialButton isFavor = (MaterialButton) AppUtils.findDescendantView(rootView, id);
      if (isFavor == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) AppUtils.findDescendantView(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSituationBinding((MaterialCardView) rootView, card, description, isFavor,
          title);
    }
    // id holds the id set just before the failed lookup, which is turned into its resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
