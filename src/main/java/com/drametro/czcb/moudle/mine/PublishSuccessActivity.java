/*
 * Confirmation screen after publishing: start() passes the recruitment id as the "id" extra, and
 * initDatas reads it back into recruitmentId. One button opens that recruitment in Job_Offers_Act
 * and the other just closes the screen. Both buttons finish this activity, so Back does not return
 * to it.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.widget.title.TitleBarView;

/**
 * Shown after a new recruitment is published. The returned id lets the user open the post.
 */
public class PublishSuccessActivity extends BaseActivty {

    private String recruitmentId;

    public static void start(Context context, String recruitmentId) {
        Intent starter = new Intent(context, PublishSuccessActivity.class);
        starter.putExtra("id", recruitmentId);
        context.startActivity(starter);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("发布成功");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_publish_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recruitmentId is read when the button is tapped, not when the listener is set,
                // so it holds the value initDatas took from the intent; a start without the extra
                // passes null on.
                Job_Offers_Act.start(context, recruitmentId);
                finish();
            }
        });
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        recruitmentId = getIntent().getStringExtra("id");
    }

    @Override
    public void loadData() {

    }
}
