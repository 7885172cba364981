/*
 * Carries the chat screen's one required navigation argument, a ChatSituation, and rebuilds it
 * from a Bundle under the key "situation". Only fromBundle rejects a missing or null value; the
 * public constructor accepts whatever it is given, and equals, hashCode and toString all work from
 * that single field.
 */
package app.chat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import studio.ralrivik.talkai.model.ChatSituation;

public final class ChatFragmentArgs implements NavArgs {
   public final ChatSituation situation;

   public ChatFragmentArgs(ChatSituation situation) {
      this.situation = situation;
   }

   public static final ChatFragmentArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Set before reading so the stored ChatSituation can be unmarshalled with this app's
      // classes.
      bundle.setClassLoader(ChatFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("situation")) {
         // Checks the type, not the stored value: it fails with UnsupportedOperationException only
         // if ChatSituation implements neither Parcelable nor Serializable.
         if (!Parcelable.class.isAssignableFrom(ChatSituation.class) && !Serializable.class.isAssignableFrom(ChatSituation.class)) {
            throw new UnsupportedOperationException(ChatSituation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         } else {
            ChatSituation situation = (ChatSituation)bundle.get("situation");
            if (situation != null) {
               return new ChatFragmentArgs(situation);
            } else {
               throw new IllegalArgumentException("Argument \"situation\" is marked as non-null but was passed a null value.");
            }
         }
      } else {
         throw new IllegalArgumentException("Required argument \"situation\" is missing and does not have an android:defaultValue");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatFragmentArgs)) {
         return false;
      } else if (!Intrinsics.areEqual(this.situation, ((ChatFragmentArgs)other).situation)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Relies on situation being non-null, which fromBundle guarantees.
      return this.situation.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ChatFragmentArgs(situation=");
      builder.append(this.situation);
      builder.append(')');
      return builder.toString();
   }
}
