// Stand-in for androidx.appcompat (served only as an AAR): AppCompatDialog as the platform Dialog.
package androidx.appcompat.app;

import android.content.Context;

public class AppCompatDialog extends android.app.Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
