/*
 * Keeps one shared instance that places a full-screen view with a mipmap background image over a
 * parent container, then fades it out and removes it. show builds a new view on every call and
 * stores it in overlayView, and dismiss acts only on that stored view. Layout parameters are
 * picked from the parent's container type so the overlay fills it.
 */
package util;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

/**
 * 应用加载遮罩层
 * 用于显示全屏背景遮罩，覆盖在游戏内容之上
 */
public class LoadingOverlay {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static LoadingOverlay instance = new LoadingOverlay();
    /**
     * The view from the latest show; null until show runs and not cleared by dismiss.
     */
    private View overlayView;

    /**
     * 获取单例实例
     * @return LoadingOverlay 单例对象
     */
    public static LoadingOverlay getInstance() {
        return instance;
    }

    /**
     * 显示加载遮罩层
     * @param activity 当前Activity
     * @param parent 父容器视图组
     */
    public void show(Activity activity, ViewGroup parent) {
        // A second show before dismiss replaces this reference, so only the newest overlay can be
        // dismissed.
        overlayView = createLayout(activity);
        
        // 按父容器类型选择布局参数后添加
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = android.view.Gravity.CENTER;
            parent.addView(overlayView, params);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Inside a RelativeLayout the parent-filling view is also aligned to the parent's
            // bottom.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(overlayView, params);
        } else {
            // Other containers add the view without explicit parameters, so the parent's defaults
            // decide its size.
            parent.addView(overlayView);
        }
    }

    /**
     * 创建遮罩层布局
     * @param activity 当前Activity
     * @return View 遮罩层视图
     */
    private View createLayout(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        // These parameters apply only when the parent falls to the plain addView branch; the other
        // branches replace them with their own.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // 设置全屏背景图片
        layout.setBackgroundResource(R.mipmap.app_launcher_mask);

        return layout;
    }



    /**
     * 关闭并移除遮罩层
     */
    public void dismiss() {
        // Returns without animating when nothing was shown yet or the view is already detached.
        if (overlayView == null || overlayView.getParent() == null) {
            return;
        }
        
        // 透明度渐变淡出，结束后从父容器移除
        overlayView.animate()
            .alpha(0.0f)
            .setDuration(500)
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checks the parent again because the view may have been detached while the
                    // fade ran.
                    if (overlayView != null && overlayView.getParent() != null) {
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            }).start();
    }
}
