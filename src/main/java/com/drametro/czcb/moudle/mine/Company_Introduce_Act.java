/*
 * Lets the user edit a company profile, made up of a type, a text introduction and up to nine
 * pictures, and save it to the server. initDatas fills the text and the picture grid from the
 * CompanyDataEntity passed in by start, and loadData fetches the type options and preselects the
 * one matching the stored type. Pictures already on the server are kept as LocalMedia with mime
 * type 100, while new ones come from the camera or gallery. A save runs through onViewClicked and
 * judgeImg, then uploadImg once for each new picture, and ends in uploadData, which sends the
 * type, the text and a comma-joined picture list, broadcasts the updated entity and closes the
 * screen.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.GridImageAdapter;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.RetrofitClient;
import com.drametro.czcb.framework.oss.OssUploader;
import com.drametro.czcb.framework.oss.OssUploader2;
import com.drametro.czcb.framework.tools.FullyGridLayoutManager;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.widget.actionsheet.ActionSheetCallback;
import com.drametro.czcb.widget.actionsheet.ActionSheetDialog;
import com.drametro.czcb.widget.imgborwser.view.ImageBrowser;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 企业简介
 */

public class Company_Introduce_Act extends BaseActivty {


    @BindView(R.id.rv_choose_company_type)
    RecyclerView rv_choose_company_type;
    @BindView(R.id.rlayout_title)
    RelativeLayout rlayoutTitle;
    @BindView(R.id.et_qyjs)
    EditText etQyjs;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Pictures shown in the grid, both server ones (mime type 100) and newly picked local ones.
     * The field is replaced wholesale after gallery picks and deletions, so code must re-read it
     * rather than keep an old reference to the list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Server paths collected from upload callbacks. judgeImg resets it before a batch, and its
     * size reaching the size of localMediaToUpload is how the last callback knows the batch is
     * complete.
     */
    List<String> uploadedPaths = new ArrayList<>();//已上传的图片路径

    /**
     * The non-server pictures of the current save, fixed by judgeImg before any upload starts.
     */
    List<LocalMedia> localMediaToUpload; //可用的本地图片

    /**
     * Assigned the fetched options in loadData; the save flow reads the selection from
     * optionAdapter instead.
     */
    List<SelectOptionsEntity> optionList = new ArrayList<>();


    /**
     * Opens the screen with the entity to edit; initDatas reads it back under the same "mEntity"
     * key as a Serializable.
     */
    public static void start(Context context, CompanyDataEntity mEntity) {
        Intent intent = new Intent(context, Company_Introduce_Act.class);
        intent.putExtra("mEntity", mEntity);
        context.startActivity(intent);
    }

    /**
     * Grid callbacks: the add tile opens the camera/gallery sheet, and a delete re-syncs mediaList
     * with the adapter's list so later saves and previews skip the removed picture.
     */
    private GridImageAdapter.OnAddPicClickListener imageActionListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showAction();
        }

        @Override
        public void onDelete(int pos) {
            try {
                // After a delete the adapter holds the edited list, so its reference is copied
                // back; any exception is swallowed and leaves mediaList unchanged.
                mediaList = imageAdapter.getList();
            } catch (Exception e) {
            }
        }
    };

    public void showAction() {
        // Sheet position 0 is the first entry of actionItems (camera) and 1 the second (gallery).
        // selectMode records the choice so onActivityResult knows whether to append or replace.
        ActionSheetDialog.show(mActivity, actionItems, new ActionSheetCallback.ItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        selectMode = 1;
                        openCamera();
                        break;
                    case 1:
                        selectMode = 2;
                        openGallery();
                        break;
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company__introduce_;
    }

    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> optionAdapter;
    private String[] actionItems = {"拍照", "本地上传"};

    private GridImageAdapter imageAdapter;

    /**
     * 1 means camera and 2 means gallery; set in showAction before the picker opens, with camera
     * as the default.
     */
    private int selectMode = 1;


    /**
     * Single-image camera capture, compressed and not cropped; the result arrives in
     * onActivityResult under CHOOSE_REQUEST and is appended to mediaList.
     */
    private void openCamera() {
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .selectionMedia(mediaList)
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
     * Gallery pick of one to nine images, preselected with the current mediaList; the returned
     * selection replaces mediaList in onActivityResult.
     */
    private void openGallery() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .selectionMedia(mediaList)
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


    @Override
    public void loadData() {
        // Fetches the type options with the argument "3". The answer is matched against
        // companyData, so initDatas has to have run first.
        HttpServiceApi.getInstance().selectOptions("3")
                .compose(this.<List<SelectOptionsEntity>>bindToLifecycle())
                .safeSubscribe(new MainObserver<List<SelectOptionsEntity>>() {
                    @Override
                    public void _onNext(List<SelectOptionsEntity> selectOptionsEntities) {
                        // Marks the option whose id, as text, equals the stored workexp (id 4
                        // matches "4") and enables save, since a type is then already chosen. An
                        // empty stored type leaves every option unselected.
                        if (!TextUtils.isEmpty(companyData.company.workexp)) {
                            for (int i = 0; i < selectOptionsEntities.size(); i++) {
                                if (String.valueOf(selectOptionsEntities.get(i).id).equals(companyData.company.workexp)) {
                                    tvSave.setTextColor(Company_Introduce_Act.this.getResources().getColor(R.color.color_007fe0));
                                    tvSave.setClickable(true);
                                    selectOptionsEntities.get(i).isSelect = true;
                                }
                            }
                        }

                        optionList = selectOptionsEntities;
                        optionAdapter.setNewData(selectOptionsEntities);
                    }

                    @Override
                    public void _onError(String errorMsg) {

                    }
                });
    }

    /**
     * Previews every picture, starting at the tapped one. Server pictures get
     * RetrofitClient.ossUrl prefixed and local ones use their path as is; every entry uses the
     * tapped cell's ImageView as its view.
     */
    private GridImageAdapter.OnItemClickListener imageItemClickListener = new GridImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            //预览图片
            ImageBrowser imageBrowser = new ImageBrowser(mActivity);
            imageBrowser.setIndicatorStyle(ImageBrowser.INDICATOR_NUMBER);
            imageBrowser.setSaveTextMargin(0, 0, 0, 5000);
            for (int i = 0; i < mediaList.size(); i++) {
                if (mediaList.get(i).getMimeType() == 100) {
                    imageBrowser.addImageView(((ImageView) v.findViewById(R.id.fiv)), RetrofitClient.ossUrl + mediaList.get(i).getPath());
                } else {
                    imageBrowser.addImageView(((ImageView) v.findViewById(R.id.fiv)), mediaList.get(i).getPath());

                }
            }
            imageBrowser.startPreActivity(position);
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(mActivity, 100);
        // Three-column picture grid capped at nine pictures; nested scrolling is turned off so the
        // grid scrolls with the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, imageActionListener);
        imageAdapter.setList(mediaList);
        imageAdapter.setSelectMax(9);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(imageItemClickListener);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);

        // Save stays unclickable until an option is selected, either from the stored type in
        // loadData or by a tap.
        tvSave.setClickable(false);

        // Four-column grid of company types, each row built by bindOption.
        rv_choose_company_type.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_choose_company_type.setNestedScrollingEnabled(false);
        rv_choose_company_type.setFocusableInTouchMode(false);
        optionAdapter = new BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder>(R.layout.item_choose_text) {
            @Override
            protected void convert(BaseViewHolder helper, SelectOptionsEntity item) {
                bindOption(helper, item);
            }

            protected void bindOption(BaseViewHolder holder, final SelectOptionsEntity option) {
                holder.setText(R.id.tv_item_choose_text, option.text);
                holder.getView(R.id.tv_item_choose_text).setSelected(option.isSelect);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected option does nothing. Otherwise every option is
                        // cleared before this one is set, so a tap leaves exactly one selected,
                        // and save becomes enabled.
                        if (option.isSelect) {
                            return;
                        }
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).isSelect = false;
                        }

                        tvSave.setClickable(true);
                        tvSave.setTextColor(Company_Introduce_Act.this.getResources().getColor(R.color.color_007fe0));

                        option.isSelect = true;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rv_choose_company_type.setAdapter(optionAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves mediaList untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (selectMode == 1) {
                        mediaList.addAll(PictureSelector.obtainMultipleResult(data));
                    } else {
                        mediaList = PictureSelector.obtainMultipleResult(data);
                    }

                    // The adapter is given the list again because the gallery branch swaps in a
                    // new list object.
                    imageAdapter.setList(mediaList);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Entity passed in through start; uploadData writes the saved values back into it before
     * broadcasting.
     */
    CompanyDataEntity companyData;

    /**
     * Id of the chosen option as text, set when save is tapped.
     */
    String selectedType;
    /**
     * 保存时需要传
     */
    public String introduction;
    /**
     * Comma-joined picture paths sent on save; if it is empty, uploadData refuses to submit.
     */
    public String imageUrls;

    @Override
    public void initDatas() {
        companyData = (CompanyDataEntity) getIntent().getSerializableExtra("mEntity");
        etQyjs.setText(companyData.company.desc);
        // Server pictures arrive as one comma-separated string, so "a.jpg,b.jpg" gives two
        // entries. Each is tagged with mime type 100, so previews prefix the storage host and
        // judgeImg does not upload it again.
        if (!TextUtils.isEmpty(companyData.company.imgs)) {
            String[] arrays = companyData.company.imgs.split(",");
            for (int i = 0; i < arrays.length; i++) {
                mediaList.add(new LocalMedia(arrays[i], 0, false, 0, 0, 100));
            }
            imageAdapter.setList(mediaList);
            imageAdapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.iv_finish, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_save:
                // If more than one option were selected, the loop would keep the last one's id;
                // none selected stops the save with a toast.
                selectedType = "";
                for (int i = 0; i < optionAdapter.getData().size(); i++) {
                    if (optionAdapter.getData().get(i).isSelect)
                        selectedType = "" + optionAdapter.getData().get(i).id;
                }
                if (TextUtils.isEmpty(selectedType)) {//选择让企业的条件不存在，展示未选择状态
                    showToast("请选择企业类型");
                    return;
                }
                introduction = etQyjs.getText().toString().trim();

                judgeImg();
                break;
        }
    }


    /**
     * Decides whether pictures need uploading before uploadData runs. The loading indicator shown
     * first is closed by uploadData's failure paths, by an upload failure, or when the screen
     * finishes.
     */
    public void judgeImg() {
        showLoading("上传中...");
        // With no pictures at all, imageUrls is not set on this path, so uploadData's check on it
        // decides the outcome.
        if (mediaList.isEmpty()) {//没有选择任何图片
            uploadData();
            return;
        }

        // Reset so that onSuccess can append to an empty string.
        imageUrls = "";
        localMediaToUpload = new ArrayList<>();

        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getMimeType() != 100) { //本地图片
                localMediaToUpload.add(mediaList.get(i));
            }
        }
        // Every picture is already on the server, so their paths are joined as they stand and
        // submitted without any upload.
        if (localMediaToUpload.isEmpty()) {//图片是网络图片已存在，直接提交数据
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                list.add(mediaList.get(i).getPath());
            }
            imageUrls = setdata(list);
            uploadData();
            return;
        }
        // One upload starts per local picture, each using the compressed file; onSuccess counts
        // the results and submits once all have arrived.
        uploadedPaths = new ArrayList<>();
        for (int i = 0; i < localMediaToUpload.size(); i++) {
            uploadImg(localMediaToUpload.get(i).getCompressPath());//上传图片
        }
    }

    /**
     * 集合转换字符串
     */
    public static String setdata(List<String> list) {
        // Joins the entries with commas: ["a"] gives "a", while ["a","b"] builds "a,b," and then
        // drops the last character to give "a,b". An empty list gives "".
        String result = "";
        try {
            if (list.size() == 0) {
                return "";
            }

            String joined = "";
            for (String tag : list) {
                if (list.size() == 1) {
                    joined = joined + tag;
                    result = joined.substring(0, joined.length());
                } else if (list.size() > 1) {
                    joined = joined + tag + ",";
                    result = joined.substring(0, joined.length() - 1);
                }
            }
            return result;
        } catch (Exception e) {
        }
        return result;
    }


    public void uploadImg(String sourceImg) {
        // Starts one upload of a local file with type "2"; the callbacks run once per file.
        new OssUploader(mActivity, sourceImg, "2", new OssUploader2.OssUploadCallback() {
            @Override
            public void onSuccess(final ResumableUploadRequest request, final ResumableUploadResult result, final String serverUrl) {
                showMessage("success:" + result.getLocation().toString());
                try {
                    // Stores the returned server path with a leading slash, so "img/x.jpg" becomes
                    // "/img/x.jpg".
                    uploadedPaths.add("/" + serverUrl);
                } catch (Exception e) {
                }
                // Only the callback that brings the count up to the number of local pictures
                // builds the list. With two new pictures and one server picture, uploadedPaths
                // ["/a","/b"] gains "r", imageUrls becomes "/a,/b,r," and the trailing comma is
                // cut to give "/a,/b,r", so new uploads come before server pictures.
                if (uploadedPaths.size() == localMediaToUpload.size()) {//图片上传完成
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (mediaList.get(i).getMimeType() == 100) {
                            uploadedPaths.add(mediaList.get(i).getPath());
                        }
                    }
                    for (int i = 0; i < uploadedPaths.size(); i++) {
                        imageUrls += uploadedPaths.get(i) + ",";
                    }
                    imageUrls = imageUrls.substring(0, imageUrls.length() - 1); //去掉最后的逗号
                    uploadData();
                }
            }

            @Override
            public void onFailure(final ResumableUploadRequest request, final ClientException clientException, final ServiceException serviceException) {

                // A failed upload closes the loading indicator and shows the client error's
                // message.
                dismiss();
                showToast(clientException.getMessage() + "，请重新选择");
            }

            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

            }
        });

    }


    public void uploadData() {
        // Checks run in the order pictures, introduction, type; each failed check closes the
        // loading indicator and stops with its own toast.
        if (TextUtils.isEmpty(imageUrls)) {
            dismiss();
            showToast("需企业风采");
            return;
        }
        if (introduction.isEmpty()) {
            dismiss();
            showToast("需企业简介");
            return;
        }
        if (selectedType.isEmpty()) {
            dismiss();
            showToast("需企业类型");
            return;
        }
        // On success the entity is updated with the saved values and posted on EventBus under
        // "CHANGE_COMPANY_DATA", so listeners can refresh before this screen closes.
        HttpServiceApi.getInstance().saveCompanyDesc(selectedType, introduction, imageUrls)
                .compose(this.<String>bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        showToast("上传成功");
                        companyData.company.imgs = imageUrls;
                        companyData.company.workexp = selectedType;
                        companyData.company.desc = introduction;
                        EventBus.getDefault().post(companyData, "CHANGE_COMPANY_DATA");
                        finish();
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        dismiss();
                        showMessage(errorMsg);
                    }
                });


    }

}
