/*
 * Makes the window draw under the status bar, then either pads the layout back down
 * (setTranslucent) or shifts one chosen view down (the image-view variants). A reusable black
 * overlay on the decor gives the bar its dimness. On Lollipop and newer the bar colour is set
 * transparent with layout-fullscreen flags; on KitKat the translucent-status flag is used instead.
 * The overlay is found again by a fixed id and the offset view is marked with a tag, so repeated
 * calls change only the overlay's alpha and never push a view down twice. The light-mode method
 * stands apart and needs Marshmallow.
 */
package com.drametro.czcb.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drametro.czcb.R;

/**
 * 状态栏工具：透明/半透明状态栏，图片顶到状态栏下时给指定 view 让出状态栏高度。
 * Needs API 19 for a see-through status bar; older devices keep their own bar.
 */
public class StatusBarUtil {

    /**
     * 半透明状态栏，内容在状态栏下方
     *
     * @param alpha 状态栏黑色遮罩的透明度 0-255
     */
    public static void setTranslucent(Activity activity, int alpha) {
        // Below KitKat nothing is changed, so the system bar and the normal layout stay as they
        // are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentForWindow(activity);
        addTranslucentView(activity, alpha);
        // Must follow the window change: only once content is drawn behind the bar do the root
        // children need fitsSystemWindows to keep clear of it.
        setRootView(activity);
    }

    /**
     * 图片顶到状态栏下，状态栏为半透明黑色；needOffsetView 下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentForWindow(activity);
        addTranslucentView(activity, alpha);
        // Unlike setTranslucent, the root layout is not padded, so content stays under the bar and
        // only needOffsetView is moved below it.
        offsetView(activity, needOffsetView);
    }

    /**
     * 图片顶到状态栏下，状态栏全透明
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        // Alpha 0 leaves the overlay fully transparent; it is still added and can be darkened by a
        // later call with a higher alpha.
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    /**
     * 浅色状态栏：白底、深色图标（API 23 起）
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // Clears translucent status so that the window's own bar colour, white here, is the one
        // drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        // ORs the light-bar flag into the existing flags, leaving layout flags from other calls in
        // place, so the icons turn dark on the white bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        // Lollipop and newer can colour the bar transparent directly; KitKat has only the
        // translucent flag for this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            // Layout-fullscreen lets content extend under the bar; layout-stable keeps the
            // reported insets fixed when the bars change.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A black view of the status bar's height on top of the decor; reused on later calls so that
     * only its alpha changes (MineFragment calls this on every scroll step).
     */
    private static void addTranslucentView(Activity activity, int alpha) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Looked up by id first, so later calls reuse one overlay instead of stacking new views on
        // the decor.
        View statusBarView = decorView.findViewById(R.id.statusbarutil_translucent_view);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setId(R.id.statusbarutil_translucent_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            // FrameLayout params with TOP gravity pin the overlay to the top edge, one status bar
            // high.
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            decorView.addView(statusBarView);
        }
        statusBarView.setVisibility(View.VISIBLE);
        // Alpha outside 0 to 255 is clamped first: 300 becomes 255 and -10 becomes 0.
        statusBarView.setBackgroundColor(Color.argb(clamp(alpha), 0, 0, 0));
    }

    /**
     * Lets the layout itself keep clear of the status bar.
     */
    private static void setRootView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only direct ViewGroup children of the content frame are changed; a plain View at the
        // root is left alone.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    /**
     * Moves the view down by the status bar's height, once per view.
     */
    private static void offsetView(Activity activity, View needOffsetView) {
        // The tag set at the end makes a second call for the same view return here, so the status
        // bar height is added only once.
        if (needOffsetView == null || needOffsetView.getTag(R.id.statusbarutil_offset_tag) != null) {
            return;
        }
        ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
        // Margin params move the view itself; otherwise the top padding grows and the view's
        // content moves down inside it.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + getStatusBarHeight(activity),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            needOffsetView.setLayoutParams(layoutParams);
        } else {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
        needOffsetView.setTag(R.id.statusbarutil_offset_tag, true);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Reads the platform's status_bar_height dimen; if none is found, it falls back to 24 dp,
        // for example 72 px at density 3.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (24 * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
