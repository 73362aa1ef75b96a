package com.drametro.czcb.widget.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.widget.title.TitleBarView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import standin.camera.FrameCamera;

/**
 * 扫一扫: shows the camera picture behind a viewfinder and decodes each new frame as a QR code.
 * The first code read is returned as RESULT_OK with its text under RESULT_STRING, and the screen
 * closes.
 */
public class CaptureActivity extends BaseActivty {

    public static final String RESULT_STRING = "result_string";
    /**
     * How often the camera is asked for a new frame, in ms.
     */
    private static final long FRAME_INTERVAL = 200;

    private ImageView ivPreview;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler handler = new Handler();
    /**
     * The frame decoded last; an unchanged frame is not decoded again.
     */
    private Bitmap triedFrame;

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            if (!scanFrame()) {
                handler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("扫一扫");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivPreview = findViewById(R.id.iv_preview);
        // The square takes two thirds of the screen width once the size is known.
        if (ZxingDisplayHelper.screenWidthPx > 0) {
            View frame = findViewById(R.id.fl_frame);
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.width = ZxingDisplayHelper.screenWidthPx * 2 / 3;
            params.height = params.width;
            frame.setLayoutParams(params);
        }
    }

    @Override
    public void initDatas() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scanTask);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(scanTask);
        super.onPause();
    }

    /**
     * Shows and decodes the camera's current frame.
     *
     * @return true once a code was read and the screen is closing
     */
    private boolean scanFrame() {
        Bitmap frame = FrameCamera.currentFrame();
        if (frame == triedFrame) {
            return false;
        }
        triedFrame = frame;
        ivPreview.setImageBitmap(frame);
        if (frame == null) {
            return false;
        }
        String text = decode(frame);
        if (text == null) {
            return false;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_STRING, text);
        setResult(RESULT_OK, data);
        finish();
        return true;
    }

    /**
     * The QR text in the picture, or null when none is found.
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return reader.decodeWithState(bitmap).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
