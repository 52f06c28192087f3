/*
 * Base for offer wall implementations, where subclasses supply load and show and inherit a loading
 * dialog tied to the activity that AppCore reports as current. showLoading creates the dialog
 * lazily and rebuilds it whenever the current activity differs from the dialog's owner.
 * hideLoading dismisses it if it is showing.
 */
package MelvaLor;

import android.app.Dialog;

import lanteRel.AppCore;

public abstract class OfferWallBase {
    private Dialog loadingDialog;
    public static final String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

    public abstract void load();

    public abstract void show();

    public void showLoading() {
        try {
            // Nothing is shown without a live current activity, because a dialog cannot be
            // attached to a finishing or destroyed window.
            if (AppCore.getCurrentActivity() == null) {
                return;
            }
            if (AppCore.getCurrentActivity().isFinishing() || AppCore.getCurrentActivity().isDestroyed()) {
                return;
            }

            // Rebuilding when the owner differs keeps the dialog from being shown on a previous
            // activity's window.
            if (loadingDialog == null || loadingDialog.getOwnerActivity() != AppCore.getCurrentActivity()) {
                loadingDialog = sH9IgmK_mannga.LoadingDialogFactory.createDialog(AppCore.getCurrentActivity());
                loadingDialog.setOwnerActivity(AppCore.getCurrentActivity());

            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();

            }
        } catch (Exception e) {
            // Any failure while creating or showing the dialog is printed and swallowed, so
            // callers never see an exception.
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        // Does nothing when no dialog has been created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }
}
