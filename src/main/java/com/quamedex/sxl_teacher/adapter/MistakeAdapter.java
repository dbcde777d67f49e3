/*
 * Binds each wrong-answer record into a BaseQuickAdapter row: the user's answer as given, then the
 * correct answer and the deducted score, each after a label prefix. The caller supplies the layout
 * id, and that layout must contain all three text view ids used here.
 */
package com.quamedex.sxl_teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.MistakeBean;

import java.util.List;

public class MistakeAdapter extends BaseQuickAdapter<MistakeBean.DataBean, BaseViewHolder> {

    public MistakeAdapter(int layoutResId, @Nullable List<MistakeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MistakeBean.DataBean item) {
        // setText returns the helper so the calls chain. A null answer shows as "null" after its
        // label.
        helper.setText(R.id.item_mistake_answer,item.getAnswerUser())
                .setText(R.id.item_mistake_right,"正确答案："+item.getAnswer())
                .setText(R.id.item_mistake_score,"题目扣分："+item.getTotalScore());
    }
}
