/*
 * Lets the user pick one business-licence photo by camera or gallery, preview it, and upload its
 * compressed file; the upload reply yields a regcode that a second request then checks. The state
 * shared between steps is hasProof, selectedMedia and regCode. onActivityResult fills the first
 * two, the delete button clears them, and the next button uploads only while hasProof is true. The
 * required order is pick, then onActivityResult, then next, then uploadProof, then checkRegCode. A
 * reply of "1" from the check opens Modefy_Phone_Act.
 */
package com.drametro.czcb.moudle.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.basebean.BaseEntity;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.upload.HttpUploader;
import com.drametro.czcb.framework.http.upload.UploadCallback;
import com.drametro.czcb.moudle.bean.CompanyPicEntity;
import com.drametro.czcb.util.PhotoPickUtil;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.actionsheet.ActionSheetDialog;
import com.drametro.czcb.widget.actionsheet.ActionSheetCallback;
import com.drametro.czcb.widget.title.TitleBarView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 拍照上传营业执照
 */
public class UploadProofActivity extends BaseActivty {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.tv_to_next)
    TextView tvToNext;
    @BindView(R.id.fiv)
    ImageView fiv;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    /**
     * Labels for the action sheet; their order must match the positions handled in showAction, 0
     * for the camera and 1 for the gallery.
     */
    private String[] actionItems = {"拍照", "本地上传"};
    public static void start(Context context){
        context.startActivity(new Intent(context,UploadProofActivity.class));
    }

    /**
     * 手机相册
     */
    List<LocalMedia> selectedMedia =new ArrayList<LocalMedia>();

    /**
     * True only from a successful pick in onActivityResult until a delete click; it gates both the
     * upload on the next button and reopening the picker from the image.
     */
    private boolean hasProof = false;

    /**
     * Shows the two-item sheet; both choices hand selectedMedia to PhotoPickUtil, and the chosen
     * picture comes back later through onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void showAction() {
        ActionSheetDialog.show(context, actionItems, new ActionSheetCallback.ItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position){
                    case 0://拍照
                        PhotoPickUtil.openCamera(context,selectedMedia);
                        break;
                    case 1:
                        // PictureConfig.SINGLE mode, so the returned list is read only at index 0.
                        PhotoPickUtil.openGallery(1,PictureConfig.SINGLE,context,selectedMedia);
                        break;
                }
            }
        });
    }

    /**
     * Handles only an OK result for CHOOSE_REQUEST; a cancel or any other request code leaves the
     * preview, flag and button untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The returned list replaces the old one instead of being added to it, so only the
                // latest pick is kept.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                ImageLoader.loadNoUrlImg(selectedMedia.get(0).getPath(),fiv);
                hasProof = true;
                llDel.setVisibility(View.VISIBLE);
                tvToNext.setTextColor(Color.WHITE);
                tvToNext.setEnabled(true);

            }
        }
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("修改手机号");
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_upload_proof;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {

    }


    /**
     * One handler serves all three clickable views, dispatched on the view id.
     */
    @OnClick({R.id.tv_to_next,R.id.fiv,R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_next:
                if (hasProof){
                    // Uploads the compressed path, while the preview in onActivityResult shows the
                    // plain path.
                    uploadProof(selectedMedia.get(0).getCompressPath());
                }else {
                    showToast("请上传营业执照");
                }
                break;
            case R.id.fiv:
                // While a photo is held, tapping the image does nothing; the user has to delete it
                // first to pick again.
                if (!hasProof){
                    showAction();
                }
                break;
            // Undoes everything onActivityResult set: flag, delete control, button colour and
            // enabled state, preview image and selection list.
            case R.id.iv_del:
                hasProof = false;
                llDel.setVisibility(View.GONE);
                tvToNext.setTextColor(Color.parseColor("#666666"));
                tvToNext.setEnabled(false);
                fiv.setImageResource(R.drawable.icon_img_icon);
                selectedMedia.clear();
                break;
        }
    }




    /**
     * Written by the upload callback before checkRegCode reads it; set to "" whenever the reply
     * can't be used.
     */
    String regCode ;
   /**
    * Posts the file to "api/uploadBusiness" through HttpUploader. The callback parses the raw body
    * into BaseEntity<CompanyPicEntity> with Gson and, when ret is 0, stores data.regcode and
    * chains checkRegCode.
    */
   private void uploadProof(String file_path){
        showLoading("上传中...");
        File file = new File(file_path);
        HttpUploader.getInstance().upLoadFile("api/uploadBusiness", file, new UploadCallback<ResponseBody>() {
            @Override
            public void onUpLoadSuccess(ResponseBody responseBody) {
                dismiss();
                String result = null;
                try {
                    // the body can only be consumed once
                    result = responseBody.string();
                    log("" + result);
                    // The text is parsed once by JSONObject and its toString is handed to Gson; a
                    // malformed body throws here and lands in the catch below.
                    JSONObject jsonObject = new JSONObject(result);
                    Type type = new TypeToken<BaseEntity<CompanyPicEntity>>() {
                    }.getType();
                    BaseEntity<CompanyPicEntity> entity = new Gson().fromJson(jsonObject.toString(), type);
                    // Any ret other than 0 counts as failure and clears regCode.
                    if (entity.ret == 0) {
                        regCode = entity.data.regcode;
                        checkRegCode();
                    } else {
                        showToast("营业执照信息获取失败");
                        regCode = "";
                    }
                } catch (Exception e) {
                    log(e.getMessage());
                    showToast("营业执照信息获取失败");
                    regCode = "";
                }

                dismiss();
            }

            @Override
            public void onUpLoadFail(Throwable t) {
               showToast(t.getMessage());
               dismiss();
            }

            @Override
            public void onProgress(int currentLength) {
                log("进度   "+currentLength);
            }
        });
    }

    /**
     * Sends regCode for checking, tied to the screen's lifecycle. Only the exact reply "1" opens
     * Modefy_Phone_Act; any other reply shows a toast and the screen stays open.
     */
    public void checkRegCode(){
        HttpServiceApi.getInstance().checkCompanyCode(regCode).compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String result) {
                                if (result.equals("1")){
                                    startActivity(new Intent(context,Modefy_Phone_Act.class));
                                }else {
                                    showToast("请上传正确的营业执照");
                                }
                    }
                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                    }
                });
    }
}
