/*
 * Handles a tap on the new-chat button: logs it, pops the current destination, builds a default
 * ChatSituation from app strings and opens the chat screen with it under the "situation" argument
 * key.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import analytics.Analytics;

import kotlin.collections.CollectionsKt;

import androidx.navigation.NavController;

import java.io.Serializable;

import studio.ralrivik.talkai.MainActivity;
import studio.ralrivik.talkai.R;
import studio.ralrivik.talkai.model.ChatSituation;

public final class NewChatClickListener implements View.OnClickListener {

  public final NavController navController;
  public final MainActivity activity;

  public NewChatClickListener(final NavController navController, final MainActivity activity) {
    this.navController = navController;
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    Analytics.logEvent("click_new_chat");
    // Popping first means the chat screen takes the current destination's place on the back stack
    // instead of stacking above it.
    navController.popBackStack();
    // The third and sixth parameters (description, ask) get their Kotlin defaults, empty strings
    final ChatSituation situation = new ChatSituation(
        1,
        activity.getString(R.string.app_name),
        "",
        activity.getString(R.string.situation),
        CollectionsKt.listOf(new String[] {activity.getString(R.string.hello_1),
            activity.getString(R.string.hello_2)}),
        "");
    final Bundle bundle = new Bundle();
    // ChatSituation is stored as Parcelable when it implements that, otherwise as Serializable; a
    // class implementing neither makes the tap throw UnsupportedOperationException before any
    // navigation.
    if (Parcelable.class.isAssignableFrom(ChatSituation.class)) {
      bundle.putParcelable("situation", situation);
    } else {
      if (!Serializable.class.isAssignableFrom(ChatSituation.class)) {
        throw new UnsupportedOperationException(ChatSituation.class.getName()
            .concat(" must implement Parcelable or Serializable or must be an Enum."));
      }
      bundle.putSerializable("situation", (Serializable) (Object) situation);
    }
    // The bundle becomes the chat destination's arguments under the "situation" key.
    navController.navigate(R.id.chatFragment, bundle);
  }
}
