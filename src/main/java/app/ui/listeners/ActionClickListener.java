/*
 * Routes a view click to one of four actions chosen by kind, with target holding the object that
 * action works on. Kind 1 empties a SearchBar's input and refreshes it, and kind 2 flips a
 * PasswordFieldHolder's field between masked and plain text. Kind 3 logs a monthly premium click
 * and starts billing in a PremiumFragment, and any other kind logs a done click and navigates up
 * from a SubscribedFragment. Each kind must be paired with a target of the matching type, or the
 * cast in onClick throws ClassCastException.
 */
package app.ui.listeners;

import androidx.navigation.fragment.NavHostFragment;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import inputs.PasswordFieldHolder;
import inputs.SearchBar;

import studio.ralrivik.talkai.billing.PremiumFragment;
import studio.ralrivik.talkai.billing.SubscribedFragment;

import kotlin.Pair;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 1, 2 and 3 each have their own action, and any other value takes
     * the subscribed-done path.
     */
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PasswordTransformationMethod method;
        TextView fieldView;
        boolean masked = true;
        switch (kind) {
            case 1:
                SearchBar searchBar = (SearchBar) target;
                EditText editText = searchBar.input;
                // With no input view there is nothing to clear, so the refresh is skipped as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchBar.refresh();
                    return;
                }
                return;
            case 2:
                PasswordFieldHolder passwordFieldHolder = (PasswordFieldHolder) target;
                TextView textView = passwordFieldHolder.field;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    // masked stays true only when the field currently uses a
                    // PasswordTransformationMethod, so a masked field gets a null method and shows
                    // plain text, while a plain field gets the password method.
                    if (!(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        masked = false;
                    }
                    if (masked) {
                        fieldView = passwordFieldHolder.field;
                        method = null;
                    } else {
                        fieldView = passwordFieldHolder.field;
                        method = PasswordTransformationMethod.getInstance();
                    }
                    fieldView.setTransformationMethod(method);
                    // selectionEnd was read before the swap, and a negative value means there is
                    // no cursor to restore.
                    if (selectionEnd >= 0) {
                        passwordFieldHolder.field.setSelection(selectionEnd);
                    }
                    passwordFieldHolder.refresh();
                    return;
                }
                return;
            case 3:
                PremiumFragment premiumFragment = (PremiumFragment) target;
                Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
                Pair[] params = new Pair[1];
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // isReady records the result of PremiumFragment.hasOfferToken for the clicked
                // view, logged before launchBillingFlow runs.
                params[0] = new Pair("isReady", PremiumFragment.hasOfferToken(view));
                Analytics.logEvent("premium_click_monthly", params);
                premiumFragment.launchBillingFlow(view);
                return;
            // Covers every kind other than 1, 2 and 3, including 0 and negative values.
            default:
                SubscribedFragment subscribedFragment = (SubscribedFragment) target;
                Intrinsics.checkNotNullParameter(subscribedFragment, "this$0");
                Analytics.logEvent("subscribed_click_done");
                NavHostFragment.findNavController(subscribedFragment).navigateUp();
                return;
        }
    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
