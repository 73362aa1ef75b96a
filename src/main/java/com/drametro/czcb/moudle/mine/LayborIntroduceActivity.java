/*
 * Lets the user edit a company's description and picture list, then saves both to the server.
 * start passes a CompanyDataEntity under "mEntity", and initDatas fills in the text and turns each
 * stored comma-separated image path into a LocalMedia tagged with mime type 100. The picker and
 * browser listeners, onActivityResult and judgeImg all read or change selectedMedia, which is the
 * one list the grid adapter shows. On Save, judgeImg starts an upload for each image not tagged
 * 100 and collects the returned paths in uploadedUrls, and uploadData is called once every pending
 * upload has answered. A successful save posts the entity under "REFRESH_COMPANY_INFO" and closes
 * the screen.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.GridImageAdapter;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.RetrofitClient;
import com.drametro.czcb.framework.http.upload.UploadCallback;
import com.drametro.czcb.framework.tools.FullyGridLayoutManager;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.widget.actionsheet.ActionSheetCallback;
import com.drametro.czcb.widget.actionsheet.ActionSheetDialog;
import com.drametro.czcb.widget.imgborwser.view.ImageBrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class LayborIntroduceActivity extends BaseActivty {
    /**
     * Read from the intent in initDatas and posted unchanged on EventBus after a successful save.
     */
    CompanyDataEntity companyEntity;
    @BindView(R.id.et_qyjs)
    EditText etQyjs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rlayout_title)
    RelativeLayout rlayoutTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.layout)
    LinearLayout layout;

    private GridImageAdapter imageAdapter;
    /**
     * Entries tagged 100 hold stored paths relative to RetrofitClient.ossUrl; other entries are
     * local picks whose compress path is what gets uploaded. onActivityResult may replace this
     * reference, so it is handed to the adapter again after each change.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter.OnAddPicClickListener addPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showAction();
        }

        @Override
        public void onDelete(int position) {

        }
    };
    /**
     * Index 0 opens the camera and index 1 the gallery, matching the switch in showAction.
     */
    private String[] sourceOptions = {"拍照", "本地上传"};
    // 1: camera, 2: gallery
    private int sourceType = 1;

    /**
     * The browser gets every image in the list, not only the tapped one, and then opens at the
     * tapped position.
     */
    private GridImageAdapter.OnItemClickListener itemClickListener = new GridImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            ImageBrowser imageBrowser = new ImageBrowser(mActivity);
            imageBrowser.setIndicatorStyle(ImageBrowser.INDICATOR_NUMBER);
            imageBrowser.setSaveTextMargin(0, 0, 0, 5000);
            // already uploaded images (mime type 100) are loaded from the remote base url
            for (int j = 0; j < selectedMedia.size(); j++) {
                // A tagged entry holds only a stored relative path, so the base url is put in
                // front; a local pick's path is used as it is.
                if (selectedMedia.get(j).getMimeType() == 100) {
                    imageBrowser.addImageView((ImageView) v.findViewById(R.id.fiv), RetrofitClient.ossUrl + selectedMedia.get(j).getPath());
                } else {
                    imageBrowser.addImageView((ImageView) v.findViewById(R.id.fiv), selectedMedia.get(j).getPath());
                }
            }
            imageBrowser.startPreActivity(position);
        }
    };


    /**
     * Callers must pass an entity that is Serializable, because initDatas reads it back with
     * getSerializableExtra under the same "mEntity" key.
     */
    public static void start(Context context, CompanyDataEntity entity) {
        Intent intent = new Intent(context, LayborIntroduceActivity.class);
        intent.putExtra("mEntity", entity);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {

        return R.layout.activity_laybor_introduce;
    }

    public void showAction() {
        // The sheet index picks the source and records it in sourceType before the picker opens,
        // so the result can be merged correctly later.
        ActionSheetDialog.show(mActivity, sourceOptions, new ActionSheetCallback.ItemClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0: {
                        sourceType = 1;
                        openCamera();
                    }
                    break;
                    case 1: {
                        sourceType = 2;
                        openGallery();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Takes a single photo with compression on and passes the current list as the earlier
     * selection; the result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void openCamera() {
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .selectionMedia(selectedMedia)// 上次选中的图片
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .withAspectRatio(375, 211)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(90)// 裁剪压缩质量
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Lets the user pick 1 to 9 compressed images. Because onActivityResult replaces selectedMedia
     * with this result, the list afterwards holds exactly what the picker returns, stored images
     * included only if the picker returns them.
     */
    private void openGallery() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .selectionMedia(selectedMedia)
                .glideOverride(160, 160)// int glide 加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .withAspectRatio(375, 211)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(mActivity, 100);
        // Three images per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(LayborIntroduceActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(LayborIntroduceActivity.this, addPicClickListener);
        // The adapter is given the list before it is attached, and setSelectMax caps how many
        // tiles it offers.
        imageAdapter.setList(selectedMedia);
        // Keep this in step with maxSelectNum(9) in openGallery.
        imageAdapter.setSelectMax(9);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setFocusableInTouchMode(false);
        // A TextWatcher also fires on setText, so if it is attached before initDatas fills in the
        // description, that call enables Save as well.
        etQyjs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit turns the Save text on; nothing turns it off again on this screen.
                tvSave.setEnabled(true);
                tvSave.setSelected(true);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled picker leaves the list as it
        // was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (sourceType == 1) {
                // The camera returns one photo, which is added to what is already shown, so two
                // stored images plus a new photo gives three entries.
                selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
            } else {
                // The gallery result becomes the whole list.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
            }
            // setList is called again because the gallery branch replaces the list reference the
            // adapter held.
            imageAdapter.setList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
            tvSave.setEnabled(true);
            tvSave.setSelected(true);
        }
    }

    /**
     * Trimmed description captured when Save is tapped and sent by uploadData.
     */
    public String companyDesc;

    @Override
    public void initDatas() {
        // initDatas relies on initView having created imageAdapter, and reads company.name,
        // company.desc and company.imgs from the entity.
        companyEntity = (CompanyDataEntity) getIntent().getSerializableExtra("mEntity");
        tvCompanyName.setText(companyEntity.company.name);
        etQyjs.setText(companyEntity.company.desc);
        if (!TextUtils.isEmpty(companyEntity.company.imgs)) {
            // "a.jpg,b.jpg" gives two entries, each with the stored path and mime type 100, so
            // judgeImg treats them as already uploaded.
            String[] pics = companyEntity.company.imgs.split(",");
            for (int j = 0; j < pics.length; j++) {
                selectedMedia.add(new LocalMedia(pics[j], 0L, false, 0, 0, 100));
            }
            imageAdapter.setList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * The new local images found by the latest judgeImg call; its size is the count each upload
     * callback checks against before saving.
     */
    List<LocalMedia> pendingImages;

    @OnClick({R.id.iv_finish, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_save:
                // The description is read at click time, so edits made while an upload is running
                // are not sent.
                companyDesc = etQyjs.getText().toString().trim();
                judgeImg();
                break;
        }
    }

    /**
     * Comma-joined list of stored image paths sent to the server as the company's images.
     */
    public String uploadedImgs;

    /**
     * There are three paths. With no images, it saves with uploadedImgs empty, which
     * clears the stored images. When every image is already stored, it saves the stored paths
     * still shown. Otherwise it uploads each new image and saves only after all of them have
     * returned.
     */
    public void judgeImg() {
        // Each path below ends in dismiss(), either from uploadData's callbacks or from a failed
        // upload.
        showLoading("上传中...");
        if (selectedMedia.isEmpty()) {
            uploadedImgs = "";
            uploadData();
        } else {
            uploadedImgs = "";
            pendingImages = new ArrayList<>();
            for (int j = 0; j < selectedMedia.size(); j++) {
                if (selectedMedia.get(j).getMimeType() != 100) {
                    pendingImages.add(selectedMedia.get(j));
                }
            }
            if (pendingImages.isEmpty()) {
                for (int j = 0; j < selectedMedia.size(); j++) {
                    uploadedImgs = uploadedImgs + selectedMedia.get(j).getPath() + ",";
                }
                // This branch has at least one entry, so there is always a trailing comma to cut:
                // paths a and b give "a,b," and then "a,b".
                uploadedImgs = uploadedImgs.substring(0, uploadedImgs.length() - 1);
                uploadData();
            } else {
                // Reset before any upload starts so the count compared in the callback begins at
                // zero.
                uploadedUrls = new ArrayList<>();
                for (int j = 0; j < pendingImages.size(); j++) {
                    // The compress path is used, which relies on compress(true) being set in both
                    // picker configurations.
                    uploadImg(pendingImages.get(j).getCompressPath());
                }
            }
        }
    }

    List<String> uploadedUrls = new ArrayList<>();

    /**
     * Posts the file to "api/upload" and takes the stored path from the "data" field of the JSON
     * reply.
     */
    public void uploadImg(String filePath) {
        RetrofitClient.getIns().upLoadFile("api/upload", new File(filePath),
                new UploadCallback<ResponseBody>() {
                    @Override
                    public void onUpLoadSuccess(ResponseBody result) {
                        try {
                            String json = result.string();
                            JSONObject object = new JSONObject(json);
                            String path = object.getString("data");
                            uploadedUrls.add(path);
                        } catch (Exception e) {
                            // An answer without a stored path is a failed upload: nothing is saved.
                            dismiss();
                            showToast("上传失败，请重新选择");
                        }
                        // once every new image is uploaded, append the already uploaded ones and save
                        if (uploadedUrls.size() == pendingImages.size()) {
                            for (int j = 0; j < selectedMedia.size(); j++) {
                                if (selectedMedia.get(j).getMimeType() == 100) {
                                    uploadedUrls.add(selectedMedia.get(j).getPath());
                                }
                            }
                            for (int j = 0; j < uploadedUrls.size(); j++) {
                                uploadedImgs = uploadedImgs + uploadedUrls.get(j) + ",";
                            }
                            // Drops the trailing comma left by the joining loop above.
                            uploadedImgs = uploadedImgs.substring(0, uploadedImgs.length() - 1);
                            uploadData();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onUpLoadFail(Throwable error) {
                        // Nothing is saved without every upload.
                        dismiss();
                        showToast("上传失败，请重新选择");
                    }
                });
    }

    public void uploadData() {
        // bindToLifecycle ties the request to the activity's lifecycle, so the callbacks below are
        // not delivered once the activity is gone.
        HttpServiceApi.getInstance().saveCompanyDesc("", companyDesc, uploadedImgs)
                .compose(this.<String>bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String result) {
                        dismiss();
                        showToast("保存成功");
                        // Subscribers tagged "REFRESH_COMPANY_INFO" get the entity that was passed
                        // in, not the edited values.
                        EventBus.getDefault().post(companyEntity, "REFRESH_COMPANY_INFO");
                        finish();
                    }

                    @Override
                    public void _onError(String message) {
                        // On error only the loading dialog closes; the screen stays open so the
                        // user can tap Save again.
                        dismiss();
                    }
                });
    }
}
