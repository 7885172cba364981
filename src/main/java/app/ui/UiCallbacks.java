/*
 * Acts as the insets listener for a chat screen and as a click and change listener for settings
 * preferences. Each callback casts the shared data object to the type it needs. On insets it shows
 * or hides a hide-keyboard trigger view by soft keyboard visibility. A click logs an event and
 * opens the privacy policy in a viewer app. A change logs the new value and forwards it to another
 * listener.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;

import analytics.Analytics;

import app.auth.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import studio.ralrivik.talkai.chat.ChatFragment;
import studio.ralrivik.talkai.databinding.FragmentChatBinding;
import studio.ralrivik.talkai.settings.SettingsFragment;

public final class UiCallbacks implements OnApplyWindowInsetsListener, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    // selects which behaviour the shared callbacks run
    public final int kind;
    /**
     * The type must match the callback in use: a ChatFragment for insets, a SettingsFragment for
     * clicks, and a change listener or null for changes. Any other type fails the cast with
     * ClassCastException.
     */
    public final Object data;

    public UiCallbacks(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    // OnApplyWindowInsetsListener
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ChatFragment fragment = (ChatFragment) data;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Window window = fragment.requireActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        View decorView = window.getDecorView();
        boolean isImeVisible = false;
        WindowInsetsCompat compatRootWindowInsets;
        // This returns null while the decor view is detached, and the keyboard then counts as
        // hidden.
        compatRootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
        if (compatRootWindowInsets != null) {
            isImeVisible = compatRootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
        }
        if (isImeVisible) {
            FragmentChatBinding binding = fragment.getBinding();
            // The binding may be null once the fragment's view is gone, and checkNotNull then
            // throws instead of touching it.
            Intrinsics.checkNotNull(binding);
            View view = binding.hideKeyboardTrigger;
            Intrinsics.checkNotNullExpressionValue(view, "binding.hideKeyboardTrigger");
            ViewUtils.show(view);
        } else {
            FragmentChatBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            View view = binding.hideKeyboardTrigger;
            Intrinsics.checkNotNullExpressionValue(view, "binding.hideKeyboardTrigger");
            // GONE rather than INVISIBLE, so the trigger takes no layout space while the keyboard
            // is closed.
            view.setVisibility(View.GONE);
        }
        // Hands the received insets to the decor view's own handler and returns its result instead
        // of the incoming insets.
        return WindowInsetsCompat.toWindowInsetsCompat(fragment.requireActivity().getWindow().getDecorView().onApplyWindowInsets(insets.toWindowInsets()), null);
    }

    // OnPreferenceClickListener
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = (SettingsFragment) data;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");
        // Logged before the attempt, so clicks are counted even when no viewer opens.
        Analytics.logEvent("settings_click_privacy");
        Intent intent = null;
        try {
            String url = "https://privacy-policy.example/";
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // OnPreferenceChangeListener
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Preference.OnPreferenceChangeListener listener = (Preference.OnPreferenceChangeListener) data;

        Intrinsics.checkNotNullParameter(preference, "preference");
        Analytics.logEvent("settings_click_voice_auto_speak", new Pair<>("newValue", newValue));
        // True accepts the new value for storing. With no delegate every change is accepted;
        // otherwise the delegate decides.
        return listener != null ? listener.onPreferenceChange(preference, newValue) : true;
    }

}
