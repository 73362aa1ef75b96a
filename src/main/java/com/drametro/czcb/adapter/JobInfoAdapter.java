/*
 * Lists job postings in dated sections: headers show the section's header text, and each posting
 * row shows its work type, creation time, post name and an open or closed badge. Tapping a row
 * opens Job_Offers_Act for that posting's id.
 */
package com.drametro.czcb.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.bean.MultipleItem_Info_1;
import com.drametro.czcb.moudle.mine.Job_Offers_Act;
import com.drametro.czcb.util.DateUtils;

import java.util.List;

public class JobInfoAdapter extends BaseSectionQuickAdapter<MultipleItem_Info_1, BaseViewHolder> {

    public JobInfoAdapter(List<MultipleItem_Info_1> data) {
        super(R.layout.info_item_item, R.layout.info_head_item, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, final MultipleItem_Info_1 item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, MultipleItem_Info_1 item) {
        helper.setText(R.id.tv_time, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem_Info_1 item) {
        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder helper, MultipleItem_Info_1 item) {
        helper.setText(R.id.tv_title, "招聘" + item.t.worktype)
                .setText(R.id.tv_time, DateUtils.timeStampMDHS(Long.valueOf(item.t.created)))
                .setText(R.id.tv_desc, "岗位名称：" + item.t.name);
        // Both branches set the badge's selected state, because rows are recycled and would
        // otherwise keep the last posting's state. Only status "1" counts as open, and a null
        // status throws here.
        if (item.t.status.equals("1")) {
            helper.getView(R.id.tv_isZP).setSelected(true);
            helper.setText(R.id.tv_isZP, "招聘中");
        } else {
            helper.setText(R.id.tv_isZP, "已结束");
            helper.getView(R.id.tv_isZP).setSelected(false);
        }

        helper.itemView.setOnClickListener(v -> Job_Offers_Act.start(mContext, item.t.id));
    }
}
