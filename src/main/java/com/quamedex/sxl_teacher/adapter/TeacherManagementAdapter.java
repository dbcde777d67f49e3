/*
 * Shows a list of teachers in a RecyclerView, binding each MessageBean.DataBean to a row with a
 * display name and a round avatar loaded through Glide. Tapping a row's praise icon posts a JSON
 * request to the honor endpoint for that user. The reply is parsed into a TestBean: status 401 or
 * 404 opens LoginActivity, any other non-200 status shows the server message, and 200 shows a
 * success toast. The adapter holds the caller's list, and each row position indexes into it.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.bean.MessageBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeacherManagementAdapter extends RecyclerView.Adapter {
    Activity activity;

    /**
     * Held as the caller passed it; getItemCount and onBindViewHolder both read this same list, so
     * its size and its positions must match what the RecyclerView was last told.
     */
    List<MessageBean.DataBean>  data;
    public TeacherManagementAdapter(Activity activity, List<MessageBean.DataBean>  data) {
        this.activity=activity;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own layout params, so wrap-content
        // params are set by hand before the holder is built.
        View inflate = View.inflate(parent.getContext(), R.layout.item_teacher_management, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        return new TeacherManagementHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeacherManagementHolder teacherManagementHolder= (TeacherManagementHolder) holder;
        // The row position is used directly as an index into data.
        MessageBean.DataBean dataBean = data.get(position);
        // Fall back to the user name when no nickname is set
        teacherManagementHolder.name.setText(dataBean.getNickname() == null ? dataBean.getUsername() : dataBean.getNickname());
        // One drawable serves as both the image shown while loading and the image shown when the
        // load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.rank_header);
        options.error(R.drawable.rank_header);
        Glide.with(activity).load(dataBean.getAvatarUrl()).apply(options).into(teacherManagementHolder.ivHeader);
        // The listener is replaced on every bind, so a recycled holder always praises the user now
        // shown in it rather than an earlier one.
        teacherManagementHolder.ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are sent as strings; userId is turned into text by joining it
                // to an empty string.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("userId",""+dataBean.getId());
                jsonObject.put("type","1");
                jsonObject.put("num","1");
                OkHttpUtils
                        .postString()
                        .url("http://203.0.113.10:8801/funny/api/honor")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(RequestParams.SpliceParams(jsonObject, "teacherPraise"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network or transport failure the exception text is shown
                                // briefly.
                                ToastUtils.showShort(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson=new Gson();
                                TestBean testBean = gson.fromJson(response, TestBean.class);
                                // A 401 or 404 status sends the user to the login screen without
                                // showing any message.
                                if(testBean.getStatus().equals("401")||testBean.getStatus().equals("404")){
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }else if(!testBean.getStatus().equals("200")){
                                    ToastUtils.showLong(testBean.getMsg());
                                    return;
                                }else {
                                    try {
                                        // The toast names the user with the same
                                        // nickname-or-username fallback used for the row label.
                                        ToastUtils.showShort("点赞"+(dataBean.getNickname() == null ? dataBean.getUsername() : dataBean.getNickname())
                                        +"成功");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so the adapter can be attached before any data
        // is loaded.
        if(data==null ||data.size()==0){
            return 0;
        }
        return data.size();
    }

    /**
     * Looks up the name label, the praise icon and the avatar once per inflated row, so binding
     * can reuse them without searching the view tree again.
     */
    class TeacherManagementHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final android.widget.ImageView ivPraise;
        private final CircleImageView ivHeader;

        public TeacherManagementHolder(View inflate) {
            super(inflate);
            name = inflate.findViewById(R.id.item_teacher_management_name);
            ivPraise = inflate.findViewById(R.id.item_praise);
            ivHeader = inflate.findViewById(R.id.iv_header);
        }
    }
}
