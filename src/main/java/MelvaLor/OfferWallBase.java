package MelvaLor;

import android.app.Dialog;

import lanteRel.PelviVel_2;

public abstract class OfferWallBase {
    private Dialog loadingDialog;
    public static final String TAG = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");

    public abstract void load();

    public abstract void show();

    public void showLoading() {
        try {
            if (PelviVel_2.getCurrentActivity() == null) {
                return;
            }
            if (PelviVel_2.getCurrentActivity().isFinishing() || PelviVel_2.getCurrentActivity().isDestroyed()) {
                return;
            }

            if (loadingDialog == null || loadingDialog.getOwnerActivity() != PelviVel_2.getCurrentActivity()) {
                loadingDialog = sH9IgmK_mannga.teltaNia_2.XyJgnAH_mannga(PelviVel_2.getCurrentActivity());
                loadingDialog.setOwnerActivity(PelviVel_2.getCurrentActivity());

            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }
}
