/*
 * Reacts to each navigation destination change: logs an analytics event, shows the new-chat button
 * only on the situations screen, and sets which toolbar menu items are visible for that
 * destination, reading the binding and view model from the held MainActivity.
 */
package app.nav;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import analytics.Analytics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.situations.SituationsViewModel;

import kotlin.text.StringsKt;

import app.auth.ViewUtils;

import studio.ralrivik.talkai.MainActivity;
import studio.ralrivik.talkai.R;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {

  public final MainActivity activity;

  public DestinationChangeListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDestinationChanged(final NavController controller, final NavDestination dest, final Bundle args) {
    // The event name uses the display name after its last '/', or the whole name if there is none;
    // for example "a/b/chatFragment" logs "dest_changed_chatFragment".
    Analytics.logEvent("dest_changed_" + StringsKt.substringAfterLast(dest.getDisplayName(), '/', dest.getDisplayName()));

    final View button = activity.getBinding().newChat;
    final boolean isSituations = dest.getId() == R.id.situationsFragment;
    if (isSituations) {
      ViewUtils.show(button);
    } else {
      button.setVisibility(View.GONE);
    }

    final Menu items = activity.getBinding().toolbar
        .getMenu();

    // Visibility is recomputed for every item on each change, so no item keeps a state set for an
    // earlier destination.
    for (int i = 0,
        size = items.size(); i < size; ++i) {
      final MenuItem item = items.getItem(i);

      final boolean vis;
      // Chat and search show only the settings item; situations shows all items, with favorites
      // only when the view model's hasFavorites value is true; any other destination hides them
      // all.
      switch (dest.getId()) {
        case R.id.chatFragment:
        case R.id.searchFragment:
          vis = item.getItemId() == R.id.action_settings;
          break;

        case R.id.situationsFragment:
          vis = item.getItemId() == R.id.action_favorites ?
              activity.getViewModel().getHasFavorites().getValue() : true;
          break;

        default:
          vis = false;
          break;
      }

      item.setVisible(vis);
    }
  }
}
