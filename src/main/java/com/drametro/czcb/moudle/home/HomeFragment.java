/*
 * Shows the home map: it centers on the company's factory coordinate or on the device position,
 * and plots nearby workers as markers that open a worker detail screen. Device fixes, finished
 * camera moves, city picks and address searches all set longLat, which goes with an entry of
 * scaleSteps to the presenter's nearByHomeTown request. The view method nearByHomeTown(List) then
 * clears the map and redraws the worker markers and the factory marker. In initData, two requests
 * fill the certification banner and the factory marker, and the companyInfo reply is what first
 * starts location. The map, locationClient, zoomLevel and longLat are state shared by these
 * callbacks, and locationClient must have been built by activate before any startLocation call.
 */
package com.drametro.czcb.moudle.home;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.presenter.BasePresenter;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.NearByHomeTownEntity;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.home.presenter.HomePresenter;
import com.drametro.czcb.moudle.home.view.HomeView;
import com.drametro.czcb.moudle.home.search.SearchAddressActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.pop.ChooseCityPop;
import com.drametro.czcb.moudle.pop.GetTicketPop;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the map's location source, the location client's listener, the POI search listener and
 * the HomeView, so every map, location and search callback arrives on this one object.
 */
public class HomeFragment extends BaseMvpFragment implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, HomeView {


    @BindView(R.id.fflayout_map)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_start_search)
    TextView tvStartSearch;
    @BindView(R.id.iv_map_add)
    ImageView ivMapAdd;
    @BindView(R.id.iv_map_low)
    ImageView ivMapLow;
    /**
     * Container for the certification banner. It is hidden once the certified message has been
     * shown, or when the image inside it is tapped.
     */
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.img_get_cerfig)
    ImageView ivGetCerfig;
    @BindView(R.id.iv_home_location)
    ImageView ivHomeLocation;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Banner text set from the companyStatus reply. For status -1 and 2 it also opens the
     * certification screen when tapped.
     */
    @BindView(R.id.tv_company_status)
    TextView tv_company_status;
    /**
     * Anchor view given to both popups built in initViews.
     */
    @BindView(R.id.view_line)
    View viewLine;
    private UiSettings uiSettings;

    /**
     * 高德地图对象
     */
    AMap aMap;
    /**
     * 定位对象
     */
    AMapLocationClient locationClient;
    /**
     * 定位参数
     */
    AMapLocationClientOption locationOption;
    /**
     * 定位监听对象
     */
    LocationSource.OnLocationChangedListener locationListener;
    /**
     * Marker for the company's factory. Every clear-and-redraw replaces it with a new marker at
     * factoryLatLng.
     */
    Marker factoryMarker;
    private PoiSearch poiSearch;
    private PoiResult poiResult; // poi返回的结果
    GetTicketPop ticketPop;
    /**
     * Worker list from the latest nearby reply. Marker titles are indexes into this list, so it
     * must stay the list the markers were drawn from.
     */
    List<NearByHomeTownEntity> nearByTowns; // 附近的人
    /**
     * Set only from the company coordinate in the companyInfo response. Until then, redraws add
     * no factory marker.
     */
    private LatLng factoryLatLng;  // 当前厂的
    /**
     * Written only by onLocationChanged, from a fix or from the fallback coordinates.
     */
    private double longitude;
    private double latitude;
    /**
     * Most recent search query. onPoiSearched drops replies that belong to any other query.
     */
    private PoiSearch.Query poiQuery;
    /**
     * Seeded from CustomAppication.token on resume, replaced by the located city, and passed to
     * the city popup as the current city.
     */
    private String city = "";
    @Override
    protected BasePresenter createPresenter() {
        // Goes through getHomePresenter, so createPresenter and the click handler share one lazily
        // created instance.
        return getHomePresenter();
    }

    public static HomeFragment newInstance() {
        // The arguments bundle is left empty; the fragment reads no parameters.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 默认的相机视图模型
     */
    static final CameraPosition defaultCamera = new CameraPosition.Builder()
            .target(new LatLng(31.238068, 121.501654)).zoom(18f).bearing(0)
            .tilt(30f).build();
    /**
     * Current map zoom. The zoom buttons keep it between 3 and 20, and finished camera moves
     * overwrite it. It also indexes scaleSteps as zoomLevel - 3, so the starting 16 selects entry
     * 13.
     */
    private float zoomLevel = 16f;
    /**
     * Map center sent with each nearby request, written as longitude then latitude joined by a
     * comma, such as "121.5,31.2".
     */
    String longLat = "";
    ChooseCityPop cityPop;

    /**
     * Eighteen entries indexed by zoomLevel - 3, one for each whole zoom from 3 (index 0) to 20
     * (index 17). Every entry is the string "0.5".
     */
    private List<String> scaleSteps = new ArrayList<>();

    /**
     * Fills the list only while it is empty, so a repeated initData does not append a second set
     * and shift nothing.
     */
    private void initScaleSteps(){
        if(scaleSteps.isEmpty()){
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
            scaleSteps.add("0.5");
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        AMapOptions options = new AMapOptions();
        options.zoomGesturesEnabled(true);
        options.scrollGesturesEnabled(true);
        options.tiltGesturesEnabled(true);
        options.camera(defaultCamera);
        // The popup reports the picked city through this listener. The label shows the name, and a
        // POI search for that name, limited to the city code, moves the map.
        cityPop = new ChooseCityPop(viewLine, activity);
        cityPop.setGetChooseCityName(new ChooseCityPop.ChooseCityNameListener() {
            @Override
            public void getChooseName(String code, String cityName) {
                tvAddress.setText(cityName);
                searchPoiInCity(cityName, code);
            }
        });

        // MapView needs onCreate forwarded with the saved state. The other lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        ticketPop = new GetTicketPop(viewLine, activity);
    }

    @Override
    public void onDestroy() {
        // The map view exists only once the fragment's view was created.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the label from the city that onLocationChanged stored in
        // CustomAppication.token.
        city = CustomAppication.token;
        tvAddress.setText(city);
        mMapView.onResume();
        StatusBarUtil.setTranslucentForImageView(activity, 112, title);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the map view save its own state into the same bundle before the fragment's state is
        // saved.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Keeps the map object already fetched if initData runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // The location dot refreshes every 2 × 60 × 1000 = 120000 ms.
        myLocationStyle.interval(2 * 60 * 1000);
        // Must run before any nearby request, because each request reads scaleSteps by index.
        initScaleSteps();
        // Applies the starting zoomLevel of 16.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.home_icon_people));// 设置小蓝点的图标
        myLocationStyle.myLocationType(5);//定位模式
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Disabling the layer, setting this fragment as the source and enabling it again lets the
        // map call activate, where locationClient is created. Later startLocation calls depend on
        // that client.
        aMap.setMyLocationEnabled(false);//返回值	boolean 地图的定位图层显示状态。true表示启用，false表示禁用
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);//true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Zoom is left to gestures and to the iv_map_add and iv_map_low buttons. Both paths keep
        // zoomLevel in step with the camera.
        uiSettings = aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);// 不允许倾斜手势
        uiSettings.setRotateGesturesEnabled(false); // 不允许旋转手势
        uiSettings.setZoomControlsEnabled(false);// 不显示加减号
        uiSettings.setLogoPosition(2);
        // Request for the certification banner. A status other than the four handled values leaves
        // the layout's default banner text in place.
        HttpServiceApi.getInstance().companyStatus()
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<company>() {
                    @Override
                    public void _onNext(company companyInfo) {
                        // For status 1, the success message appears only while LocationHelper's
                        // show flag is set. The flag is cleared at once, so later loads hide the
                        // banner instead.
                        if (companyInfo.status == 1) {
                            // 已认证成功
                            if (LocationHelper.getInstence(activity).IsNeedShow()) {
                                tv_company_status.setText("您的企业已完成认证，快去联系工人吧～");
                                LocationHelper.getInstence(activity).setIsNeedShow(false);
                                ivGetCerfig.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LocationHelper.getInstence(activity).setIsNeedShow(false);
                                        layout.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                        } else if (companyInfo.status == 0) {
                            // 待审核
                            tv_company_status.setText("您的企业正在审核中，请耐心等待…");
                        } else if (companyInfo.status == -1) {
                            // 未认证
                            tv_company_status.setText("您还未进行企业认证，请前去企业认证");
                            // Opens certification with the status, the number 2 and the server's
                            // reason. Status 2 uses the same call.
                            tv_company_status.setOnClickListener(view -> Company_Certification_Act.start(activity, companyInfo.status, 2, companyInfo.reason));
                        } else if (companyInfo.status == 2) {
                            // 认证失败-再次认证
                            tv_company_status.setText("很抱歉，您的企业认证未通过审核");
                            tv_company_status.setOnClickListener(view -> Company_Certification_Act.start(activity, companyInfo.status, 2, companyInfo.reason));
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // On failure only the loading indicator is dismissed, and the banner is
                        // left untouched.
                        dismiss();
                    }
                });

        // Marker titles hold worker indexes as strings. A click looks up that worker, opens
        // WorkerInfoActivity, and redraws every marker with the clicked index highlighted.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 厂的标记没有标题
                if (marker.getTitle() != null && !marker.getTitle().equals("我的位置")) {
                    String uuid_ = nearByTowns.get(Integer.parseInt(marker.getTitle())).id;
                    NearByHomeTownEntity data = nearByTowns.get(Integer.parseInt(marker.getTitle()));
                    WorkerInfoActivity.start(activity, data);
                    // clear() removes every marker, the factory one included, so the full set is
                    // rebuilt from nearByTowns.
                    aMap.clear();
                    for (int i = 0; i < nearByTowns.size(); i++) {
                        // Coordinates arrive as "longitude,latitude". For "121.5,31.2", strings[1]
                        // = 31.2 becomes the latitude and strings[0] = 121.5 the longitude.
                        String[] strings = nearByTowns.get(i).coordinate.split(",");
                        LatLng latLng = new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0]));
                        //定义Maker坐标点
                        MarkerOptions markerOption = new MarkerOptions();
                        // 实例化坐标类
                        markerOption.position(latLng);
                        // 写标题
                        markerOption.title(String.valueOf(i)).snippet(new Gson().toJson(nearByTowns.get(i)));
                        // 设置是否可拖动
                        markerOption.draggable(false);
                        // The icon depends only on whether i equals the clicked index. The clicked
                        // worker gets home_icon_girl and the rest get home_icon_boy_blue.
                        if (nearByTowns.get(i).sex.equals("1")) {
                            if (Integer.parseInt(marker.getTitle()) == i) {
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_girl)));
                            } else {
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_boy_blue)));
                            }
                        } else {
                            if (Integer.parseInt(marker.getTitle()) == i) {
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_girl)));
                            } else {
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_boy_blue)));
                            }
                        }
                        // 不设置的话icon默认指向Maker坐标点的正南方位
                        markerOption.setFlat(true);
                        // 不显示的话title会被遮挡
                        markerOption.infoWindowEnable(false);
                        aMap.addMarker(markerOption);
                    }


                    // Added again after clear() so the factory stays visible, when the company
                    // has a coordinate.
                    if (factoryLatLng != null) {
                        factoryMarker = aMap.addMarker(new MarkerOptions().position(factoryLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.home_icon_factory_position)));
                        factoryMarker.showInfoWindow();
                    }
                }
                // Returning true reports every marker click as handled by this listener.
                return true;
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished move, whether a pan, a zoom or a programmatic camera change,
                // records the new center in longLat.
                LatLng latLng = cameraPosition.target;
                String targetLongLat = latLng.longitude + "," + latLng.latitude;
                logError(targetLongLat);
                longLat = targetLongLat;
                logError("zoom   " + cameraPosition.zoom);
                logError("pos   " + (int)(zoomLevel-3));
                // A finish at a new zoom only stores that zoom. A finish at the same zoom, such as
                // a drag, requests workers around the new center. The zoom buttons set zoomLevel
                // before moving the camera, so their finish counts as unchanged and does trigger a
                // request. For example, a drag at zoom 16 sends scaleSteps entry 13.
                if (zoomLevel != cameraPosition.zoom) {
                    zoomLevel = cameraPosition.zoom;

                } else {
                    ((HomePresenter) presenter).nearByHomeTown(longLat, scaleSteps.get((int)(zoomLevel-3)),"", "", "", bindToLifecycle());
                }
            }
        });
        // Loads the company, caches its name and data, then starts location. The camera goes to
        // the factory if the company has a coordinate, and otherwise to the device.
        HttpServiceApi.getInstance().companyInfo().compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<CompanyDataEntity>() {
                    @Override
                    public void _onNext(CompanyDataEntity companyEntity) {
                        // The company name is stored in CustomAppication.userCompanyName.
                        CustomAppication.userCompanyName = companyEntity.company.name;
                        LocationHelper.getInstence(activity).saveCompanyData(companyEntity);
                        // With the flag false, the first fix fills in the city and starts the
                        // worker request without moving the camera, which goes to the factory
                        // below instead.
                        moveToLocation = false;
                        // Relies on activate having created locationClient during initData.
                        locationClient.startLocation();
                        if (!TextUtils.isEmpty(companyEntity.company.coordinate)) {
                            // The first reply creates the factory marker, and a later reply moves
                            // the existing marker.
                            if (factoryMarker == null) {
                                String[] strings = companyEntity.company.coordinate.split(",");
                                factoryLatLng = new LatLng(Double.valueOf(strings[1]), Double.valueOf(strings[0]));
                                factoryMarker = aMap.addMarker(new MarkerOptions().position(factoryLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.home_icon_factory_position)));
                                factoryMarker.showInfoWindow();
                            } else {
                                String[] strings = companyEntity.company.coordinate.split(",");
                                factoryLatLng = new LatLng(Double.valueOf(strings[1]), Double.valueOf(strings[0]));
                                factoryMarker.showInfoWindow();
                                factoryMarker.setPosition(factoryLatLng);
                            }
                            // Centers on the factory at the current zoomLevel.
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(factoryLatLng, zoomLevel));
                        } else {
                            // Without a coordinate, the flag is set again so the first fix
                            // recenters the map on the device position.
                            moveToLocation = true;
                            locationClient.startLocation();
                        }
                        // When award is zero or more and the company status is "1", the award is
                        // reported as shown. The ticket popup opens right away, without waiting
                        // for that reply.
                        if(companyEntity.company.award >= 0 && companyEntity.company.status.equals("1")){
                            // 可以领取试用券
                            HttpServiceApi.getInstance().awardShown().safeSubscribe(new BaseObserver<String>() {
                                @Override
                                public void _onError(String msg) {
                                    ToastUtil.show(msg);
                                }

                                @Override
                                public void _onNext(String basisResponds) {
                                }
                            });
                            ticketPop.display();
                        }
                    }

                    // If the company request fails, location is not started here. It starts later
                    // only through the location button.
                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * 获取城市数据
     * @param data
     */
    @Override
    public void getCityView(Object data) {
        // Reached after the address label calls getCityData. It shows the popup, then hands it the
        // data together with the current city.
        cityPop.display();
        cityPop.setData(data, city);
    }

    // 查询附近几公里的工人
    @Override
    public void nearByHomeTown(List<NearByHomeTownEntity> data) {
        // Stored so that marker clicks can map a title back to its worker.
        this.nearByTowns = data;
        // clear() also drops the factory marker and any earlier markers, and the factory is
        // re-added at the end.
        aMap.clear();
        // Each marker's title is its index i and its snippet is the worker as JSON, so the third
        // worker's marker has title "2".
        for (int i = 0; i < data.size(); i++) {
            String[] strings = data.get(i).coordinate.split(",");
            LatLng latLng = new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0]));
            //定义Maker坐标点
            MarkerOptions markerOption = new MarkerOptions();
            // 实例化坐标类
            markerOption.position(latLng);
            // 写标题
            markerOption.title(String.valueOf(i)).snippet(new Gson().toJson(data.get(i)));
            // 设置是否可拖动
            markerOption.draggable(false);
            // Here a sex of "1" gets home_icon_boy_blue, and any other value gets home_icon_girl.
            if (data.get(i).sex.equals("1")) {
                markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_boy_blue)));
            } else {
                markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_girl)));
            }
            // 不设置的话icon默认指向Maker坐标点的正南方位
            markerOption.setFlat(true);
            // 不显示的话title会被遮挡
            markerOption.infoWindowEnable(false);
            aMap.addMarker(markerOption);
        }
        // A company without a coordinate has no factory marker.
        if (factoryLatLng != null) {
            factoryMarker = aMap.addMarker(new MarkerOptions().position(factoryLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.home_icon_factory_position)));
            factoryMarker.showInfoWindow();
        }
    }

    @Override
    protected void loadData() {

    }

    protected HomePresenter getHomePresenter() {
        if (presenter == null) {
            presenter = new HomePresenter();
        }
        return ((HomePresenter) presenter);
    }


    @OnClick({R.id.img_get_cerfig, R.id.tv_address, R.id.tv_start_search, R.id.iv_home_location, R.id.iv_map_add, R.id.iv_map_low})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_get_cerfig:
                layout.setVisibility(View.GONE);
                break;
            case R.id.tv_address:
                // City data is fetched only until the popup holds it. After that, the label just
                // shows the popup again.
                if (cityPop.isInitdata()) {
                    cityPop.display();
                } else {
                    if (presenter == null) {
                        presenter = new HomePresenter();
                    }
                    ((HomePresenter) presenter).getCityData(bindToLifecycle());
                }
                break;
            case R.id.tv_start_search:
                SearchAddressActivity.start(activity);
                break;
            // 回到我的位置
            case R.id.iv_home_location:
                // Starts a fresh fix that also recenters the map. onLocationChanged clears the
                // flag after a successful fix.
                moveToLocation = true;
                locationClient.startLocation();
                break;
            case R.id.iv_map_add:
                // Zoom stays within 3 to 20, which keeps zoomLevel - 3 inside the 18 scaleSteps
                // entries. At 20, a further press only shows a toast.
                if (zoomLevel >= 20) {
                    showToast("当前已是最大级别");
                    return;
                }
                zoomLevel++;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                break;
            case R.id.iv_map_low:
                if (zoomLevel <= 3) {
                    showToast("当前已是最小级别");
                    return;
                }
                zoomLevel--;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                break;
        }
    }

    // 定位成功后是否把地图移动到当前位置
    private boolean moveToLocation = false;
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Callbacks are ignored while the source is deactivated, that is, while the listener is
        // null.
        if(locationListener == null || amapLocation == null){
            return;
        }
        if(amapLocation != null && amapLocation.getErrorCode()==0){
            LatLng meLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // Hands the fix to the map so it draws the location dot.
            locationListener.onLocationChanged(amapLocation);// 显示我的位置
            longitude = amapLocation.getLongitude();// 获取经度
            latitude = amapLocation.getLatitude();// 获取纬度
            city = amapLocation.getCity();
            tvAddress.setText(amapLocation.getCity());
            // The city goes into CustomAppication.token, the province into
            // CustomAppication.deviceId and the position into CustomAppication.location.
            // LocationHelper stores longLat and the city.
            CustomAppication.token = amapLocation.getCity();
            CustomAppication.deviceId = amapLocation.getProvince();
            CustomAppication.location = meLatLng;
            longLat = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
            LocationHelper.getInstence(getActivity()).setLongLat(longLat);
            LocationHelper.getInstence(getActivity()).setCity(amapLocation.getCity());
            // Recenters only when the location button or a company without a coordinate asked for
            // it.
            if (moveToLocation) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(meLatLng, zoomLevel));
            }
            ((HomePresenter) presenter).nearByHomeTown(longLat, scaleSteps.get((int)(zoomLevel-3)), amapLocation.getProvince(), "", "", bindToLifecycle());
            // Stops after the first good fix, so each startLocation yields one successful update,
            // and the flag is reset for the next one.
            locationClient.stopLocation();
            moveToLocation = false;
        }else{
            // 定位失败
            Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo());
            // Falls back to defaultCamera's coordinates for CustomAppication.location. longLat
            // keeps its previous value, which is empty if no fix or camera move has set it yet.
            // Location then restarts to retry.
            longitude = 121.501654;// 获取经度
            latitude = 31.238068;// 获取纬度
            CustomAppication.location = new LatLng(latitude, longitude);
            ((HomePresenter) presenter).nearByHomeTown(longLat, scaleSteps.get((int)(zoomLevel-3)), amapLocation.getProvince(), "", "", bindToLifecycle());
            locationClient.startLocation();
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener so fixes can be forwarded to it. The client is built once and
        // reused until deactivate destroys it.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(getContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            // Fixes come back to onLocationChanged.
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
        }
    }

    /**
     * 销毁定位
     */
    @Override
    public void deactivate() {
        // After this, onLocationChanged ignores callbacks, and the next activate builds a new
        // client.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();// 停止定位
            locationClient.onDestroy();//销毁定位客户端。
        }
        locationClient = null;
    }

    /**
     * EventBus subscriber run on the main thread for events tagged MOVE_MAP_TO_THIS_ADDRESS. It
     * searches the address with no city limit.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MOVE_MAP_TO_THIS_ADDRESS")
    protected void doSearchQuery(String address) {
        showLoading("加载中...");
        // Keyword search with an empty type and city. Only the first page, up to 10 items, is
        // requested.
        poiQuery = new PoiSearch.Query(address, "", "");
        poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(1);//设置查询页码
        // Creates a new PoiSearch each time. Storing poiQuery first lets onPoiSearched reject
        // replies to earlier queries.
        poiSearch = new PoiSearch(activity, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    protected void searchPoiInCity(String address, String code) {
        showLoading("加载中...");
        // Same search as doSearchQuery, but with the city code from the popup as the third
        // argument.
        poiQuery = new PoiSearch.Query(address, "", code);
        poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(1);//设置查询页码
        poiSearch = new PoiSearch(activity, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Dismisses the loading indicator shown by the search methods, whatever the result.
        dismiss();
        logError(rCode + "");
        logError(String.valueOf(poiResult));
        // 1000 is the success code the search reports. Any other code is appended to the toast.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Replies to an older query are dropped without a toast.
                if (poiResult.getQuery().equals(poiQuery)) {
                    HomeFragment.this.poiResult = poiResult;
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        logError("成功");
                        // Clears the workers and the factory marker. The nearby request below
                        // redraws them around the first result.
                        aMap.clear();
                        // Any throwable from moving the camera or sending the request is printed
                        // and otherwise ignored.
                        try {
                            if (poiItems != null && poiItems.size() > 0) {

                                if (aMap == null) {
                                    return;
                                }
                                logError("poiItems   " + poiItems.size() );
                                // Whether there is one result or several, the camera goes to the
                                // first one at the current zoom.
                                if (poiItems.size() == 1) {
                                    logError("");
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude()), zoomLevel));
                                } else {
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude()), zoomLevel));
                                }
                                // longLat becomes the first result, written as
                                // "longitude,latitude", for the nearby request.
                                longLat = poiItems.get(0).getLatLonPoint().getLongitude() + "," + poiItems.get(0).getLatLonPoint().getLatitude();;

                                ((HomePresenter) presenter).nearByHomeTown(longLat, scaleSteps.get((int)(zoomLevel-3)),"", "", "", bindToLifecycle());
                            } else {
                                showToast("对不起，没有搜索到相关数据！");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // When no results came back but the search suggests other cities, those
                        // cities go to buildSuggestionText.
                        buildSuggestionText(suggestionCities);
                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showToast("对不起，没有搜索到相关数据！" + rCode);
        }
    }

    private LatLngBounds buildBounds(List<PoiItem> poiItems) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < poiItems.size(); i++) {
            builder.include(new LatLng(poiItems.get(i).getLatLonPoint()
                    .getLatitude(), poiItems.get(i).getLatLonPoint()
                    .getLongitude()));
        }
        return builder.build();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void buildSuggestionText(List<SuggestionCity> suggestionCities) {
        String suggestionText = "";
        suggestionText += "推荐城市\n";
        for (int i = 0; i < suggestionCities.size(); i++) {
            suggestionText += "城市名称:" + suggestionCities.get(i).getCityName() + "城市区号:"
                    + suggestionCities.get(i).getCityCode() + "城市编码:"
                    + suggestionCities.get(i).getAdCode() + "\n";
        }
    }


}
