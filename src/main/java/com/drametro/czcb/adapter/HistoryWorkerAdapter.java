/*
 * Lists former workers in sections: header entries show their created time, and content entries
 * show the leaving time, name, a line with sex, age, nation and native place, and a round avatar.
 * Here sex is compared as a number: 1 picks 男 and the first avatar loader, and any other value
 * picks 女 and the second.
 */
package com.drametro.czcb.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.moudle.bean.HistoryWorker;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.util.ImageLoader;

import java.util.List;

public class HistoryWorkerAdapter extends BaseSectionQuickAdapter<HistoryWorker.SwaList, BaseViewHolder> {

    public HistoryWorkerAdapter(List<HistoryWorker.SwaList> data) {
        super(R.layout.history_emp_content_item, R.layout.history_emp_head_item, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final HistoryWorker.SwaList item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, HistoryWorker.SwaList item) {
        // created must parse as a whole number, or Long.valueOf throws while the row is bound. The
        // header and content layouts each have their own tv_time.
        helper.setText(R.id.tv_time, DateUtils.timeStampMDHSUnit(Long.valueOf(item.created)));
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryWorker.SwaList item) {
        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder helper, HistoryWorker.SwaList item) {
        // outWorkTime is parsed the same way, so a value that is not numeric also throws here.
        helper.setText(R.id.tv_time, "离职时间：" + DateUtils.timeStampMDHSUnit(Long.valueOf(item.outWorkTime)))
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, (String.valueOf(item.sex).equals("1") ? "男" : "女") + "   |   "
                        + item.age + "岁" + "   |   "
                        + item.nation + "族" + "   |   "
                        + item.nativePlace);

        if (item.sex == 1) {
            ImageLoader.loadRoundWorkerImgA(item.avatar, helper.getView(R.id.img_pic));
        } else {
            ImageLoader.loadRoundWorkerImgB(item.avatar, helper.getView(R.id.img_pic));
        }
    }
}
