/*
 * Shows a full-screen bottom share sheet over an activity and turns a tap on one of four platform
 * buttons into a Umeng ShareAction. Callers store the content with setShareContent, or only the
 * URL with setShareUrl, before the tap, because onClick reads the stored fields at tap time.
 * onClick records the platform and hands off to dispatchShare, which chooses between web-page and
 * mini-program sharing by shareMode. Both paths report to shareListener, which can dismiss the
 * sheet and notify the optional ShareSuccessListener.
 */
package com.drametro.czcb.moudle.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.http.RetrofitClient;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.util.LogUtil;
import com.drametro.czcb.util.ToastUtil;
import com.drametro.czcb.widget.view.FullScreenPopupWindow;

public class SharePop implements View.OnClickListener {


    /**
     * Display width and height in pixels, read from the activity's default display when the sheet
     * is built.
     */
    public float screenWidth;

    public float screenHeight;
    public FullScreenPopupWindow popupWindow;
    /**
     * Used only as the parent for showAtLocation in display, which needs this view's window token.
     */
    private View anchorView;

    /**
     * Filled by ButterKnife in the constructor. bindClickListeners reads it, so it must be
     * assigned first.
     */
    ViewHolder views;
    private Activity activity;

    /**
     * 分享url
     */
    private String shareUrl = "";
    /**
     * 分享标题
     */
    private String shareTitle = "";
    /**
     * 分享描述
     */
    private String shareDescription = "";
    /**
     * 分享图片路径
     */
    private String shareImagePath = "";

    private int shareKind;
    /**
     * Selects the path in dispatchShare. 2 shares a web page and 3 shares a mini program. 1, any
     * other value, and the default 0 before setContentShare runs all return without sharing.
     */
    private int shareMode;

    private int platformIndex;//1.微信好友，2.微信朋友圈，3.QQ,4.QQ空间

    /**
     * mContext must be an Activity. The cast throws ClassCastException for any other Context, and
     * the activity is needed for the window manager and for every ShareAction.
     */
    public SharePop(View anchorView, Context mContext) {
        this.anchorView = anchorView;
        activity = (Activity) mContext;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_share, null);
        views = new ViewHolder(view);
        // UNSPECIFIED specs let the content measure at its natural size before it is put into the
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow = new FullScreenPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        // 注意这里是关键，点外面才可以取消窗口
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the window receive key events such as Back while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetAnimation);

        // Listeners are attached only after views is set, because bindClickListeners works through
        // views and not through its view parameter.
        bindClickListeners(view);
    }

    /**
     * 初始化控件
     */
    private void bindClickListeners(View view) {

        // Fake bold is drawn by the paint itself, so no bold font is needed.
        views.tvDissmiss.getPaint().setFakeBoldText(true);
        views.viewDissmiss.setOnClickListener(this);
        views.tvDissmiss.setOnClickListener(this);
        views.tvShareWechat.setOnClickListener(this);
        views.tvShareWechatCicle.setOnClickListener(this);
        views.tvShareQq.setOnClickListener(this);
        views.tvShareQqCicle.setOnClickListener(this);
    }

    /**
     * Shows the sheet at the bottom of the anchor's window with no offset. The anchor must already
     * be attached to a window.
     */
    public void display() {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void hidden() {
        popupWindow.dismiss();
    }

    /**
     * Changes only the stored URL. Mode, title, description and image keep their earlier values.
     */
    public void setShareUrl(String url) {
        shareUrl = url;
    }

    /**
     * Replaces all stored content at once. A later call changes what the next tap shares, even
     * while the sheet is open.
     */
    public void setShareContent(String url, String title, String description, String imagePath, int mode, int kind) {

        shareKind = kind;
        shareMode = mode;
        shareUrl = url;
        shareTitle = title;
        shareDescription = description;
        shareImagePath = imagePath;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The background view and the cancel text share this case, so both only close the
            // sheet.
            case R.id.view_dissmiss:
            case R.id.tv_dissmiss:
                hidden();
                break;
            case R.id.tv_share_wechat:
                //微信好友
                platformIndex = 1;
                dispatchShare(shareUrl, shareTitle, shareDescription, shareImagePath, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_wechat_cicle:
                //微信朋友圈
                platformIndex = 2;
                dispatchShare(shareUrl, shareTitle, shareDescription, shareImagePath, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                //QQ
                platformIndex = 3;
                dispatchShare(shareUrl, shareTitle, shareDescription, shareImagePath, SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qq_cicle:
                //QQ空间
                platformIndex = 4;
                dispatchShare(shareUrl, shareTitle, shareDescription, shareImagePath, SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }

    /**
     * The URL that gets shared does not come from the shareUrl argument. Mode 2 builds it from
     * RetrofitClient.backupBaseUrl and the current user id from LocationHelper, and mode 3 passes
     * an empty string. Other modes leave the sheet open and share nothing.
     */
    private void dispatchShare(String shareUrl, String shareTitle, String shareDescription, String shareImagePath, SHARE_MEDIA sharMedia) {

        switch (shareMode) {
            case 1://app分享
                break;
            case 2://小程序h5页面
                // With user id 42, the URL is backupBaseUrl followed by api/share/ceshi?userId=42.
                // The base therefore needs its own trailing slash.
                shareWebPage(RetrofitClient.backupBaseUrl + "api/share/ceshi?userId=" + LocationHelper.getInstence(activity).userId(), shareTitle, shareDescription, shareImagePath, sharMedia);
                break;
            case 3://小程序原生效果
                shareMiniProgram("", shareTitle, shareDescription, shareImagePath, sharMedia);
                break;
        }
    }

    /**
     * A successful share toasts and tells the listener set through setShareSuccess, and the popup
     * stays open. Error and cancel dismiss it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.e(">>>>" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
            if (successListener != null) {
                successListener.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Web-page shares have already closed the sheet in shareWebPage. This call, and the
            // one in onCancel, is what closes it after a failed or abandoned mini-program share.
            hidden();

            LogUtil.e(">>>>" + t.getMessage());
            LogUtil.e(">>>>" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            hidden();
        }
    };

    /**
     * 分享微信小程序独特方式
     */
    private void shareMiniProgram(String shareUrl, String shareTitle, String shareDescription, String shareImagePath, SHARE_MEDIA sharMedia) {

        // Only the title, description and platform come from the caller. The target path and id
        // are fixed below, the thumbnail is always the launcher icon, and the shareUrl and
        // shareImagePath parameters are not read.
        UMMin mini = new UMMin("");
        UMImage image = new UMImage(activity, R.mipmap.ic_launcher_work);
        mini.setThumb(image);
        mini.setTitle(shareTitle);
        mini.setDescription(shareDescription);
        mini.setPath("pages/page10007/xxxxxx");
        mini.setUserName("xx_xxx");//小程序原始id
        // Unlike shareWebPage, the sheet stays open while this share runs.
        new ShareAction(activity).withMedia(mini).setPlatform(sharMedia).setCallback(shareListener).share();

    }

    /**
     * 微信网页分享 加载的是h5
     */
    private void shareWebPage(String shareUrl, String shareTitle, String shareDescription, String shareImagePath, SHARE_MEDIA sharMedia) {
        // An empty URL shows a toast and returns with the sheet still open.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtil.show("暂时不能分享，请稍后...");
            return;
        }
        // The sheet closes before the share starts, so a later success leaves nothing to dismiss.
        hidden();
        // SINA gets a text share. Title, description and URL are joined by four spaces, so title
        // T, description D and URL U give "T    D    U".
        if (SHARE_MEDIA.SINA == sharMedia) {
            UMWeb web = new UMWeb(shareUrl);

            UMImage image;

            web.setTitle(shareTitle);//标题

            // With no image path, the bundled launcher icon is used as the thumbnail.
            if (TextUtils.isEmpty(shareImagePath)) {
                image = new UMImage(activity, R.mipmap.ic_launcher_work);//资源文件
            } else {
                // A path without an http prefix is taken as relative and prefixed with
                // RetrofitClient.ossUrl, so img/a.png becomes ossUrl + img/a.png. An https address
                // also starts with http and is kept unchanged.
                if (!shareImagePath.startsWith("http")) {
                    shareImagePath = RetrofitClient.ossUrl + shareImagePath;
                }

                image = new UMImage(activity, shareImagePath);
            }

            web.setThumb(image);  //缩略图

            web.setDescription(shareDescription);//描述
            new ShareAction(activity).setPlatform(sharMedia)
                    .withText(shareTitle + "    " + shareDescription + "    " + shareUrl)
                    .setCallback(shareListener).share();
        } else {
            UMWeb web = new UMWeb(shareUrl);
            UMImage image;

            // Here the card title is a fixed string rather than shareTitle, while the description
            // still comes from the caller.
            web.setTitle("务工之家");//标题

            if (TextUtils.isEmpty(shareImagePath)) {
                image = new UMImage(activity, R.mipmap.ic_launcher_work);//资源文件
            } else {
                // Same relative-path rule as in the SINA branch above.
                if (!shareImagePath.startsWith("http")) {
                    shareImagePath = RetrofitClient.ossUrl + shareImagePath;
                }

                image = new UMImage(activity, shareImagePath);
            }

            web.setThumb(image);  //缩略图

            web.setDescription(shareDescription);//描述
            // The link card carries the URL, the title, the thumbnail and the description, and the
            // result is sent to shareListener.
            new ShareAction(activity).setPlatform(sharMedia).withMedia(web).setCallback(shareListener).share();
        }
    }


    /**
     * Optional. While it is null, a successful share only shows the toast.
     */
    ShareSuccessListener successListener;

    public void setShareSuccess(ShareSuccessListener success) {
        successListener = success;

    }

    /**
     * Called from shareListener's onResult after the success toast, whichever platform was used.
     */
    public interface ShareSuccessListener {
        void shareSuccess();
    }

    /**
     * An inner class, so each holder keeps a reference to its SharePop.
     */
    public class ViewHolder {
        @BindView(R.id.view_dissmiss)
        View viewDissmiss;
        @BindView(R.id.tv_share_wechat)
        TextView tvShareWechat;
        @BindView(R.id.tv_share_wechat_cicle)
        TextView tvShareWechatCicle;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
        @BindView(R.id.tv_share_qq_cicle)
        TextView tvShareQqCicle;
        @BindView(R.id.tv_dissmiss)
        TextView tvDissmiss;

        ViewHolder(View view) {
            // Every annotated id must exist in the inflated layout_share view, or binding throws.
            ButterKnife.bind(this, view);
        }
    }

}
