/*
 * Shows a company profile screen and lets the user replace the company avatar. The phone number
 * and avatar come from the LocationHelper store. Tapping the header asks for camera and storage
 * permission, then offers camera or gallery through PictureSelector, and both pickers report back
 * to onActivityResult under CHOOSE_REQUEST. The first picked image's compressed file goes to
 * OssUploader; on success, save sends the current name with the "/"-prefixed object path to
 * saveCompanyData, reloads the image and posts a REFRESH_COMPANY_INFO event. The phone row asks
 * the server for the company status first, while the password row opens its screen directly.
 */
package com.drametro.czcb.moudle.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.callback.PermissionCallback;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.oss.OssUploader;
import com.drametro.czcb.framework.oss.OssUploader2;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.actionsheet.ActionSheetCallback;
import com.drametro.czcb.widget.actionsheet.ActionSheetDialog;
import com.drametro.czcb.widget.title.TitleBarView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Company_Act extends BaseActivty {

    @BindView(R.id.personal_header)
    RelativeLayout personalHeader;
    @BindView(R.id.my_phone)
    TextView myPhone;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.layout_password)
    RelativeLayout layoutPassword;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    /**
     * Handler built with no Looper argument, so it runs on the thread that creates the activity.
     * Any message reloads the avatar URL held in LocationHelper, not the newly uploaded one;
     * save's success callback is what loads the new path.
     */
    private Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImageLoader.loadRoundImg(LocationHelper.getInstence(context).avatar(), profileImage);
        }
    };

    /**
     * Index order matters: showAction maps 0 to the camera and 1 to the gallery.
     */
    private String[] actionItems = {"拍照", "本地上传"};
    /**
     * Filled from the "mEntity" extra in setTitleBar and written by refreshCompanyData; it is null
     * when the intent lacks that extra.
     */
    CompanyDataEntity entity;
    /**
     * Set by showAction to 1 for the camera and 2 for the gallery.
     */
    private int pickSource = 1;

    /**
     * The entity travels as a Serializable extra under "mEntity", the key setTitleBar reads back.
     */
    public static void start(Context context, CompanyDataEntity entity) {
        Intent intent = new Intent(context, Company_Act.class);
        intent.putExtra("mEntity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("企业资料");
        entity = (CompanyDataEntity) getIntent().getSerializableExtra("mEntity");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        // The phone shown comes from the local store, not from the passed entity.
        myPhone.setText(LocationHelper.getInstence(context).phone());
    }

    @Override
    public void loadData() {
        ImageLoader.loadRoundImg(LocationHelper.getInstence(context).avatar(), profileImage);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_;
    }

    /**
     * All three rows arrive here through the debounced listeners set up in
     * Company_Act_ViewBinding.
     */
    @OnClick({R.id.personal_header, R.id.layout_phone, R.id.layout_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_header:
                // Both permissions must be granted before the action sheet opens; any denial only
                // shows a toast.
                BaseActivty.requestPresmision(new PermissionCallback() {
                    @Override
                    public void permissionSuccess() {
                        showAction();
                    }

                    @Override
                    public void permissionDenied(List<String> deniedList) {
                        showToast("权限被拒绝");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.layout_phone:
                // The status is fetched on every tap, and only status 1 opens the phone-change
                // screen. The error callback is empty, so a failed request leaves the tap with no
                // visible result.
                HttpServiceApi.getInstance().companyStatus()
                        .compose(bindToLifecycle())
                        .safeSubscribe(new MainObserver<company>() {
                            @Override
                            public void _onNext(company data) {
                                if (data.status == 1) {
                                    startActivity(new Intent(context, Modefy_Phone_Act.class));
                                } else {
                                    showToast("请先完成企业认证");
                                }
                            }

                            @Override
                            public void _onError(String error) {
                            }
                        });
                break;
            case R.id.layout_password:
                startActivity(new Intent(context, Modefy_PassWord_Act.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns a result code other than RESULT_OK and is ignored
        // here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Both pickers run in single-selection mode, so only the first entry is read;
                // compression is switched on in both, which is why the compressed path is taken.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                String compressPath = localMedia.get(0).getCompressPath();
                uploadImg(compressPath);
            }
        }
    }

    /**
     * Shows the loading indicator; a failed upload or save's answer dismisses it. The third
     * uploader argument "3" is passed as is.
     */
    public void uploadImg(final String path) {
        // The indicator stays up until onFailure or one of save's callbacks calls dismiss.
        showLoading("上传中...");
        new OssUploader(context, path, "3", new OssUploader2.OssUploadCallback() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result, String url) {
                showLog("success:" + result.getLocation().toString());
                try {
                    // The returned object key gets a leading slash, so a url of "a/b.jpg" is saved
                    // as "/a/b.jpg".
                    String avatarUrl = "/" + url;
                    // The stored company name is resent unchanged so that only the avatar path
                    // changes on the server.
                    save(avatarUrl, LocationHelper.getInstence(context).name());
                    avatarHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                }
            }


            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                dismiss();
                showToast(clientException.getMessage() + "，请重新选择");
            }
        });

    }

    /**
     * 企业信息保存
     */
    public void save(final String path, final String name) {
        // saveCompanyData takes (name, path), the reverse of this method's parameter order.
        HttpServiceApi.getInstance().saveCompanyData(name, path)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String data) {
                        // On success the loading indicator is dismissed and the new "/"-prefixed
                        // path is loaded straight into the avatar view.
                        showToast("修改成功");
                        dismiss();
                        ImageLoader.loadRoundImg(path, profileImage);
                        // Subscribers of the REFRESH_COMPANY_INFO tag receive the string "1".
                        EventBus.getDefault().post("1", "REFRESH_COMPANY_INFO");
                    }

                    @Override
                    public void _onError(String error) {
                        dismiss();
                        showToast(error);
                    }
                });
    }

    public void showAction() {
        // The index passed to onClick is the position in actionItems.
        ActionSheetDialog.show(context, actionItems, new ActionSheetCallback.ItemClickListener() {
            @Override
            public void onClick(int i) {
                switch (i) {
                    case 0:

                        pickSource = 1;
                        takePhoto();
                        break;
                    case 1:

                        pickSource = 2;
                        pickFromGallery();
                        break;
                }

            }
        });

    }

    /**
     * 拍照
     * 直接跳转到拍照界面，获取图片
     * 之后返回相关图片数据
     */
    private void takePhoto() {
        // Opens the camera directly. Cropping is off, so the aspect ratio and crop-frame options
        // have no effect. The result arrives under CHOOSE_REQUEST, the same code the gallery uses,
        // so onActivityResult treats both alike.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .withAspectRatio(375, 211)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .cropCompressQuality(90)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 本机相册获取
     */
    private void pickFromGallery() {
        // With minimum and maximum both 1, the gallery returns exactly one image, which
        // onActivityResult reads as the first list entry.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .withAspectRatio(375, 211)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .cropCompressQuality(90)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Runs on the main thread for events tagged REFRESH_COMPANY_INFO and copies the posted string
     * into entity.company.desc.
     */
    @Subscriber(tag = "REFRESH_COMPANY_INFO", mode = ThreadMode.MAIN)
    public void refreshCompanyData(String mData) {
        entity.company.desc = mData;
    }
}
