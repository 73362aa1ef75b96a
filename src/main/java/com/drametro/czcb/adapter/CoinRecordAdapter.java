/*
 * Binds a sectioned list of coin records: the section adapter sends header entries to convertHead,
 * which shows the entry's header text, and ordinary entries to convert, which fills the
 * description, time and signed amount from the wrapped record t.
 */
package com.drametro.czcb.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.moudle.bean.MySectionCoinEntity;
import com.drametro.czcb.util.DateUtils;

import java.util.List;

public class CoinRecordAdapter extends BaseSectionQuickAdapter<MySectionCoinEntity, BaseViewHolder> {

    public CoinRecordAdapter(List<MySectionCoinEntity> data) {
        super(R.layout.coins_record_item_item, R.layout.coins_recod_head_item, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final MySectionCoinEntity item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, MySectionCoinEntity item) {
        helper.setText(R.id.tv_time, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySectionCoinEntity item) {
        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder helper, MySectionCoinEntity item) {
        // created must be a numeric timestamp string, or parseLong throws during binding. The
        // point string keeps its own minus sign and otherwise gets a plus, so "-5" shows "-5服务豆"
        // and "20" shows "+20服务豆".
        helper.setText(R.id.tv_content, item.t.desc)
                .setText(R.id.tv_time, DateUtils.timeStampMDHSUnit(Long.parseLong(item.t.created)))
                .setText(R.id.tv_conins_num, item.t.point.startsWith("-") ? item.t.point + "服务豆" : "+" + item.t.point + "服务豆");
    }
}
