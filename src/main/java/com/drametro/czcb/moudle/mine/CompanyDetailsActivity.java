/*
 * Company detail screen. loadData fetches one company by the id and isClaim extras. showDetails
 * then fills the header texts and three lists (pictures, open jobs and other companies) from that
 * single reply. The jobs and other-companies sections are made visible only when their list has
 * items. The company type needs a second request that maps the reply's workexp id to a label.
 * Tapping another company opens a new instance of this screen for it.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.CompanyDetailsEntity;
import com.drametro.czcb.moudle.bean.MyCompanyEntity;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 企业详情: a company's profile, pictures and open recruitments. id is the company's id (the
 * user id on the home page), isClaim is passed on to the server as the list row gave it.
 */
public class CompanyDetailsActivity extends BaseActivty {
    ImageView ivCompanyLogo;
    TextView tvCompanyName;
    TextView tvCompanyType;
    TextView tvCompanyAddress;
    TextView tvCompanyPerson;
    TextView tvCompanyContact;
    TextView tvCompanyDesc;
    RecyclerView rvCompanyPic;
    View llayoutCompanyJob;
    RecyclerView rvCompanyJob;
    View llayoutCompanyOther;
    RecyclerView rvCompanyOther;

    /**
     * Created once in initView and refilled with setNewData in showDetails.
     */
    private BaseQuickAdapter<String, BaseViewHolder> picAdapter;
    private BaseQuickAdapter<CompanyDetailsEntity.RecruitmentBean, BaseViewHolder> jobAdapter;
    private BaseQuickAdapter<MyCompanyEntity, BaseViewHolder> otherAdapter;

    public static void start(Context context, String id, String isClaim) {
        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isClaim", isClaim);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("企业详情");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivCompanyLogo = findViewById(R.id.iv_company_logo);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCompanyType = findViewById(R.id.tv_company_type);
        tvCompanyAddress = findViewById(R.id.tv_company_address);
        tvCompanyPerson = findViewById(R.id.tv_company_person);
        tvCompanyContact = findViewById(R.id.tv_company_contact);
        tvCompanyDesc = findViewById(R.id.tv_company_desc);
        rvCompanyPic = findViewById(R.id.rv_company_pic);
        llayoutCompanyJob = findViewById(R.id.llayout_company_job);
        rvCompanyJob = findViewById(R.id.rv_company_job);
        llayoutCompanyOther = findViewById(R.id.llayout_company_other);
        rvCompanyOther = findViewById(R.id.rv_company_other);

        // Pictures go three to a row. Nested scrolling is turned off on each list so the lists do
        // not take scroll events themselves.
        rvCompanyPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvCompanyPic.setNestedScrollingEnabled(false);
        rvCompanyPic.setAdapter(picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_details_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String path) {
                ImageLoader.loadNormalImg(path, (ImageView) helper.getView(R.id.iv_pic));
            }
        });

        rvCompanyJob.setLayoutManager(new LinearLayoutManager(mContext));
        rvCompanyJob.setNestedScrollingEnabled(false);
        rvCompanyJob.setAdapter(jobAdapter = new BaseQuickAdapter<CompanyDetailsEntity.RecruitmentBean, BaseViewHolder>(R.layout.item_company_details_job) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyDetailsEntity.RecruitmentBean item) {
                // An empty or "0" maxSalary shows only the minimum, as on the recruitment page.
                String salary;
                if (TextUtils.isEmpty(item.maxSalary) || "0".equals(item.maxSalary)) {
                    salary = "¥" + item.minSalary;
                } else {
                    // Example: minSalary "3000" with maxSalary "5000" gives "¥3000～¥5000"; with
                    // maxSalary "0" it gives "¥3000".
                    salary = "¥" + item.minSalary + "～¥" + item.maxSalary;
                }
                String desc = item.worktype;
                // Example: worktype "电工" with number "5" gives "电工   |   招5人"; an empty number
                // leaves just the work type.
                if (!TextUtils.isEmpty(item.number)) {
                    desc = desc + "   |   招" + item.number + "人";
                }
                // A job without a name falls back to 招聘 followed by the work type.
                helper.setText(R.id.tv_job_name, TextUtils.isEmpty(item.name) ? "招聘" + item.worktype : item.name)
                        .setText(R.id.tv_job_salary, salary)
                        .setText(R.id.tv_job_desc, desc);
            }
        });

        rvCompanyOther.setLayoutManager(new LinearLayoutManager(mContext));
        rvCompanyOther.setNestedScrollingEnabled(false);
        rvCompanyOther.setAdapter(otherAdapter = new BaseQuickAdapter<MyCompanyEntity, BaseViewHolder>(R.layout.item_company_details_other) {
            @Override
            protected void convert(BaseViewHolder helper, final MyCompanyEntity item) {
                ImageLoader.loadcompanyImg(item.avatar, (ImageView) helper.getView(R.id.iv_other_logo), 0);
                helper.setText(R.id.tv_other_name, item.name)
                        .setText(R.id.tv_other_position, item.position);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the tapped company on top of this screen with an empty isClaim,
                        // since the row carries none.
                        CompanyDetailsActivity.start(mContext, item.id, "");
                    }
                });
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        // Closed by dismiss in both the success and the error branch.
        showLoading("加载中...");
        HttpServiceApi.getInstance()
                .companyDetails(getIntent().getStringExtra("id"), getIntent().getStringExtra("isClaim"))
                .compose(this.<CompanyDetailsEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<CompanyDetailsEntity>() {
                    @Override
                    public void _onNext(CompanyDetailsEntity entity) {
                        dismiss();
                        showDetails(entity);
                    }

                    @Override
                    public void _onError(String message) {
                        dismiss();
                        showError(message);
                    }
                });
    }

    private void showDetails(CompanyDetailsEntity entity) {
        ImageLoader.loadcompanyImg(entity.avatar, ivCompanyLogo, 0);
        tvCompanyName.setText(entity.name);
        // textOf replaces a missing value, so an empty address reads "地址：暂无".
        tvCompanyAddress.setText("地址：" + textOf(entity.position));
        tvCompanyPerson.setText("联系人：" + textOf(entity.person));
        tvCompanyContact.setText("联系电话：" + textOf(entity.contact));
        tvCompanyDesc.setText(TextUtils.isEmpty(entity.desc) ? "暂无介绍" : entity.desc);
        // imgs is a comma-separated list of stored picture paths
        if (!TextUtils.isEmpty(entity.imgs)) {
            List<String> pics = new ArrayList<>();
            // Empty pieces are dropped: "a.jpg,,b.jpg," yields two pictures, a.jpg and b.jpg.
            for (String pic : Arrays.asList(entity.imgs.split(","))) {
                if (!TextUtils.isEmpty(pic)) {
                    pics.add(pic);
                }
            }
            picAdapter.setNewData(pics);
        }
        // Sections are only shown here, never hidden again.
        if (entity.recruitment != null && !entity.recruitment.isEmpty()) {
            llayoutCompanyJob.setVisibility(View.VISIBLE);
            jobAdapter.setNewData(entity.recruitment);
        }
        if (entity.company != null && !entity.company.isEmpty()) {
            llayoutCompanyOther.setVisibility(View.VISIBLE);
            otherAdapter.setNewData(entity.company);
        }
        // The type row appears only after the second request finds a matching option.
        if (!TextUtils.isEmpty(entity.workexp)) {
            loadCompanyType(entity.workexp);
        }
    }

    /**
     * workexp holds the id of a company-type option (option set "3"), so its name is looked up
     * there.
     */
    private void loadCompanyType(final String workexp) {
        // Matching compares option.id as text with workexp, so "12" matches id 12. No match, or a
        // failed request, leaves the type row unchanged, with no message.
        HttpServiceApi.getInstance().selectOptions("3")
                .compose(this.<List<SelectOptionsEntity>>bindToLifecycle())
                .safeSubscribe(new MainObserver<List<SelectOptionsEntity>>() {
                    @Override
                    public void _onNext(List<SelectOptionsEntity> options) {
                        for (SelectOptionsEntity option : options) {
                            if (String.valueOf(option.id).equals(workexp)) {
                                tvCompanyType.setText(option.text);
                                tvCompanyType.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {

                    }
                });
    }

    /**
     * Returns 暂无 for null or empty input, otherwise the value unchanged.
     */
    private String textOf(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }
}
