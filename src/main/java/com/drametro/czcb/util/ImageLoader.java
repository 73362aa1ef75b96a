/*
 * Loads images into ImageViews through xUtils3. Each public method picks an ImageOptions shape
 * (the widget's own scale, fit-centre, circle or rounded corners) and a placeholder. It then
 * passes through bind, which expands server paths against RetrofitClient.ossUrl. Local files go
 * through loadNoUrlImg without that expansion, and content uris skip xUtils for
 * ImageView.setImageURI. Radii are given in dp and converted with the view's display density.
 */
package com.drametro.czcb.util;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.http.RetrofitClient;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片加载（xUtils3）。
 * Server images come as paths relative to RetrofitClient.ossUrl ("/assets/upload/..."); full
 * "http" urls and local paths are loaded as they are. Worker heads: loader A shows the man
 * placeholder, loader B the woman placeholder.
 */
public class ImageLoader {

    /**
     * 普通图片（banner、身份证等），按控件自己的 scaleType 显示
     */
    public static void loadNormalImg(String url, ImageView imageView) {
        // Uses the view's current scaleType, so the layout's setting decides cropping; the same
        // colour fills the loading and failure states.
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(imageView.getScaleType())
                .setLoadingDrawableId(R.color.color_image_placeholder)
                .setFailureDrawableId(R.color.color_image_placeholder)
                .build();
        bind(imageView, url, options);
    }

    /**
     * 方形图片，完整显示不裁剪（二维码）
     */
    public static void loadRectImg(String url, ImageView imageView) {
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(R.color.color_image_placeholder)
                .setFailureDrawableId(R.color.color_image_placeholder)
                .build();
        bind(imageView, url, options);
    }

    /**
     * 圆形头像（公司）
     */
    public static void loadRoundImg(String url, ImageView imageView) {
        // Circular crop with a neutral colour placeholder; the worker variants differ only in
        // their placeholder drawable.
        bind(imageView, url, circleOptions(R.color.color_image_placeholder));
    }

    /**
     * 圆形员工头像，男
     */
    public static void loadRoundWorkerImgA(String url, ImageView imageView) {
        bind(imageView, url, circleOptions(R.mipmap.icon_man_default));
    }

    /**
     * 本地资源头像，直接显示
     */
    public static void loadRoundWorkerImgA(@DrawableRes int resId, ImageView imageView) {
        // Skips xUtils and any placeholder, setting the drawable directly.
        imageView.setImageResource(resId);
    }

    /**
     * 圆形员工头像，女
     */
    public static void loadRoundWorkerImgB(String url, ImageView imageView) {
        bind(imageView, url, circleOptions(R.mipmap.icon_women_default));
    }

    /**
     * 在职员工的圆形头像
     */
    public static void loadRoundNowWorkerImg(String url, ImageView imageView) {
        bind(imageView, url, circleOptions(R.color.color_image_placeholder));
    }

    /**
     * 公司图片，radius 为圆角 dp，0 为直角
     */
    public static void loadcompanyImg(String url, ImageView imageView, int radius) {
        // A radius of 0 makes dp2px return 0 (0 times density plus 0.5 truncates to 0), giving
        // square corners.
        ImageOptions options = new ImageOptions.Builder()
                .setCrop(true)
                .setRadius(dp2px(imageView, radius))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.color.color_image_placeholder)
                .setFailureDrawableId(R.color.color_image_placeholder)
                .build();
        bind(imageView, url, options);
    }

    /**
     * 方形圆角图片，radius 为 dp
     */
    public static void loadRectCircleRadImg(String url, ImageView imageView, int radius) {
        // setSquare asks xUtils for a square crop in addition to the rounded corners.
        ImageOptions options = new ImageOptions.Builder()
                .setCrop(true)
                .setSquare(true)
                .setRadius(dp2px(imageView, radius))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.color.color_image_placeholder)
                .setFailureDrawableId(R.color.color_image_placeholder)
                .build();
        bind(imageView, url, options);
    }

    /**
     * 圆角图片（banner），radius 为 dp
     */
    public static void loadCommonCircleRadImg(String url, ImageView imageView, int radius) {
        // Delegates wholly to loadcompanyImg, so both share cropping, radius handling and
        // placeholders.
        loadcompanyImg(url, imageView, radius);
    }

    /**
     * 本地图片（相册、拍照），路径原样加载
     */
    public static void loadNoUrlImg(String localPath, ImageView imageView) {
        // xUtils reads files and assets, not content:// uris handed back by the system picker
        if (localPath != null && localPath.startsWith("content:")) {
            imageView.setImageURI(Uri.parse(localPath));
            return;
        }
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(imageView.getScaleType())
                .setLoadingDrawableId(R.color.color_image_placeholder)
                .setFailureDrawableId(R.color.color_image_placeholder)
                .build();
        // Calls xUtils directly rather than bind, so the path is not prefixed with the server
        // host.
        x.image().bind(imageView, localPath, options);
    }

    /**
     * Shared by every round-avatar method; the placeholder is also scaled CENTER_CROP, so it fills
     * the circle the way the image does.
     */
    private static ImageOptions circleOptions(int placeholder) {
        return new ImageOptions.Builder()
                .setCrop(true)
                .setCircular(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(placeholder)
                .setFailureDrawableId(placeholder)
                .build();
    }

    private static void bind(ImageView imageView, String url, ImageOptions options) {
        // Every server image passes through here, so path expansion happens in one place.
        x.image().bind(imageView, fullUrl(url), options);
    }

    /**
     * "/assets/upload/a.jpg" becomes ossUrl + "/assets/upload/a.jpg"; an empty path stays empty so
     * that the failure image shows.
     */
    private static String fullUrl(String path) {
        // Both http and https urls match the "http" prefix and pass unchanged; null or empty is
        // returned as it is.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        String host = RetrofitClient.ossUrl;
        // Joins host and path with exactly one slash: host "h/" with "/a.jpg" gives "h/a.jpg", and
        // host "h" with "a.jpg" gives "h/a.jpg"; the mixed cases already have one slash and use
        // the plain concatenation below.
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }

    private static int dp2px(ImageView imageView, int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dp * imageView.getResources().getDisplayMetrics().density + 0.5f);
    }
}
