/*
 * Application subclass that runs at each process start: it sets up MultiDex, the third-party SDKs,
 * a network-change receiver and a location request. Public static fields hold shared state that
 * other screens read and write. attachBaseContext installs MultiDex before onCreate does the SDK
 * setup. onCreate sets the private instance, which getContext and getApp return. On low memory the
 * receiver is unregistered and the whole process ends.
 */
package com.drametro.czcb;

import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.Bugly;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.framework.tools.NetStateReceiver;
import com.drametro.czcb.util.AppInitializer;
import com.drametro.czcb.widget.lib_zxing.activity.ZxingDisplayHelper;

import org.xutils.x;

public class CustomAppication extends MultiDexApplication {
    public static Context appContext;
    public static String selectCity = "";
    public static String token = "";
    public static String userCompanyName = "";
    /**
     * MainActivity.showPage writes the requested tab index here on every call, even when that tab
     * is already shown.
     */
    public static int currentPosition = 0;//默认为0，底部tab页索引
    public static String deviceId = "";
    public static String userName = "";
    public static String companyName = "";
    public static LatLng location;
    private static CustomAppication instance;
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        // Assigned only after AppInitializer.init has run, so getContext and getApp still return
        // null while that call executes.
        instance = this;
        appContext = getApplicationContext();
        UMShareAPI.init(this, "YOUR_UMENG_APP_KEY");
        configurePlatforms();
// 封装好的库
        ZxingDisplayHelper.initDisplayOpinion(this);
// 监听网络变化广播
        NetStateReceiver.registerNetworkStateReceiver(this);
// 初始化工具类,才能调用其他方法
        Utils.init(this);
// 打开日志
        JPushInterface.setDebugMode(true);
// 初始化 JPush
        JPushInterface.init(this);
        UMShareAPI.get(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        x.Ext.init(this);
// 定位手机
        LocationHelper.getInstence(this).startLocation();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
// 当内存不足的时候,取消网络广播
        NetStateReceiver.unRegisterNetworkStateReceiver(this);
// 并且,结束此应用的进程
        Process.killProcess(Process.myPid());
    }
    private void configurePlatforms() {
//微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
//qq分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
    public static CustomAppication getApp() {
        return instance;
    }



}
