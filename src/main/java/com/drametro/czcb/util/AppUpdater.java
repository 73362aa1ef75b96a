/*
 * Fetches the latest version from the server and compares its code with the installed one. When
 * the server's code is higher, it offers a dialog whose update button opens the download address
 * in an external app. The constructor takes one object that is both the Activity and the
 * LoadingView, so the dialogs and the loading indicator belong to the same screen.
 */
package com.drametro.czcb.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drametro.czcb.framework.base.callback.LoadingView;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.VersionEntity;
import com.drametro.czcb.widget.dialog.ConfirmDialog;

/**
 * 版本更新：向服务器查询最新版本，有新版本时提示下载（交给浏览器打开下载地址）。
 * A manual check (from the settings screen) shows the loading view and also reports "no update"
 * and errors; the automatic check at start-up stays silent unless there is an update.
 */
public class AppUpdater {
    private final Activity activity;
    private final LoadingView loadingView;

    private <T extends Activity & LoadingView> AppUpdater(T activity) {
        this.activity = activity;
        this.loadingView = activity;
    }

    public static <T extends Activity & LoadingView> AppUpdater create(T activity) {
        return new AppUpdater(activity);
    }

    /**
     * @param manual      用户手动检查
     * @param versionCode 当前版本号，如 "22"
     */
    public void checkVersion(final boolean manual, String versionCode) {
        // parseCode trims and parses the string: " 22 " gives 22, while null or a non-integer such
        // as "2.2" gives 0, and then any server code above 0 counts as newer.
        final int currentCode = parseCode(versionCode);
        if (manual) {
            loadingView.showLoading(true, "检测中...");
        }
        HttpServiceApi.getInstance().getLastVersion().safeSubscribe(new BaseObserver<VersionEntity>() {
            @Override
            public void _onNext(VersionEntity version) {
                if (manual) {
                    loadingView.hideLoading();
                }
                // An equal or lower server code counts as up to date; only a manual check says so.
                if (version.code > currentCode) {
                    showUpdate(version);
                } else if (manual) {
                    ToastUtil.show("已是最新版本");
                }
            }

            @Override
            public void _onError(String message) {
                if (manual) {
                    loadingView.hideLoading();
                    ToastUtil.show(message);
                }
            }
        });
    }

    private void showUpdate(final VersionEntity version) {
        // The response arrives asynchronously, so the screen may already be closing; no dialog is
        // shown then.
        if (activity.isFinishing()) {
            return;
        }
        String title = TextUtils.isEmpty(version.version) ? "发现新版本" : "发现新版本 " + version.version;
        ConfirmDialog.show(activity, title, version.content, "以后再说", "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the download; any other button does nothing
                // here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    download(version.path);
                }
            }
        });
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("下载地址无效");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the address, e.g. a URL with an unsupported
            // scheme.
            ToastUtil.show("未找到可以下载的应用");
        }
    }

    private static int parseCode(String versionCode) {
        try {
            return Integer.parseInt(versionCode.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
