/*
 * Shows a QR code image whose URL arrives as an intent extra, and offers a share popup from the
 * title bar's right text. start is the entry point and writes the extra under the key that
 * initDatas later reads. The popup is created in initView and shown when the right text is tapped.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.moudle.pop.SharePop;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

public class Sweep_Act extends BaseActivty {
    @BindView(R.id.img_pic)
    ImageView imgPic;
    /**
     * Key shared by start and initDatas. Both must use it for the image URL to arrive.
     */
    private static final String EXTRA = "qrImg";
    private String qrImgUrl;
    private SharePop sharePop;

    public static void start(Context context, String qrImag) {
        Intent starter = new Intent(context, Sweep_Act.class);
        starter.putExtra(EXTRA, qrImag);
        context.startActivity(starter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sweep_;
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("二维码");
        mTitleBarView.setRightText("分享");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sharePop = new SharePop(getWindow().getDecorView(), mContext);
        // The popup is built once with fixed share text. The QR image URL read in initDatas is not
        // passed to it.
        sharePop.setShareContent("http://www.baidu.com", "我的二维码", "下载APP找放心好工作，务工之家专注于普工、技工招聘的服务平台", "", 2, 1);
    }

    @Override
    public void initDatas() {
        qrImgUrl = getIntent().getStringExtra(EXTRA);
        ImageLoader.loadRectImg(qrImgUrl, imgPic);
    }

    @Override
    protected void onRightTextClick() {
        sharePop.display();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding activity results to UMShareAPI lets the sharing library finish callbacks from
        // share flows launched on this screen.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {

    }
}
