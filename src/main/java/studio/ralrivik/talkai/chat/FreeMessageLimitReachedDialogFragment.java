/*
 * Builds a two-button Material alert dialog whose button clicks come back to this fragment;
 * confirming navigates to the premium destination, and cancelling only dismisses the dialog.
 */
package studio.ralrivik.talkai.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import studio.ralrivik.talkai.R;

public final class FreeMessageLimitReachedDialogFragment
        extends DialogFragment
        implements DialogInterface.OnClickListener {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.dialog_title_use_up);
        builder.setMessage(R.string.dialog_message_use_up);
        // Both buttons share this fragment as listener, so onClick tells them apart by its which
        // argument.
        builder.setPositiveButton(R.string.dialog_confirm_use_up, this);
        builder.setNegativeButton(R.string.dialog_cancel_use_up, this);
        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the confirm button leads to the premium screen.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The controller is found from this fragment's place in the navigation host, and null
            // passes no arguments to the destination.
            NavHostFragment.findNavController(this).navigate(R.id.premiumFragment, null);
        }
    }
}
