/*
 * Shows the account screen: the company name, the avatar, the remaining phone coupon count, and
 * links to company info, settings, QR code, certification and sub accounts. loadData starts two
 * independent requests. loadCompanyInfo fills companyData, which the info and settings links need.
 * loadUserCenter fills the header and stores the QR code that the QR link reads. Sub accounts see
 * a different label on tv_qyrz and no sub-account entry, and tv_qyrz sends them to the main
 * account screen instead of the certification check.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.fragment.BaseFragment;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.UserCenter;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.moudle.mine.Company_Introduce_Act;
import com.drametro.czcb.moudle.mine.Set_Act;
import com.drametro.czcb.moudle.mine.Sweep_Act;
import com.drametro.czcb.util.ImageLoader;

public class NewMineFragment extends BaseFragment {

    @BindView(R.id.iv_head_icon)
    ImageView headIcon;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_qyrz)
    TextView tv_qyrz;
    /**
     * Null until loadCompanyInfo succeeds. Until then, taps on the info and settings links return
     * without doing anything.
     */
    CompanyDataEntity companyData;

    @Override
    protected void loadData() {
        // The two requests run independently. Either may finish first, and a failure in one does
        // not stop the other.
        loadCompanyInfo();
        loadUserCenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // setFlags replaces all other paint flags instead of adding to them.
        tv_look.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // For a sub account the sub-account entry is hidden and tv_qyrz gets a different label.
        // onViewClicked checks isSub again to pick what tv_qyrz opens.
        if (LocationHelper.getInstence(context).isSub()) {
            tv_sub.setVisibility(View.GONE);
            tv_qyrz.setText("查看主账号");
        }
    }

    @OnClick({R.id.tv_look_info, R.id.tv_setting, R.id.tv_ewm,  R.id.tv_qyrz, R.id.my_phone_q, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ewm:
                // Uses the QR code stored by the last successful loadUserCenter; before that it is
                // whatever LocationHelper already holds.
                Sweep_Act.start(context, LocationHelper.getInstence(context).getQrcode());
                break;
            case R.id.tv_look_info:
                if (companyData == null) return;
                Company_Introduce_Act.start(context, companyData);
                break;
            case R.id.tv_setting:
                if (companyData == null) return;
                Intent intent = new Intent(getActivity(), Set_Act.class);
                intent.putExtra("mEntity", companyData);
                startActivity(intent);
                break;
            case R.id.my_phone_q:
                getActivity().startActivity(new Intent(getActivity(), MyPhoneCouponActivity.class));
                break;
            case R.id.tv_qyrz:
                if (LocationHelper.getInstence(context).isSub()) {
                    getActivity().startActivity(new Intent(getActivity(), MainAccountInformationActivity.class));
                } else {
                    // A main account first fetches its certification status. The screen opens only
                    // when that succeeds, with status, 2 and reason; a failure shows a toast
                    // instead.
                    HttpServiceApi.getInstance().companyStatus()
                            .compose(bindToLifecycle())
                            .safeSubscribe(new MainObserver<company>() {
                                @Override
                                public void _onNext(company t) {
                                    Company_Certification_Act.start(context, t.status, 2, t.reason);
                                }

                                @Override
                                public void _onError(String msg) {
                                    showToast(msg);
                                }
                            });
                }

                break;
                case R.id.tv_sub:
                getActivity().startActivity(new Intent(getActivity(), SubAccountActivity.class));
                break;
        }
    }

    /**
     * On success the company is kept in three places: this fragment, the static
     * CustomAppication.companyName and LocationHelper. A failure changes none of them.
     */
    private void loadCompanyInfo() {
        HttpServiceApi.getInstance()
                .companyInfo()
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<CompanyDataEntity>() {
                    @Override
                    public void _onNext(CompanyDataEntity t) {
                        companyData = t;
                        CustomAppication.companyName = t.company.name;
                        LocationHelper.getInstence(context).saveCompanyData(t);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    private void loadUserCenter() {
        HttpServiceApi.getInstance()
                .queryCompanyUserCenter()
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<UserCenter>() {
                    @Override
                    public void _onNext(UserCenter t) {
                        // An empty avatar leaves the current image in place rather than clearing
                        // it.
                        if (!TextUtils.isEmpty(t.getAvatar())) {
                            ImageLoader.loadNormalImg(t.getAvatar(), headIcon);
                        }

                        // An empty company name shows a fixed placeholder text.
                        userName.setText(TextUtils.isEmpty(t.getCompanyName()) ? "暂无企业名称" : t.getCompanyName());
                        coupon.setText(t.getRemainPhoneNum());
                        // Each pair of consecutive backslashes is removed from the QR code before
                        // it is stored for tv_ewm.
                        LocationHelper.getInstence(context).setQrcode(t.getQrcode().replaceAll("\\\\\\\\", ""));
                    }

                    // Failures are ignored: the header keeps what it showed, and the stored QR
                    // code is unchanged.
                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    protected void releaseResources() {

    }
}
