package studio.ralrivik.talkai.chat;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.activity.p_2;
import androidx.appcompat.app.AlertController;
import androidx.fragment.app.DialogFragment;

import studio.ralrivik.talkai.R;

public final class FreeMessageLimitReachedDialogFragment
        extends DialogFragment
        implements DialogInterface.OnClickListener {
    @Override
    public final Dialog c0() {
        // The texts are read from the builder's own context, so they follow that context's locale
        // and theme.
        t4.b_2 builder = new t4.b_2(S());
        AlertController.AlertParams params = builder.a;
        params.mTitle = params.mContext.getText(R.string.dialog_title_use_up);
        params.mMessage = params.mContext.getText(R.string.dialog_message_use_up);
        params.mPositiveButtonText = params.mContext.getText(R.string.dialog_confirm_use_up);
        // Both buttons share this fragment as listener, so onClick must check which button was
        // pressed; a cancel press does nothing beyond the dialog closing.
        params.mPositiveButtonListener = this;
        params.mNegativeButtonText = params.mContext.getText(R.string.dialog_cancel_use_up);
        params.mNegativeButtonListener = this;
        return builder.a();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the confirm button leads to the premium screen.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            p_2.h(this).l(R.id.premiumFragment, null);
        }
    }
}
