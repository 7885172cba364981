/*
 * A single shared function object that inflates ItemChatTextMessageBinding: invoke takes a
 * LayoutInflater, a parent ViewGroup and an attach flag and forwards them to
 * ItemChatTextMessageBinding.inflate.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import studio.ralrivik.talkai.databinding.ItemChatTextMessageBinding;

public final class MessageBindingInflater extends FunctionReferenceImpl implements Function3 {
   public static final MessageBindingInflater instance;

   static {
      instance = new MessageBindingInflater();
   }

   public MessageBindingInflater() {
      // Describes the referenced method: arity 3, its owning class, its name and its JVM
      // signature.
      super(3, ItemChatTextMessageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lstudio/ralrivik/talkai/databinding/ItemChatTextMessageBinding;", 0);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      LayoutInflater inflater = (LayoutInflater)first;
      ViewGroup parent = (ViewGroup)second;
      // Unboxed from the Boolean argument; only the inflater is null-checked, and the parent is
      // passed on as given.
      boolean attachToParent = (Boolean)third;
      Intrinsics.checkNotNullParameter(inflater, "p0");
      return ItemChatTextMessageBinding.inflate(inflater, parent, attachToParent);
   }
}
