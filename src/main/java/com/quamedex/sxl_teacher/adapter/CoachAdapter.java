/*
 * Shows study-tool entries as cards, each with an image, a title and some text, and lets the user
 * open, collect or remove one. The constructor's type string picks the mode: "1" shows the collect
 * icon and hides delete, and "2" does the reverse. Tapping a card serializes the bean with Gson
 * and hands it to DataDetails as the "data" extra. Collect and delete each post a JSON body to the
 * same studytool URL, built by RequestParams.SpliceParams from the item id and an action name, and
 * then read the status in the reply. A login-expired status opens LoginActivity, 200 shows the
 * server's message, and any other status shows msg. Only a successful delete changes the list.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.DataDetails;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.bean.StudytoolBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CoachAdapter extends RecyclerView.Adapter{

    Activity activity;
    List<StudytoolBean.DataBean> allData;
    /**
     * Decides which action icon the rows show; it must not be null, because every bind calls
     * equals on it, and a value other than "1" or "2" leaves both icons as the layout declares
     * them.
     */
    String type;

    public CoachAdapter(Activity activity, List<StudytoolBean.DataBean> allData,String type) {
        this.activity = activity;
        this.allData = allData;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_coach,null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CoachHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        CoachHolder coachHolder = (CoachHolder) holder;
        final StudytoolBean.DataBean dataBean = allData.get(position);
        // The bean's image path is appended to the server base path to make the full image URL.
        Glide.with(activity).load("http://203.0.113.10:8801/funny/"+dataBean.getImagePath()).into(coachHolder.pic);
        coachHolder.title.setText(dataBean.getTitle());
        coachHolder.content.setText(dataBean.getContent());

        coachHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The whole bean is sent to the details screen as a JSON string, so DataDetails
                // has to parse it back into the same shape.
                String data = gson.toJson(dataBean);
                Intent intent = new Intent(activity, DataDetails.class);
                intent.putExtra("data",data);
                activity.startActivity(intent);
            }
        });

        // Both branches set both icons on every bind, so a recycled row never keeps the icon set
        // from a previous mode.
        if (type.equals("1")){
            coachHolder.delete.setVisibility(View.GONE);
            coachHolder.collect.setVisibility(View.VISIBLE);
        }else if (type.equals("2")){
            coachHolder.delete.setVisibility(View.VISIBLE);
            coachHolder.collect.setVisibility(View.GONE);
        }

        coachHolder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jsonObject = new JSONObject();
                // The id is sent as a string; for example, id 57 becomes "57".
                jsonObject.put("id",dataBean.getId()+"");

                OkHttpUtils.postString()
                        .url("http://203.0.113.10:8801/funny/api/studytool")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(RequestParams.SpliceParams(jsonObject,"studyToolCollection"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure the exception message is shown briefly, and
                                // the list and icons stay as they were.
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                // The reply is parsed into TestBean to read its status and msg;
                                // the status is compared as a string, not a number.
                                TestBean testBean = gson.fromJson(response, TestBean.class);

                                //401/404 登陆过期
                                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                //200 服务器获取数据成功
                                else if (testBean.getStatus().equals("200")) {
                                    // On success the message is read a second time from the raw
                                    // JSON with fastjson; collecting does not change the list or
                                    // the icons.
                                    ToastUtils.showShort(JSONObject.parseObject(response).getString("msg"));
                                } else {
                                    // Any other status shows the server's msg as a long toast, and
                                    // nothing else happens.
                                    ToastUtils.showLong(testBean.getMsg());
                                }
                            }
                        });
            }
        });
        coachHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",dataBean.getId()+"");

                // This request has the same shape as collect, with "delPersonalCollection" as the
                // action name.
                OkHttpUtils.postString()
                        .url("http://203.0.113.10:8801/funny/api/studytool")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(RequestParams.SpliceParams(jsonObject,"delPersonalCollection"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                TestBean testBean = gson.fromJson(response, TestBean.class);

                                //401/404 登陆过期
                                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                //200 服务器获取数据成功
                                else if (testBean.getStatus().equals("200")) {
                                    ToastUtils.showShort(JSONObject.parseObject(response).getString("msg"));
                                    // The item is removed as the bean itself, not by the position
                                    // captured at bind time: another delete answered first may have
                                    // shifted it. notifyDataSetChanged rebinds every row.
                                    allData.remove(dataBean);
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtils.showLong(testBean.getMsg());
                                }
                            }
                        });
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero cards; otherwise there is one card per entry.
        return allData != null && allData.size() != 0 ? allData.size() : 0;
    }

    /**
     * Caches the six views one card needs: the image, title, text, clickable layout, collect icon
     * and delete icon.
     */
    class CoachHolder extends RecyclerView.ViewHolder{

        private final ImageView pic;
        private final TextView title;
        private final TextView content;
        private final LinearLayout layout;
        private final ImageView collect;
        private final ImageView delete;

        public CoachHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.item_coach_pic);
            title = view.findViewById(R.id.item_coach_title);
            content = view.findViewById(R.id.item_coach_content);
            layout = view.findViewById(R.id.item_coach_layout);
            collect = view.findViewById(R.id.item_iv_collect);
            delete = view.findViewById(R.id.item_iv_delete);
        }
    }

}
