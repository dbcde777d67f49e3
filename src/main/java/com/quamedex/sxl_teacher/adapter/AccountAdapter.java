/*
 * Binds each AccountBean.DataBean to one row of a BaseQuickAdapter list. The nickname and the name
 * go into two text views, and Glide loads the avatar URL into a circular image view. The
 * rank_header drawable is shown while the image loads and again if the load fails.
 */
package com.quamedex.sxl_teacher.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.AccountBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountBean.DataBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout and must contain the three view ids that convert looks up.
     */
    public AccountAdapter(int layoutResId, @Nullable List<AccountBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBean.DataBean item) {
        helper.setText(R.id.item_account_nickname, item.getNickname())
                .setText(R.id.item_account_sub, item.getName());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.rank_header);
        options.error(R.drawable.rank_header);
        Glide.with(mContext).load(item.getAvatarUrl()).apply(options).into((CircleImageView) helper.getView(R.id.item_account_header));
    }
}
