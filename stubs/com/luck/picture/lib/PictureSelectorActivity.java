/*
 * Stand-in for PictureSelector 2.x (no registry serves the support-library version): the picker
 * screen. It has no UI of its own; it opens the system gallery (ACTION_GET_CONTENT, or ACTION_PICK)
 * or camera (ACTION_IMAGE_CAPTURE), copies what comes back into the app's cache dir and finishes
 * with the picked LocalMedia list under "extra_result_media".
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_SELECTION_MODE = "selection_mode";
    static final String EXTRA_MAX_SELECT = "max_select_num";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_SELECTION = "selection";
    private static final String STATE_CAPTURE = "capture_path";
    private static final int REQUEST_SYSTEM = 1;

    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAPTURE);
            captureFile = path == null ? null : new File(path);
            return;
        }
        boolean started = getIntent().getBooleanExtra(EXTRA_CAMERA, false) ? startCamera() : startGallery();
        if (!started) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE, captureFile.getPath());
        }
    }

    private boolean startCamera() {
        captureFile = newFile(".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = PictureSelector.shareableUri(this, captureFile);
        if ("content".equals(output.getScheme())) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Without the provider the camera returns only a thumbnail bitmap, saved on return.
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return false;
        } catch (SecurityException e) {
            // the app declares the camera permission and it has not been granted
            Toast.makeText(this, "请先允许使用相机", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean startGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple()) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_SYSTEM);
                return true;
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    private boolean isMultiple() {
        return getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                && getIntent().getIntExtra(EXTRA_MAX_SELECT, 9) > 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM) {
            return;
        }
        List<LocalMedia> picked = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            try {
                picked = getIntent().getBooleanExtra(EXTRA_CAMERA, false) ? readCapture(data) : readPicks(data);
            } catch (IOException e) {
                Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
                picked.clear();
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        // Earlier picks are kept at the front of every gallery result in multiple mode and count
        // toward the maximum. The library instead shows them checked in its own grid, where the
        // user can uncheck them.
        if (isMultiple() && !getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            @SuppressWarnings("unchecked")
            List<LocalMedia> earlier = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTION);
            if (earlier != null) {
                result.addAll(earlier);
            }
        }
        // The maximum is enforced only after the system picker returns: picks past it are dropped
        // with a toast. The library's grid refuses the extra selection while the user is still
        // picking.
        int max = isMultiple() ? getIntent().getIntExtra(EXTRA_MAX_SELECT, 9) : 1;
        for (LocalMedia media : picked) {
            if (result.size() == max) {
                Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            result.add(media);
        }
        Intent intent = new Intent();
        intent.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private List<LocalMedia> readCapture(Intent data) throws IOException {
        List<LocalMedia> picked = new ArrayList<>();
        if (captureFile == null || captureFile.length() == 0) {
            Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (thumbnail != null) {
                captureFile = newFile(".jpg");
                try (OutputStream out = new FileOutputStream(captureFile)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else if (data != null && data.getData() != null) {
                captureFile = copy(data.getData());
            }
        }
        if (captureFile != null && captureFile.length() > 0) {
            picked.add(toMedia(captureFile, "image/jpeg", 0));
        }
        return picked;
    }

    private List<LocalMedia> readPicks(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (Uri uri : uris) {
            String type = typeOf(uri);
            picked.add(toMedia(copy(uri), type == null ? "image/jpeg" : type, picked.size()));
        }
        return picked;
    }

    private LocalMedia toMedia(File file, String type, int position) {
        LocalMedia media = new LocalMedia(file.getPath(), 0, true, position, position + 1, PictureMimeType.ofImage());
        media.setPictureType(type);
        // The cache copy is what gets uploaded when compression was asked for.
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            // No compression runs here, so the compress path is the same uncompressed cache copy
            // as the path. The library writes a separate, smaller file when compression is on.
            media.setCompressPath(file.getPath());
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        media.setSize(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
        return media;
    }

    private File copy(Uri uri) throws IOException {
        String type = typeOf(uri);
        File file = newFile(type != null && type.endsWith("png") ? ".png" : ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private String typeOf(Uri uri) {
        try {
            return getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            // a provider that cannot tell; the file is taken as a JPEG
            return null;
        }
    }

    private File newFile(String suffix) {
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + suffix);
    }
}
