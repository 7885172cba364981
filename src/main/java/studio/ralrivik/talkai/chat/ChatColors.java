/*
 * Resolves two tints for a chat fragment when constructed. The disabled tint comes from a color
 * resource, and the accent tint comes from the colorAccent theme attribute, read through the
 * fragment's root view.
 */
package studio.ralrivik.talkai.chat;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import com.google.android.material.color.MaterialColors;
import kotlin.jvm.internal.Intrinsics;

import studio.ralrivik.talkai.R;

public final class ChatColors {

  public final ColorStateList disabledTint;
  public final ColorStateList accentTint;

  public ChatColors(ChatFragment fragment) {
    disabledTint = ContextCompat.getColorStateList(fragment.requireContext(), R.color.disabled);
    // The view binding must already exist, so construct this only after the fragment's view is
    // created.
    Intrinsics.checkNotNull(fragment.getViewBinding());
    ColorStateList accent = ColorStateList.valueOf(
      MaterialColors.getColor(fragment.getViewBinding().getRoot(), R.attr.colorAccent)
    );
    accentTint = accent;
  }
}
