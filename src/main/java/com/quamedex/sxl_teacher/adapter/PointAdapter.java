/*
 * Shows score detail entries through BaseQuickAdapter, which inflates item_point_detai for each
 * row and calls convert to fill in the description, the score and the creation time.
 */
package com.quamedex.sxl_teacher.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.PointBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class PointAdapter extends BaseQuickAdapter<PointBean.DataBean.DetailsListBean, BaseViewHolder> {

    public PointAdapter(@Nullable List<PointBean.DataBean.DetailsListBean> data) {
        super(R.layout.item_point_detai, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointBean.DataBean.DetailsListBean item) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // createTime is read as epoch milliseconds and printed to the minute in the device's time
        // zone.
        String timeStamp = TimeUtils.millis2String(item.getCreateTime(), simpleDateFormat);
        // Appending "" turns the numeric score into a String, so setText takes it as text and not
        // as a resource id.
        helper.setText(R.id.item_point_desc,item.getDescription())
                .setText(R.id.item_point_score, item.getScore()+"")
                .setText(R.id.item_point_time, timeStamp);
    }
}
