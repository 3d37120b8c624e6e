package app.ui.dialog;

import android.content.DialogInterface;

import experprogramming.org.iptools.activity.HomeActivity;

/**
 * On click listener for cancel
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public CancelDialogListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    /**
     * Cancelling rather than only dismissing lets any cancel listener on the dialog run.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
        dialogInterface.dismiss();
    }
}
