/*
 * Opens PictureSelector on either the camera or the image gallery with fixed options: images only,
 * no crop, compression on and preview enabled. The caller's already chosen media are passed in so
 * they show as selected. Both paths deliver their result under the same request code, so
 * onActivityResult cannot tell camera from gallery by the code alone.
 */
package com.drametro.czcb.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 拍照 / 相册选图，结果以 PictureConfig.CHOOSE_REQUEST 回到 activity 的 onActivityResult
 */
public class PhotoPickUtil {

    public static void openCamera(Activity activity, List<LocalMedia> selectedMedia) {
        // Camera capture always uses single selection, whatever the caller needs.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * @param maxSelectNum  最多选几张
     * @param selectionMode PictureConfig.SINGLE 或 MULTIPLE
     */
    public static void openGallery(int maxSelectNum, int selectionMode, Activity activity, List<LocalMedia> selectedMedia) {
        // At least one image must be picked; the grid shows four per row and hides the camera tile
        // inside the gallery.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(selectionMode)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
