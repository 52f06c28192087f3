/*
 * Shows at most one error dialog at a time on the activity held by PluginManager, and only once
 * that manager reports it is ready. The positive button sends the user to a store or market page
 * through openTarget. The neutral button and cancelling either end the process or, when exit is
 * not requested, leave the app running, and a non-exit cancel also silences every later call to
 * show. The singleton keeps the last created dialogs so a new request is dropped while one is
 * still showing.
 */
package melbeZo;

import manager.StuffTurnManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import plugin.PluginManager;

public class DialogManager {
    /**
     * Built eagerly as the single instance; the private constructor makes callers go through
     * getInstance.
     */
    private final static DialogManager INSTANCE = new DialogManager();
    private android.app.Dialog alertDialog = null;
    private androidx.appcompat.app.AppCompatDialog appAlertDialog = null;

    /**
     * Once set by a non-exit cancel, this flag is never cleared in this class, so show returns
     * early for the rest of the process.
     */
    private boolean cancelled = false;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    private DialogManager() {
    }

    /**
     * Tries three targets in order: a store page for the given package, then a view of the market
     * link, then a store page for this app's own package. Each store call also passes the invite
     * code from StuffTurnManager. Any exception is printed and swallowed, so a bad link or a
     * missing handler leaves the click without effect.
     */
    private void openTarget(Activity activity, String packageName, String marketLink) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                ZensaDex.BridgeUtils.openStorePage(activity, packageName,
                        StuffTurnManager.getInstance().getInviteCode());
                return;
            }
            if (!TextUtils.isEmpty(marketLink)) {
                Uri marketUri = Uri.parse(marketLink);
                // The intent action comes from the same decoder used for the button labels, and
                // the parsed link is its data.
                Intent intent = new Intent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), marketUri);
                activity.startActivity(intent);
                return;
            }
            ZensaDex.BridgeUtils.openStorePage(activity,
                    util.DeviceInfo.getPackageName(lanteRel.AppCore.getContext()),
                    StuffTurnManager.getInstance().getInviteCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * errorMsg is replaced when it is null or empty, isExit makes the neutral button and cancel
     * call System.exit(0), and packageName and marketLink choose the openTarget destination.
     */
    public void show(String errorMsg, final boolean isExit, final String packageName, final String marketLink) {
        if (!PluginManager.getInstance().ready) {
            return;
        }

        if (cancelled) {
            return;
        }

        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        }

        final Activity activity = PluginManager.getInstance().getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (activity instanceof Activity) {
            // Both saved dialog references are checked, so a second request while either one is
            // visible is ignored rather than stacked.
            if (alertDialog != null && alertDialog.isShowing()) {
                return;
            }
            if (appAlertDialog != null && appAlertDialog.isShowing()) {
                return;
            }
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(errorMsg);
            builder.setPositiveButton(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openTarget(activity, packageName, marketLink);
                }
            });
            builder.setNeutralButton(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With isExit false, this button only dismisses the dialog and, unlike cancel,
                    // leaves cancelled unset.
                    if (isExit) {
                        System.exit(0);
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (isExit) {
                        System.exit(0);
                    } else {
                        // A back press or a touch outside the dialog marks the message as
                        // declined, which mutes later calls.
                        cancelled = true;
                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(errorMsg);
            builder.setPositiveButton(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openTarget(activity, packageName, marketLink);
                }
            });
            builder.setNeutralButton(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isExit) {
                        System.exit(0);
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (isExit) {
                        System.exit(0);
                    } else {
                        cancelled = true;
                    }
                }
            });
            // Kept in the field so the showing checks above can see this dialog on the next call.
            appAlertDialog = builder.create();
            appAlertDialog.show();
        }
    }
}
