package studio.ralrivik.talkai.chat;

import android.content.res.ColorStateList;

import i9.i_2;

import studio.ralrivik.talkai.R;
import studio.ralrivik.talkai.databinding.FragmentChatBinding;

public final class ChatColors {

  public final ColorStateList disabledTint;
  public final ColorStateList accentTint;

  /**
   * This must be built while the fragment's view binding is set, because getRoot is called on it.
   * accentTint has one colour for every state.
   */
  public ChatColors(ChatFragment fragment) {
    disabledTint = a0.a_2.c(fragment.U(), R.color.disabled);
    i_2.b(fragment.viewBinding);
    ColorStateList accent = ColorStateList.valueOf(
      c.a_2.B(((FragmentChatBinding) fragment.viewBinding).getRoot(), R.attr.colorAccent)
    );
    i_2.d(accent, "valueOf(\n        Materia…attr.colorAccent)\n      )");
    accentTint = accent;
  }
}
