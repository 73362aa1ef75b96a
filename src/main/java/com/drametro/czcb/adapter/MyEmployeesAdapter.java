/*
 * Lists employees with the name, a line with sex, age, nation and native place, and a round
 * avatar, and opens My_Employees_Detail_Act with the whole record when a row is tapped.
 */
package com.drametro.czcb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.mine.My_Employees_Detail_Act;
import com.drametro.czcb.util.ImageLoader;

public class MyEmployeesAdapter extends BaseQuickAdapter<ContractRecordEntity, BaseViewHolder> {


    public MyEmployeesAdapter() {
        super(R.layout.my_employees_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ContractRecordEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ContractRecordEntity item) {
        // "1" shows 男, everything else, a missing sex too, 女.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, ("1".equals(item.sex) ? "男" : "女")
                        + "   |   " + item.age
                        + "岁" + "   |   " + item.nation
                        + "族" + "   |   " + item.nativePlace);

        String headPic = item.avatar;
        // The avatar loader follows the same "1" test as the text, so a null or unknown sex gets
        // the second loader.
        if ("1".equals(item.sex)) {
            ImageLoader.loadRoundWorkerImgA(headPic, helper.getView(R.id.img_pic));
        } else {
            ImageLoader.loadRoundWorkerImgB(headPic, helper.getView(R.id.img_pic));
        }
        // The listener captures this bind's item, so a recycled row opens the record it currently
        // shows.
        helper.itemView.setOnClickListener(v -> My_Employees_Detail_Act.start(mContext, item));
    }
}
