/*
 * Shows one contract record per row: the name, a line with sex, age, nation and native place, and
 * a nested four-column grid of tags taken from the comma-separated workexp field. Each bind builds
 * a new layout manager and a new inner adapter over that row's own tags, so a recycled row never
 * keeps the previous record's tags.
 */
package com.drametro.czcb.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.widget.view.RadiusTextView;

import java.util.Arrays;

public class ContractTagAdapter extends BaseQuickAdapter<ContractRecordEntity, BaseViewHolder> {


    public ContractTagAdapter() {
        super(R.layout.todo_contact_rv_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ContractRecordEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ContractRecordEntity item) {
        RecyclerView myTagRv = helper.getView(R.id.myTag);
        myTagRv.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Only the string "1" gives 男; any other value, null included, gives 女.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, ("1".equals(item.sex) ? "男" : "女")
                        + "   |   " + item.age
                        + "岁" + "   |   " + item.nation
                        + "族" + "   |   " + item.nativePlace);

        // A null or empty workexp hides the grid instead of binding an empty adapter.
        if (!TextUtils.isEmpty(item.workexp)) {
            myTagRv.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so "a,b," gives two tags, while "a,,b" gives
            // three with an empty middle one.
            String[] myTags = item.workexp.split(",");
            BaseQuickAdapter tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_text, Arrays.asList(myTags)) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    bindTag(helper, item);
                }

                protected void bindTag(BaseViewHolder helper, String item) {
                    RadiusTextView tag = helper.getView(R.id.tv_item_choose_text);
                    // The tag is put in the selected state so that the selected colours set below
                    // are the ones it draws. It is then disabled so that it only displays.
                    tag.setSelected(true);
                    tag.getDelegate().setTextSelectedColor(Color.parseColor("#666666"))
                            .setStrokeSelectedColor(Color.parseColor("#EEEEEE"))
                            .setBackgroundSelectedColor(Color.parseColor("#EEEEEE"));
                    tag.setEnabled(false);
                    helper.setText(R.id.tv_item_choose_text, item);
                }
            };
            myTagRv.setAdapter(tagAdapter);
        } else {
            myTagRv.setVisibility(View.GONE);
        }
    }
}
