/*
 * Collects a company's certification details and submits them to the server. The location comes
 * from two places: a province/city popup filled from chooseArea, and a map marker that arrives as
 * a LatLng event. The background AMap fix only updates app-wide location state. A licence picture
 * taken or picked through PictureSelector is uploaded to OSS, and its stored path is then posted
 * for recognition; only a ret of 0 stores regCode, picPath and the thumbnail. Submission runs
 * after field checks and a confirmation dialog, then either opens MainActivity or posts a refresh
 * event and closes, depending on the "where" flag passed to start.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.MainActivity;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.GridImageAdapter;
import com.drametro.czcb.framework.oss.OssUploader;
import com.drametro.czcb.framework.oss.OssService;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.basebean.BaseEntity;
import com.drametro.czcb.framework.http.ActivityObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.upload.HttpUploader;
import com.drametro.czcb.framework.tools.FullyGridLayoutManager;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.CompanyPicEntity;
import com.drametro.czcb.moudle.pop.ChooseCompanyCityPop;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.widget.actionsheet.ActionSheetCallback;
import com.drametro.czcb.widget.actionsheet.ActionSheetDialog;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.view.RadiusRadioButton;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The activity is its own AMap location listener; the client is built and started in initView and
 * stops itself in onLocationChanged after the first successful fix.
 */
public class Company_Infomation_Act extends BaseActivty implements AMapLocationListener {

    /**
     * Marker coordinates in "longitude,latitude" order, written only by chooseCompanyLocation and
     * passed unchanged to applyCompany.
     */
    private String locationCoords;
    /**
     * Holds at most one licence thumbnail (setSelectMax(1)); its list is replaced only when
     * recognition returns ret 0.
     */
    GridImageAdapter picAdapter;
    /**
     * Province/city picker anchored to the title bar; its area data is loaded by getCityData on
     * the first tap of the location row.
     */
    ChooseCompanyCityPop cityPop;

    /**
     * The flag is stored under "where"; initDatas reads it back with a default of 1, and 1 makes
     * both leaving and a successful submit open MainActivity instead of just closing.
     */
    public static void start(Context context, int flag) {
        Intent starter = new Intent(context, Company_Infomation_Act.class);
        starter.putExtra("where", flag);
        context.startActivity(starter);
    }

    @BindView(R.id.layout_location)
    RelativeLayout layoutLocation;
    @BindView(R.id.rrlayout_title)
    RelativeLayout rrlayout_title;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_reg)
    TextView tvReg;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_getLocation)
    TextView tvGetLocation;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_choose_company_pic)
    RecyclerView rv_choose_company_pic;
    @BindView(R.id.rrb_company_straight)
    RadiusRadioButton rrbCompanyStraight;
    @BindView(R.id.rrb_labor_service_company)
    RadiusRadioButton rrbLaborServiceCompany;
    @BindView(R.id.rg_rec_type)
    RadioGroup rgRecType;

    // 定位标记
    private boolean locationMarked = false;
    //招聘类型   1 企业直招 2 劳务服务企业
    private String recType = "1";
    // 声明 AMapLocationClient 类对象
    public AMapLocationClient locationClient = null;
    // 声明 AMapLocationClientOption 对象
    public AMapLocationClientOption locationOption = null;
    /**
     * Order matters: showAction maps index 0 to the camera and index 1 to the gallery.
     */
    private String[] actionItems = {"拍照", "本地上传"};
    //营业执照解析参数
    String province = "";
    /**
     * Stays null until the popup reports a choice; submitCompany sends this field, not the label
     * text that onViewClicked validates.
     */
    String city;
    /**
     * regCode and picPath are filled together only on a ret 0 recognition and cleared together
     * when the thumbnail is deleted; a failed recognition clears regCode and leaves picPath as it
     * was.
     */
    String regCode = "";
    String picPath = "";
    /**
     * Snapshots of the form inputs, refreshed at the start of every onViewClicked call, so
     * submitCompany sends the values that just passed the checks.
     */
    String detailAddress;
    String companyName;
    String personName;
    String phone;
    /**
     * Media behind the thumbnail, read by the preview click handler; it is replaced only on a
     * successful recognition.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    //来源，1 时完成后进入主页
    private int source;

    /**
     * super is not called, so Back alone never closes the screen. Only the dialog's negative
     * button leaves: source 1 goes to MainActivity, any other source finishes. Any other button
     * keeps the form open.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog.show(mContext, "您还未完成企业认证\n是否需要继续完成", "离开", "继续认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (source == 1) MainActivity.start(mContext);
                    else finish();
                }
            }
        });
    }

    /**
     * Both choices end in onActivityResult with CHOOSE_REQUEST, which starts licence recognition.
     */
    public void showAction() {

        ActionSheetDialog.show(mContext, actionItems, new ActionSheetCallback.ItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;
                }
            }
        });
    }

    /**
     * Captures a single photo with compression on; compression stays on because uploadLicense
     * uploads the file at getCompressPath.
     */
    private void openCamera() {
        PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .withAspectRatio(375, 211)// 裁剪比例
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .cropCompressQuality(50)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 打开图库
     */
    private void openGallery() {
        // Single-selection mode returns one image despite maxSelectNum(9); the result takes the
        // same onActivityResult path as a camera photo.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .withAspectRatio(375, 211)// 裁剪比例
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .cropCompressQuality(50)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Requests a high-accuracy fix every 2000 ms at once; onLocationChanged stops the client
        // after the first success and restarts it after each failure.
        locationClient = new AMapLocationClient(this);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

        // The popup's listener, set further down, is the only writer of province and city.
        cityPop = new ChooseCompanyCityPop(rrlayout_title, mContext);

        StatusBarUtil.setTranslucent(mContext, 100);

        //营业照片
        rv_choose_company_pic.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
        // Adding opens the camera/gallery sheet; deleting clears regCode and picPath, so a later
        // submit sends them empty.
        picAdapter = new GridImageAdapter(mContext, new GridImageAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showAction();
            }

            @Override
            public void onDelete(int position) {
                regCode = "";
                picPath = "";
            }
        });
        picAdapter.setSelectMax(1);
        rv_choose_company_pic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //媒体预览
                LocalMedia media = selectedMedia.get(position);
                // pictureToVideo yields 1, 2 or 3, previewed as image, video or audio
                // respectively; any other value opens nothing.
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case 1:
                        //预览图片
                        PictureSelector.create(mContext).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        //预览视频
                        PictureSelector.create(mContext).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        //预览音频
                        PictureSelector.create(mContext).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        cityPop.setGetChooseCityName(new ChooseCompanyCityPop.ChooseCompanyNameListener() {
            @Override
            public void getChooseName(String provice, String city) {
                // Stores the choice for submission and shows it joined; for example 江苏省 and 常州市
                // give the label 江苏省常州市, which onViewClicked checks for emptiness.
                Company_Infomation_Act.this.province = provice;
                Company_Infomation_Act.this.city = city;
                tvLocation.setText(provice + city);
            }
        });

    }

    @Override
    public void initDatas() {
        // A missing extra defaults to 1, the case that routes leaving and completion to
        // MainActivity.
        source = getIntent().getIntExtra("where", 1);

        // Keeps recType in step with the radio group; only these two button ids change it.
        rgRecType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rrb_company_straight:
                        recType = "1";
                        break;
                    case R.id.rrb_labor_service_company:
                        recType = "2";
                        break;
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Prefills only the phone box from the company record, and the subscription ends with the
        // activity's lifecycle. Errors are ignored, which leaves the box for manual entry.
        HttpServiceApi.getInstance().companyInfo().compose(bindToLifecycle()).safeSubscribe(new MainObserver<CompanyDataEntity>() {
            @Override
            public void _onNext(CompanyDataEntity entity) {
                etPhone.setText(entity.mobile);
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }


    public void getCityData() {
        // Loads the area data into the popup with an empty second argument, then shows it with the
        // current province. On failure it only logs, so the popup does not open.
        HttpServiceApi.getInstance().chooseArea().compose(bindToLifecycle()).safeSubscribe(new MainObserver<Object>() {
            @Override
            public void _onNext(Object data) {
                cityPop.setData(data, "");
                cityPop.display(province);
            }

            @Override
            public void _onError(String msg) {
                log(msg);

            }
        });
    }

    /**
     * Every handled click first re-reads all inputs, including the back button's click, before
     * branching on the view id.
     */
    @OnClick({R.id.layout_location, R.id.tv_reg, R.id.tv_getLocation, R.id.img_back})
    public void onViewClicked(View view) {
        // This local shadows the city field: it holds the label text (province plus city) and is
        // used only for the checks and the map search keyword.
        String city = tvLocation.getText().toString().trim();
        detailAddress = etAddress.getText().toString().trim();
        companyName = etCompanyName.getText().toString().trim();
        personName = etPersonName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_location:
                // Area data is fetched once; later taps reopen the popup without a request.
                if (cityPop.isInitdata())
                    cityPop.display(province);
                else getCityData();
                break;
            case R.id.tv_reg:
                // The checks run in a fixed order and stop at the first failure, so only one toast
                // shows; neither the licence nor the phone is checked here.
                if (TextUtils.isEmpty(city)) {
                    showToast("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    showToast("请填写地址");
                    return;
                }
                // locationMarked is set only by the marker event and is never reset.
                if (!locationMarked) {
                    showToast("请选择地图标记");
                    return;
                }
                if (TextUtils.isEmpty(companyName)) {
                    showToast("请填写公司名称");
                    return;
                }
                if (TextUtils.isEmpty(personName)) {
                    showToast("请填写联系人");
                    return;
                }
                // Touching outside cannot dismiss the dialog, and only the positive button
                // submits.
                ConfirmDialog.show(mContext, "温馨提示", "上传营业执照后，平台将对您开放全部功能权限，您的营业执照信息将用于招聘服务、务工宝服务等业务，请确认您的营业执照真实合法（注：如您非营业执照法人，请确认授权后上传营业执照）。",
                        "取消", "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    submitCompany();
                                }
                            }
                        }).setCanceledOnTouchOutside(false);
                break;
            case R.id.tv_getLocation:
                if (TextUtils.isEmpty(city)) {
                    showToast("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    showToast("请输入详细地址");
                    return;
                }
                Intent intent = new Intent(this, My_Map_View_Act.class);
                // The search keyword is the label plus the address, for example 江苏省常州市 followed by
                // 人民路1号. onActivityResult ignores request 171, so the marker is taken only through
                // chooseCompanyLocation.
                intent.putExtra("keyWords", city + detailAddress);
                startActivityForResult(intent, 171);
                break;
        }
    }

    private void submitCompany() {
        // regCode and picPath stay empty until a licence is recognised with ret 0. locationCoords
        // stays null until a map marker arrives.
        HttpServiceApi.getInstance().applyCompany(companyName, personName, picPath, regCode, province, city, detailAddress, locationCoords, recType).compose(bindToLifecycle()).safeSubscribe(new MainObserver<String>() {
            // Success routes by source: 1 opens MainActivity, any other value posts "1" under
            // REFRESH_COMPANY_INFO and closes. An error only shows a toast and keeps the form.
            @Override
            public void _onNext(String data) {
                showToast("企业认证资料上传成功");
                if (source == 1) MainActivity.start(mContext);
                else {
                    //通知企业信息界面刷新
                    EventBus.getDefault().post("1", "REFRESH_COMPANY_INFO");
                    finish();
                }
            }

            @Override
            public void _onError(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company__infomation_;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can return no Intent; returning here avoids reading extras from null.
        if (data == null) {
            return;
        }
        List<LocalMedia> mResults = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
        // Only an OK result for CHOOSE_REQUEST starts recognition; every other request code,
        // including 171, is dropped.
        if (resultCode == RESULT_OK) {
            // 图片、视频选择回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    recognizeLicense(selectList);
                    break;
            }
        }
    }

    /**
     * Needs a non-empty list and uploads only the first item's compressed file. Two steps run in
     * sequence: the OSS upload, then a POST of the stored path plus the token to
     * api/uploadBusiness. Every failure branch dismisses the loading dialog and asks for a new
     * pick.
     */
    private void uploadLicense(final List<LocalMedia> mediaList) {
        String fileName = new File(mediaList.get(0).getCompressPath()).getName();
        final HashMap map = new HashMap();
        map.put("token", LocationHelper.getInstence(mContext).token());
        new OssUploader(mContext, mediaList.get(0).getCompressPath(), "4", new OssService.OssUploadCallback() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result, final String filePath) {
                log("success:" + result.getLocation().toString());
                // The path gets a leading slash, for example a stored key a/b.jpg is sent as
                // /a/b.jpg.
                map.put("path", "/" + filePath);
                HttpUploader.getInstance().upLoadFileWithParms("api/uploadBusiness", map, new ActivityObserver<ResponseBody>() {
                    @Override
                    public void _onNext(ResponseBody responsebody) {
                        dismiss();
                        try {
                            JSONObject resp = new JSONObject(responsebody.string());
                            log(resp.toString());
                            // getInt throws if ret is missing, and the catch below turns that into
                            // the failure toast.
                            int ret = resp.getInt("ret");
                            // A ret of -1 is reported straight from the raw JSON, before any Gson
                            // parsing.
                            if (ret == -1) {
                                showToast(resp.getString("msg") + "，请重新选择");
                                return;
                            }
                            Type type = new TypeToken<BaseEntity<CompanyPicEntity>>() {
                            }.getType();
                            BaseEntity<CompanyPicEntity> baseEntity = new Gson().fromJson(resp.toString(), type);
                            // Only ret 0 commits the picture: the thumbnail list, regCode and
                            // picPath change together.
                            if (baseEntity.ret == 0) {
                                showToast("营业执照信息获取成功");
                                selectedMedia = mediaList;
                                picAdapter.setList(selectedMedia);
                                picAdapter.notifyDataSetChanged();
                                regCode = baseEntity.data.regcode;
                                picPath = baseEntity.data.path;
                            } else {
                                showToast(resp.getString("msg") + "，请重新选择");
                                regCode = "";
                            }

                        } catch (Exception e) {
                            // JSON errors and a missing data object end here; the thumbnail and
                            // picPath keep their earlier values.
                            log(e.getMessage());
                            showToast("营业执照信息获取失败,请重新选择");
                            regCode = "";
                        }

                        dismiss();
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                        dismiss();
                    }
                });

            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dismiss();
                showToast(clientExcepion.getMessage() + "，请重新选择");
            }

            // Progress is not shown; the loading dialog is the only feedback until a callback
            // dismisses it.
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

            }
        });
    }


    /**
     * 选择公司地址
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHOOSE_MAP_COMPANY_LOCATION")
    public void chooseCompanyLocation(LatLng chooseLocation) {
        // Longitude comes first, for example LatLng(31.78, 119.95) gives "119.95,31.78", the same
        // order onLocationChanged uses for LocationHelper.
        locationCoords = chooseLocation.longitude + "," + chooseLocation.latitude;
        log(">>>>   " + locationCoords);
        tvGetLocation.setText("已选择地图标记");
        // Setting the flag lets the submit checks pass; the label change is only feedback.
        locationMarked = true;
    }

    /**
     * 识别营业执照
     */
    private void recognizeLicense(final List<LocalMedia> mediaList) {
        // The loading dialog opened here is dismissed in the upload's callbacks.
        showLoading("正在识别您的营业执照");
        uploadLicense(mediaList);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // 定位回调监听，在这个方法中获取定位结果
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // On a good fix, the city, province and LatLng go into CustomAppication's token,
            // deviceId and location statics and into LocationHelper. Updates then stop so only one
            // fix is written. A null result or a non-zero error code restarts the client and waits
            // for the next callback.
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            CustomAppication.token = amapLocation.getCity();
            CustomAppication.deviceId = amapLocation.getProvince();
            CustomAppication.location = latLng;

            LocationHelper.getInstence(this).setLongLat(amapLocation.getLongitude() + "," + amapLocation.getLatitude());
            LocationHelper.getInstence(this).setCity(amapLocation.getCity());
            locationClient.stopLocation();
        } else {
            // 如果定位失败就重新定位
            locationClient.startLocation();
        }
    }
}
