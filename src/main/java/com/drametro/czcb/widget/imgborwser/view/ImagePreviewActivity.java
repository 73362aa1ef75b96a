/*
 * Reads the urls, start position, indicator style and save-text margins from the intent that
 * ImageBrowser fills, and shows the urls in a ViewPager whose pages are plain ImageViews loaded
 * through ImageLoader. Each page is tagged with its position, so saveCurrent can find the page on
 * screen and redraw its drawable into a JPEG file. The indicator text is refreshed from
 * onPageSelected and once more at start.
 */
package com.drametro.czcb.widget.imgborwser.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Full-screen preview of the images an {@link ImageBrowser} collected: swipe between them, tap one
 * to close, 保存 writes the shown image to the app's pictures folder.
 */
public class ImagePreviewActivity extends Activity {

    /**
     * These keys are shared with ImageBrowser, which fills the extras, so both sides must use the
     * same names.
     */
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_INDICATOR_STYLE = "indicatorStyle";
    static final String EXTRA_SAVE_MARGIN = "saveMargin";

    private ViewPager viewPager;
    private TextView tvIndicator;
    private ArrayList<String> urls;
    private int indicatorStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_browser);
        // A missing list becomes an empty one, so getCount and showIndicator can use urls without
        // null checks.
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        indicatorStyle = getIntent().getIntExtra(EXTRA_INDICATOR_STYLE, ImageBrowser.INDICATOR_NUMBER);
        viewPager = findViewById(R.id.vp_image_browser);
        tvIndicator = findViewById(R.id.tv_image_browser_indicator);
        TextView tvSave = findViewById(R.id.tv_image_browser_save);

        // Only an array of four values is applied, in the left, top, right, bottom order
        // ImageBrowser packs. The cast requires the save text's parent in image_browser to be a
        // FrameLayout.
        int[] margin = getIntent().getIntArrayExtra(EXTRA_SAVE_MARGIN);
        if (margin != null && margin.length == 4) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvSave.getLayoutParams();
            lp.setMargins(margin[0], margin[1], margin[2], margin[3]);
            tvSave.setLayoutParams(lp);
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrent();
            }
        });

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The tag is the position as a boxed Integer; saveCurrent finds the page with
                // findViewWithTag(getCurrentItem()), which compares tags with equals.
                imageView.setTag(position);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.loadNormalImg(urls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A page the pager drops is removed here; if it is built again, instantiateItem
                // loads its image again.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // false skips the scroll animation. A start at page 0 raises no onPageSelected, so
        // showIndicator is also called directly.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // With one image or none, the indicator is hidden.
        if (urls.size() <= 1) {
            tvIndicator.setVisibility(View.GONE);
            return;
        }
        // Dot style fills the dot of the current page, so three images at position 1 give "○ ● ○".
        // Number style shows position + 1 over the count, giving "2/3" for the same case.
        if (indicatorStyle == ImageBrowser.INDICATOR_DOT) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                dots.append(i == position ? "●" : "○");
                if (i < urls.size() - 1) {
                    dots.append(' ');
                }
            }
            tvIndicator.setText(dots);
        } else {
            tvIndicator.setText((position + 1) + "/" + urls.size());
        }
    }

    private void saveCurrent() {
        View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
        Drawable drawable = page instanceof ImageView ? ((ImageView) page).getDrawable() : null;
        // A page whose image has not arrived has no drawable or no intrinsic size, and
        // createBitmap needs positive dimensions.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            ToastUtil.show("图片还未加载完成");
            return;
        }
        // The bitmap takes the drawable's intrinsic size rather than the view's size on screen.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // getExternalFilesDir returns null when external storage is unavailable, and the app's
        // internal files folder is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The millisecond timestamp in the name gives each save its own file.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            ToastUtil.show("图片已保存到" + file.getAbsolutePath());
        } catch (IOException e) {
            ToastUtil.show("保存失败");
        }
    }
}
