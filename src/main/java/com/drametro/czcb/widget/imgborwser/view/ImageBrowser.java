package com.drametro.czcb.widget.imgborwser.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the images of a grid and opens them full screen in {@link ImagePreviewActivity}.
 */
public class ImageBrowser {

    /** Indicator as dots, one per image. */
    public static final int INDICATOR_DOT = 1;
    /** Indicator as "2/5". */
    public static final int INDICATOR_NUMBER = 2;

    private final Activity activity;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final ArrayList<String> urls = new ArrayList<>();
    private int indicatorStyle = INDICATOR_NUMBER;
    private int[] saveTextMargin = {0, 0, 0, 0};

    public ImageBrowser(Activity activity) {
        this.activity = activity;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    /**
     * Margins of the 保存 text, which sits at the bottom right of the preview.
     */
    public void setSaveTextMargin(int left, int top, int right, int bottom) {
        saveTextMargin = new int[]{left, top, right, bottom};
    }

    /**
     * @param imageView the thumbnail the image is shown in; the preview grows out of it
     * @param url       a remote url or a local path
     */
    public void addImageView(ImageView imageView, String url) {
        imageViews.add(imageView);
        urls.add(url);
    }

    public void startPreActivity(int position) {
        if (urls.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, urls.size() - 1));
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS, urls);
        intent.putExtra(ImagePreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(ImagePreviewActivity.EXTRA_INDICATOR_STYLE, indicatorStyle);
        intent.putExtra(ImagePreviewActivity.EXTRA_SAVE_MARGIN, saveTextMargin);
        ImageView from = imageViews.get(position);
        if (from != null && from.getWidth() > 0) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0,
                    from.getWidth(), from.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
