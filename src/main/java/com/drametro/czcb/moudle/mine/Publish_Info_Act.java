/*
 * Screen for creating or editing a recruitment post. It collects contact, work type, salary, age,
 * gender and supply choices, validates them as the user types, and sends them with
 * HttpServiceApi.publishWork. When opened with editType 2 it first fetches the existing post by id
 * and fills the form; otherwise it starts blank. Two option grids are filled from selectOptions
 * requests: one allows a single choice and the other allows several. Each text edit, gender
 * change, grid tap and finished option load calls check(). check() re-reads every input into
 * shared String fields and enables the publish button only when all rules pass, and publishWork
 * then sends those cached fields.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;
import com.drametro.czcb.moudle.bean.RecruitmentDetailEntity;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;
import com.drametro.czcb.util.StatusBarUtil;
import com.drametro.czcb.widget.view.RadiusRadioButton;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements TextWatcher so one listener instance can be attached to all the form's EditTexts;
 * only afterTextChanged does any work.
 */
public class Publish_Info_Act extends BaseActivty implements TextWatcher {


    @BindView(R.id.rlayout_title)
    RelativeLayout rlayout_title;
    @BindView(R.id.id_flowlayout)
    RecyclerView idFlowlayout;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_person)
    EditText tvPerson;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_zpgw)
    EditText etZpgw;
    @BindView(R.id.et_gwjs)
    EditText etGwjs;
    @BindView(R.id.et_l_money)
    EditText etLMoney;
    @BindView(R.id.et_h_money)
    EditText etHMoney;
    @BindView(R.id.id_others_fl)
    RecyclerView id_others_fl;
    @BindView(R.id.et_jbMoney)
    EditText etJbMoney;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.et_other_fl)
    EditText et_other_fl;
    @BindView(R.id.rrb_all)
    RadiusRadioButton rrb_all;
    @BindView(R.id.rrb_nan)
    RadiusRadioButton rrb_nan;
    @BindView(R.id.rrb_nv)
    RadiusRadioButton rrb_nv;
    @BindView(R.id.et_h_year)
    EditText et_h_year;
    @BindView(R.id.et_l_year)
    EditText et_l_year;
    @BindView(R.id.et_zp_people_num)
    EditText et_zp_people_num;
    @BindView(R.id.et_wor_min_sar)
    EditText et_wor_min_sar;
    @BindView(R.id.rg_choose_sex)
    RadioGroup rg_choose_sex;
    @BindView(R.id.llayout_min_sar)
    LinearLayout llayout_min_sar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * Single-choice grid: tapping an unselected item clears every other isSelect flag. The
     * selected item's text also switches the form between showing the minimum-salary row and the
     * hourly-fee wording.
     */
    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> workTypeAdapter;
    /**
     * Multi-choice grid: each tap toggles that item's isSelect flag independently of the others.
     */
    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> supplyAdapter;

    /**
     * Hold the option lists last returned by the server for each grid.
     */
    List<SelectOptionsEntity> workTypeOptions;
    List<SelectOptionsEntity> supplyOptions;
    /**
     * Id of the post being edited; it is passed to every publish request, including for new posts,
     * where it is whatever the launcher supplied.
     */
    private String recruitId;
    /**
     * In initDatas and loadData, 2 means edit an existing post and any other value means a new
     * post; initDatas defaults it to 1 when the extra is absent.
     */
    private int editType;
    /**
     * Snapshot of the form written by check() and partly rewritten by onViewClicked; publishWork
     * sends these fields instead of reading the views again, apart from others.
     */
    String workTypeId, workTypeName, positionName, positionDesc, minSalaryText, maxSalaryText, extraFee, contactPerson, contactPhone, supplyIds, extraRemark,
            others;
    /**
     * Filled only by check(); the publish button is enabled only after a full pass of check(), so
     * these hold current values whenever publishWork can run.
     */
    public String workMinSalary, minAge, maxAge;
    public int genderType = 3;//1男，2女，3全部

    /**
     * Company data taken from the launching intent for new posts and replaced when a
     * CHANGE_COMPANY_DATA event is delivered; it stays null when editing.
     */
    CompanyDataEntity companyData;

    /**
     * The extra keys written here must match the ones initDatas reads. mEntity is read back with
     * getSerializableExtra, and only when editType is not 2.
     */
    public static void start(Context context, int editType, String id, CompanyDataEntity mEntity) {
        Intent intent = new Intent(context, Publish_Info_Act.class);
        intent.putExtra("editType", editType);
        intent.putExtra("id", id);
        intent.putExtra("mEntity", mEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_publish__info_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(mContext, 100);
        tvPerson.addTextChangedListener(this);
        tvPhone.addTextChangedListener(this);
        etZpgw.addTextChangedListener(this);
        et_zp_people_num.addTextChangedListener(this);
        etGwjs.addTextChangedListener(this);
        etLMoney.addTextChangedListener(this);
        etHMoney.addTextChangedListener(this);
        et_wor_min_sar.addTextChangedListener(this);
        etJbMoney.addTextChangedListener(this);
        et_h_year.addTextChangedListener(this);
        et_l_year.addTextChangedListener(this);
        // Maps the checked radio id onto genderType and revalidates; this also fires when loadData
        // checks a button programmatically while filling an existing post.
        rg_choose_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rrb_nan:
                        genderType = 1;
                        break;
                    case R.id.rrb_nv:
                        genderType = 2;
                        break;
                    case R.id.rrb_all:
                        genderType = 3;
                        break;
                    default:
                        break;
                }
                check();
            }
        });
    }


    @Override
    public void initDatas() {
        editType = getIntent().getIntExtra("editType", 1);
        recruitId = getIntent().getStringExtra("id");
        if (editType != 2) {
            companyData = (CompanyDataEntity) getIntent().getSerializableExtra("mEntity");
        }
        // Both grids show four options per row.
        idFlowlayout.setLayoutManager(new GridLayoutManager(mContext, 4));
        id_others_fl.setLayoutManager(new GridLayoutManager(mContext, 4));
        workTypeAdapter = new BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder>(R.layout.item_choose_text) {

            @Override
            protected void convert(BaseViewHolder helper, SelectOptionsEntity item) {
                bindWorkTypeItem(helper, item);
            }

            // Only the selected item changes the shared views, so the min-salary row and the
            // tv3/etJbMoney wording follow whichever work type is selected. For example, selecting
            // 临时工 hides llayout_min_sar, and check() then stops requiring et_wor_min_sar.
            protected void bindWorkTypeItem(BaseViewHolder helper, final SelectOptionsEntity item) {
                helper.setText(R.id.tv_item_choose_text, item.text);
                helper.getView(R.id.tv_item_choose_text).setSelected(item.isSelect);
                if (item.isSelect) {
                    if (item.text.equals("临时工")) {
                        llayout_min_sar.setVisibility(View.GONE);//最小薪资
                        tv3.setText("小时费（必填）");
                        etJbMoney.setHint("请输入小时费");
                    } else {
                        llayout_min_sar.setVisibility(View.VISIBLE);
                        tv3.setText("加班费（必填）");
                        etJbMoney.setHint("请输入加班费");
                    }
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected item does nothing, so a choice can be
                        // changed but never cleared back to none.
                        if (item.isSelect) {
                            return;
                        }
                        // 修改选项状态
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).isSelect = false;
                        }
                        // check() runs before the redraw but reads the isSelect flags just set, so
                        // validation already sees the new choice. notifyDataSetChanged then
                        // rebinds every item, which applies the layout switch above.
                        item.isSelect = true;
                        check();
                        notifyDataSetChanged();
                    }
                });
            }

        };
        supplyAdapter = new BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder>(R.layout.item_choose_text) {

            @Override
            protected void convert(BaseViewHolder helper, SelectOptionsEntity item) {
                bindSupplyItem(helper, item);
            }

            protected void bindSupplyItem(BaseViewHolder helper, final SelectOptionsEntity item) {
                helper.setText(R.id.tv_item_choose_text, item.text);
                helper.getView(R.id.tv_item_choose_text).setSelected(item.isSelect);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles without any limit; check() rejects the form while this grid has
                        // items but none of them is selected.
                        item.isSelect = !item.isSelect;
                        notifyDataSetChanged();
                        check();
                    }
                });
            }
        };
        idFlowlayout.setAdapter(workTypeAdapter);
        id_others_fl.setAdapter(supplyAdapter);
    }

    @Override
    public void loadData() {
        // In edit mode the option grids are requested only after the detail arrives, because their
        // preselection needs the stored worktype and supply id strings.
        if (editType == 2) {

            HttpServiceApi.getInstance()
                    .recruitmentDetails(recruitId)
                    .compose(bindToLifecycle())
                    .safeSubscribe(new MainObserver<RecruitmentDetailEntity>() {
                        @Override
                        public void _onNext(RecruitmentDetailEntity recruitmentDetailEntity) {
                            etZpgw.setText(recruitmentDetailEntity.name);
                            etGwjs.setText(recruitmentDetailEntity.desc);
                            etLMoney.setText(recruitmentDetailEntity.minSalary);
                            etHMoney.setText(recruitmentDetailEntity.maxSalary);
                            etJbMoney.setText(recruitmentDetailEntity.extraWork);

                            // The server value is kept even when it is outside 1 to 3, in which
                            // case no radio button gets checked. For 1 to 3, the radio listener
                            // sets the same value again and runs check().
                            genderType = recruitmentDetailEntity.sex;
                            switch (recruitmentDetailEntity.sex) {
                                case 1:
                                    rrb_nan.setChecked(true);
                                    break;
                                case 2:
                                    rrb_nv.setChecked(true);
                                    break;
                                case 3:
                                    rrb_all.setChecked(true);
                                    break;
                            }
                            // Each setText here fires afterTextChanged, so check() runs many times
                            // while the form is filled and returns early until the work type grid
                            // has a selection.
                            et_l_year.setText(recruitmentDetailEntity.minAge);
                            et_h_year.setText(recruitmentDetailEntity.maxAge);
                            et_zp_people_num.setText(recruitmentDetailEntity.number);
                            et_wor_min_sar.setText(recruitmentDetailEntity.salary);


                            tvPerson.setText(recruitmentDetailEntity.person);
                            tvPhone.setText(recruitmentDetailEntity.contact);
                            et_other_fl.setText(recruitmentDetailEntity.others);
                            // The two option requests run independently; whichever one returns
                            // last triggers the check() that can finally enable publishing.
                            loadWorkTypeOptions(recruitmentDetailEntity);
                            loadSupplyOptions(recruitmentDetailEntity);
                            check();
                        }

                        // A failed detail load leaves the option grids unloaded, so check()
                        // returns at the work type rule and publishing stays disabled.
                        @Override
                        public void _onError(String msg) {
                        }
                    });

        } else {
            loadWorkTypeOptions(null);
            loadSupplyOptions(null);
        }
    }

    /**
     * Loads option category "7" into the supply grid and, when editing, marks the options whose
     * ids appear in entity.supply.
     */
    private void loadSupplyOptions(final RecruitmentDetailEntity entity) {
        HttpServiceApi.getInstance()
                .selectOptions("7")
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<List<SelectOptionsEntity>>() {
                    @Override
                    public void _onNext(List<SelectOptionsEntity> selectOptionsEntities) {
                        if (entity != null) {
                            // Matching compares strings: a stored supply of "3,5" marks the
                            // options with id 3 and id 5, and listed ids with no matching option
                            // are ignored.
                            String[] split = entity.supply.split(",");
                            for (int i = 0; i < split.length; i++) {
                                for (int j = 0; j < selectOptionsEntities.size(); j++) {
                                    if (split[i].equals(String.valueOf(selectOptionsEntities.get(j).id))) {
                                        selectOptionsEntities.get(j).isSelect = true;
                                    }
                                }
                            }
                        }
                        supplyOptions = selectOptionsEntities;
                        supplyAdapter.setNewData(selectOptionsEntities);
                        check();
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * Works like loadSupplyOptions but uses option category "2" and entity.worktype to fill the
     * single-choice grid; if the stored string lists several ids, all of them are marked.
     */
    private void loadWorkTypeOptions(final RecruitmentDetailEntity entity) {
        HttpServiceApi.getInstance()
                .selectOptions("2")
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<List<SelectOptionsEntity>>() {
                    @Override
                    public void _onNext(List<SelectOptionsEntity> selectOptionsEntities) {
                        if (entity != null) {
                            String[] split = entity.worktype.split(",");
                            for (int i = 0; i < split.length; i++) {
                                for (int j = 0; j < selectOptionsEntities.size(); j++) {
                                    if (split[i].equals(String.valueOf(selectOptionsEntities.get(j).id))) {
                                        selectOptionsEntities.get(j).isSelect = true;
                                    }
                                }
                            }
                        }
                        workTypeOptions = selectOptionsEntities;
                        workTypeAdapter.setNewData(selectOptionsEntities);
                        check();
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * The publish button can be tapped only after check() has passed, so this handler repeats just
     * the work type check and the supply id building before sending.
     */
    @OnClick({R.id.iv_finish, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_publish:
                workTypeId = "";
                // Takes the id of the last selected item; once a user taps the grid, only one item
                // stays selected.
                for (int i = 0; i < workTypeAdapter.getData().size(); i++) {
                    if (workTypeAdapter.getData().get(i).isSelect) {
                        workTypeId = "" + workTypeAdapter.getData().get(i).id;
                    }
                }
                if (TextUtils.isEmpty(workTypeId)) {
                    showMessage("请选择招聘工种");
                    return;
                }

                positionName = etZpgw.getText().toString().trim();
                positionDesc = etGwjs.getText().toString().trim();
                minSalaryText = etLMoney.getText().toString().trim();
                maxSalaryText = etHMoney.getText().toString().trim();
                // Unlike check(), this trims the fee, so the trimmed text is what gets sent.
                extraFee = etJbMoney.getText().toString().trim();
                contactPerson = tvPerson.getText().toString().trim();
                contactPhone = tvPhone.getText().toString().trim();
                supplyIds = "";
                if (!supplyAdapter.getData().isEmpty()) {
                    for (int i = 0; i < supplyAdapter.getData().size(); i++) {
                        if (supplyAdapter.getData().get(i).isSelect) {
                            // Builds the id list with a trailing comma: ids 3 and 5 give "3,5,",
                            // which the substring below cuts to "3,5". With nothing selected,
                            // supplyIds stays empty.
                            supplyIds = supplyIds + supplyAdapter.getData().get(i).id + ",";
                        }
                    }
                    if (!TextUtils.isEmpty(supplyIds)) {
                        supplyIds = supplyIds.substring(0, supplyIds.length() - 1);
                    }
                }
                publishWork();
                break;
        }
    }

    /**
     * Validates the whole form and stores every input in the shared fields. It first disables the
     * button and sets the #333333 text colour, then returns at the first failed rule, so the
     * button turns white and enabled only when every rule passes.
     */
    public void check() {
        tvPublish.setEnabled(false);
        tvPublish.setTextColor(Color.parseColor("#333333"));
        workTypeId = "";
        workTypeName = "";
        for (int i = 0; i < workTypeAdapter.getData().size(); i++) {
            Log.i("PublishInfoAct", "" + String.valueOf(workTypeAdapter.getData().get(i)));
            if (workTypeAdapter.getData().get(i).isSelect) {
                Log.i("PublishInfoAct", "" + workTypeId);
                workTypeId = "" + workTypeAdapter.getData().get(i).id;
                workTypeName = workTypeAdapter.getData().get(i).text;
            }
        }
        Log.i("PublishInfoAct", "" + workTypeId);
        if (TextUtils.isEmpty(workTypeId)) {
            debugMessage("worktype不满足");
            return;
        }


        contactPerson = tvPerson.getText().toString().trim();
        contactPhone = tvPhone.getText().toString().trim();//联系人 联系电话
        others = et_other_fl.getText().toString();


        positionName = etZpgw.getText().toString().trim();
        positionDesc = etGwjs.getText().toString().trim();
        minSalaryText = etLMoney.getText().toString().trim();
        maxSalaryText = etHMoney.getText().toString().trim();

        recruitNum = et_zp_people_num.getText().toString();
        workMinSalary = et_wor_min_sar.getText().toString();
        minAge = et_l_year.getText().toString();
        maxAge = et_h_year.getText().toString();
        extraFee = etJbMoney.getText().toString();


        try {
            // The minimum-salary field is required for every work type except 临时工, matching the
            // row that is hidden for that type.
            if (!workTypeName.equals("临时工")) {
                //工种不为临时工
                if (TextUtils.isEmpty(workMinSalary)) {
                    debugMessage("salary不满足");
                    return;
                }
            }
            // Ages are checked only when both are filled, so one empty age passes. With both set,
            // the minimum must be at least 16, the maximum at most 65 and not below the minimum;
            // 18 and 70 shows the 65 message. These failures use showMessage on each keystroke,
            // while the other rules only call debugMessage.
            if (!TextUtils.isEmpty(maxAge) && !TextUtils.isEmpty(minAge)) {
                if (Integer.parseInt(minAge) == 0 || Integer.parseInt(minAge) < 16) {
                    showMessage("年龄最小16岁");
                    return;
                }
                if (Integer.parseInt(maxAge) == 0 || Integer.parseInt(maxAge) > 65) {
                    showMessage("年龄最大65岁");
                    return;
                }
                if (Integer.parseInt(minAge) > Integer.parseInt(maxAge)) {
                    showMessage("最小年龄大于最大年龄不满足");
                    return;
                }


            }
            if (TextUtils.isEmpty(positionName)) {
                debugMessage("name不满足");
                return;
            }
            if (TextUtils.isEmpty(minSalaryText)) {
                debugMessage("minSalary1不满足");
                return;
            }
            if (TextUtils.isEmpty(maxSalaryText)) {
                debugMessage("maxSalary不满足");
                return;
            }
            // Both salaries must parse as non-zero integers with the minimum strictly below the
            // maximum: 3000 and 3000 fails, 3000 and 5000 passes. Text that is not a whole number
            // throws and lands in the catch below.
            if (Integer.parseInt(minSalaryText) == 0) {
                debugMessage("minSalary2不满足");
                return;
            }
            if (Integer.parseInt(maxSalaryText) == 0) {
                debugMessage("maxSalary2不满足");
                return;
            }
            if (Integer.parseInt(minSalaryText) >= Integer.parseInt(maxSalaryText)) {
                debugMessage("最小薪资大于最大薪资不满足");
                return;
            }
            if (TextUtils.isEmpty(extraFee)) {
                debugMessage("extraWork不满足");
                return;
            }
            // When the supply grid has no items, for instance because its request failed or
            // returned nothing, this rule is skipped and supplyIds stays empty.
            supplyIds = "";
            if (!supplyAdapter.getData().isEmpty()) {
                for (int i = 0; i < supplyAdapter.getData().size(); i++) {
                    if (supplyAdapter.getData().get(i).isSelect) {
                        supplyIds = supplyIds + supplyAdapter.getData().get(i).id + ",";
                    }
                }
                if (TextUtils.isEmpty(supplyIds)) {
                    debugMessage("supply不满足");
                    return;
                }
                supplyIds = supplyIds.substring(0, supplyIds.length() - 1);
            }
            if (TextUtils.isEmpty(contactPerson)) {
                debugMessage("person不满足");
                return;
            }
            if (TextUtils.isEmpty(contactPhone)) {
                debugMessage("contact1 不满足");
                return;
            }


            tvPublish.setEnabled(true);
            tvPublish.setTextColor(Color.WHITE);
        } catch (Exception e) {
            // non-numeric input leaves the publish button disabled
        }
    }

    public String recruitNum;

    /**
     * Sends the cached snapshot, with genderType as its int code. On success, editType 1 opens
     * PublishSuccessActivity with the returned id. Any other editType shows a message and posts
     * REFRESH_REC_DATA on EventBus so listeners can reload. Both paths then close this screen.
     */
    public void publishWork() {
        others = et_other_fl.getText().toString();
        HttpServiceApi.getInstance()
                .publishWork(recruitId, contactPerson, contactPhone, workTypeId, positionName, recruitNum, positionDesc, minSalaryText, maxSalaryText,
                        workMinSalary, extraFee, supplyIds, others, genderType, minAge, maxAge)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String recruitmentId) {
                        if (editType == 1) {
                            PublishSuccessActivity.start(mContext, recruitmentId);
                        } else {
                            showMessage("编辑成功");
                            EventBus.getDefault().post("", "REFRESH_REC_DATA");
                        }
                        finish();
                    }

                    @Override
                    public void _onError(String msg) {
                        showMessage(msg);
                    }
                });
    }

    /**
     * Runs on the main thread for events tagged CHANGE_COMPANY_DATA; it only replaces companyData
     * and does not revalidate the form.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHANGE_COMPANY_DATA")
    public void changeCompanyData(CompanyDataEntity mCompanyData) {
        companyData = mCompanyData;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }
}
