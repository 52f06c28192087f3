/*
 * Builds a titleless, non-cancelable Dialog whose only content is a ProgressBar; the caller shows
 * and dismisses it.
 */
package sH9IgmK_mannga;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialogFactory {

    public static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        return dialog;
    }
}
