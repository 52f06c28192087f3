// Stand-in for androidx ConstraintLayout (served only as an AAR): the called members only; children are
// laid out as in a FrameLayout, their constraints are kept on the LayoutParams.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public int leftToLeft = -1;
        public int rightToRight = -1;
        public int rightToLeft = -1;
        public int topToTop = -1;
        public int topToBottom = -1;
        public int bottomToBottom = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
