/*
 * Renders a teacher's videos as cards with a thumbnail, title, duration, sender, date and collect,
 * comment and like counts; tapping a card opens VideoActivity with the video's fields as string
 * extras. When the type passed in is "1", each card also shows a share icon whose menu leads to
 * three share paths. One is a multi-select over the teacher's classes, one is a class picker
 * followed by a server query for that class's students and a multi-select over them, and one is a
 * direct whole-school share. Every path ends in shareVideo, which posts the video id, a target
 * kind and a comma-joined id list. The class name, id and choice arrays are adapter fields rebuilt
 * from teacherClassBean on every bind and read later by the dialogs.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.BaseActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.VideoActivity;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.MessageBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.VideoBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.base.TBaseAdapter;
import com.timmy.tdialog.list.TListDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class VideoAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * The adapter keeps the caller's list reference and reads it as the caller leaves it.
     */
    List<VideoBean.DataBean> data;
    /**
     * Classes the teacher can share to; its data list backs both class pickers, and its beans
     * carry the checked flags that chooseClasses reads on confirm.
     */
    TeacherClassBean teacherClassBean;
    /**
     * Compared against "1" to decide whether the share icon is shown; equals is called on it, so
     * it must not be null.
     */
    String type;

    public VideoAdapter(Activity activity,List<VideoBean.DataBean> data,TeacherClassBean teacherClassBean,String type) {
        this.activity = activity;
        this.data = data;
        this.teacherClassBean = teacherClassBean;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating without a parent drops the layout's root params, so full-width, wrap-height
        // params are applied here.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_video,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The stored user is read from SPUtils on each bind; its schoolId feeds both the
        // whole-school share and the student query.
        final LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        final VideoBean.DataBean dataBean = data.get(i);
        VideoHolder holder = (VideoHolder) viewHolder;
        if(!StringUtils.isEmpty(dataBean.getImageUrl())){
            String url = dataBean.getImageUrl();
            // A path containing "attachment" is treated as relative and prefixed with the server
            // base; any other value is loaded as given.
            if(url.contains("attachment")){
                url = "http://203.0.113.1:8801/funny/"+dataBean.getImageUrl();
            }else{
                url = dataBean.getImageUrl();
            }
            RequestOptions requestOptions = new RequestOptions();
            // The same default drawable covers both the loading state and a failed load.
            requestOptions.placeholder(R.drawable.video_de);
            requestOptions.error(R.drawable.video_de);
            Glide.with(activity).load(url).apply(requestOptions).into(holder.img);
        }
        holder.title.setText(dataBean.getName());
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // a previous row's state.
        if(type.equals("1")){
            holder.share.setVisibility(View.VISIBLE);
        }else{
            holder.share.setVisibility(View.GONE);
        }
        holder.time.setText(formatTime(dataBean.getSecond()));
        holder.teacher.setText("发送老师："+dataBean.getArTarget());
        // createTime is read as epoch milliseconds and formatted with TimeUtils' default pattern.
        holder.date.setText(TimeUtils.millis2String(dataBean.getCreateTime()));
        // When a count getter returns null, string concatenation yields "null", which is shown as
        // "0"; a numeric count is shown as its decimal text.
        holder.collect.setText((dataBean.getCollectCnum()+"").equals("null")?"0":dataBean.getCollectCnum()+"");
        holder.comment.setText((dataBean.getCommentCnum()+"").equals("null")?"0":dataBean.getCommentCnum()+"");
        holder.like.setText((dataBean.getPraiseCnum()+"").equals("null")?"0":dataBean.getPraiseCnum()+"");
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoActivity.class);
                // Every extra is a string, including the id and the three counts, which follow the
                // same null-to-"0" rule as the card.
                intent.putExtra("Id",dataBean.getId()+"");
                intent.putExtra("videoUrl",dataBean.getVideoUrl());
                intent.putExtra("name",dataBean.getName());
                intent.putExtra("imageUrlStr",dataBean.getImageUrl());
                intent.putExtra("collectCnum",(dataBean.getCollectCnum()+"").equals("null")?"0":dataBean.getCollectCnum()+"");
                intent.putExtra("praiseCnum",(dataBean.getPraiseCnum()+"").equals("null")?"0":dataBean.getPraiseCnum()+"");
                intent.putExtra("commentCnum",(dataBean.getCommentCnum()+"").equals("null")?"0":dataBean.getCommentCnum()+"");
                activity.startActivity(intent);
            }
        });
        // The three arrays are shared by all rows and refilled here at the size of the teacher's
        // class list, with every choice and every class bean's checked flag set back to false; the
        // dialogs read them as the most recent bind left them.
        final int size = teacherClassBean.getData().size();
        classNames = new String[size];
        classIds = new String[size];
        choosed = new boolean[size];
        for (int j = 0; j < size; j++) {
            TeacherClassBean.DataBean dataBean1 = teacherClassBean.getData().get(j);
            classNames[j] = dataBean1.getClassName();
            // classIds stays index-aligned with classNames, so a position picked in a class list
            // maps straight to its id.
            classIds[j] = String.valueOf(dataBean1.getClassId());
            choosed[j] = false;
            dataBean1.setChecked(false);
        }

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch below picks the share path by menu position, not by label, so
                // reordering this array changes which action each entry runs.
                final String[] items = {"班级", "学生", "全校"};

                // The activity is cast to BaseActivity to reach its fragment manager; the menu is
                // shown centred at half the screen width with a fixed height.
                new TListDialog.Builder(((BaseActivity) activity).getSupportFragmentManager())
                        .setHeight(444)
                        .setScreenWidthAspect(activity, 0.5f)
                        .setGravity(Gravity.CENTER)
                        .setAdapter(new TBaseAdapter<String>(R.layout.item_simple_text, Arrays.asList(items)) {

                            protected void onBind(BindViewHolder viewHolder, int position, String item) {
                                viewHolder.setText(R.id.tv, item);
                            }
                        })
                        .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<String>() {

                            public void onItemClick(BindViewHolder viewHolder, int position, String item, TDialog tDialog) {
                                // The menu closes before the chosen path opens its own dialog or
                                // sends its request.
                                tDialog.dismiss();
                                switch (position){
                                    case 0:
                                        //班级
                                        chooseClasses(dataBean.getId()+"");

                                        break;
                                    case 1:
                                        //学生
                                        chooseClsAndStu(dataBean.getId()+"",userBean);
                                        break;
                                    case 2:
                                        //全校
                                        shareVideo(dataBean.getId()+"","1",userBean.getSchoolId());
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();

            }
        });
    }

    /**
     * First step of sharing to students: lists the class names and, on a pick, hands that class's
     * id to loadData, which fetches and shows the class's students.
     */
    private void chooseClsAndStu(final String videoId,final LoginBean.DataBean.UserBean userBean) {
        new TListDialog.Builder(((BaseActivity) activity).getSupportFragmentManager())
                .setHeight(600)
                .setScreenWidthAspect(activity, 0.5f)
                .setGravity(Gravity.CENTER)
                .setAdapter(new TBaseAdapter<String>(R.layout.item_simple_text, Arrays.asList(classNames)) {

                    protected void onBind(BindViewHolder viewHolder, int position, String item) {
                        viewHolder.setText(R.id.tv, item);
                    }
                })
                .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<String>() {

                    public void onItemClick(BindViewHolder viewHolder, int position, String item, TDialog tDialog) {
                        tDialog.dismiss();
                        // position indexes classIds because the list was built from classNames in
                        // the same order.
                        loadData(videoId,userBean,classIds[position]);
                    }
                })
                .create()
                .show();
    }

    /**
     * Asks the interaction endpoint for a class's members, sending roleType "1", the teacher's
     * school and the chosen class. It then offers them in a multi-select dialog whose confirm
     * shares the video with kind "5" and the checked ids. On a network failure the exception text
     * is shown as a toast.
     */
    private void loadData(final String videoId, final LoginBean.DataBean.UserBean bean,String classId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("schoolId",bean.getSchoolId());
        jsonObject.put("classId",classId);
        jsonObject.put("roleType","1");
        OkHttpUtils
                .postString()
                .url("http://203.0.113.1:8801/funny/api/interaction")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"queryInteractionList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The response is parsed twice: first into TestBean only to read status
                        // and msg, then, on "200", into MessageBean for the member list.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Status "401" or "404" sends the user to LoginActivity instead of showing
                        // a list; any status other than these and "200" shows the server's msg.
                        if(testBean.getStatus().equals("401")||testBean.getStatus().equals("404")){
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }else{
                            if(testBean.getStatus().equals("200")){
                                final MessageBean messageBean = gson.fromJson(response, MessageBean.class);
                                final List<MessageBean.DataBean> data = messageBean.getData();
                                int size = data.size();
                                String[] names = new String[size];
                                final String[] ids = new String[size];
                                // Every box starts unchecked; choices are then tracked on the
                                // beans, not in this array.
                                boolean[] checked = new boolean[size];
                                for(int i = 0;i<size;i++){
                                    MessageBean.DataBean dataBeanSingle = data.get(i);
                                    // The label is the nickname, with the user name used only when
                                    // the nickname is null; an empty nickname is still shown.
                                    names[i]=dataBeanSingle.getNickname() == null?dataBeanSingle.getUsername():dataBeanSingle.getNickname();
                                    ids[i]=String.valueOf(dataBeanSingle.getId());
                                    checked[i]=false;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("选择要分享的学生");
                                builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        // Mirrors each tick onto the bean at the same index,
                                        // because the confirm handler reads the beans' checked
                                        // flags rather than the dialog.
                                        if(isChecked){
                                            MessageBean.DataBean dataBean = data.get(which);
                                            dataBean.setChecked(true);
                                        }else{
                                            MessageBean.DataBean dataBean = data.get(which);
                                            dataBean.setChecked(false);
                                        }
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Joins the checked ids with commas: for ids 7 and 12 the
                                        // builder holds "7,12," and the substring below cuts the
                                        // trailing comma, giving "7,12".
                                        StringBuilder allStrBuilder = new StringBuilder();
                                        for(int i = 0;i<data.size();i++){
                                            MessageBean.DataBean dataBean = data.get(i);
                                            if(dataBean.isChecked()){
                                                allStrBuilder.append(dataBean.getId());
                                                allStrBuilder.append(",");
                                            }
                                        }
                                        // With nothing checked the builder is empty; returning
                                        // here shows a prompt and keeps the substring below from
                                        // getting a negative end index.
                                        if(allStrBuilder.length()==0){
                                            ToastUtils.showShort("请选择要分享的学生");
                                            return;
                                        }
                                        String fkIds = allStrBuilder.substring(0, allStrBuilder.length() - 1);
                                        shareVideo(videoId,"5",fkIds);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("取消",null);
                                builder.show();
                            }else{
                                ToastUtils.showLong(testBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Shares to classes: a multi-select over classNames that starts from the choosed array, with
     * each tick recorded on the teacher class bean at the same index. Confirm joins the checked
     * class ids and shares them with kind "3".
     */
    private void chooseClasses(final String videoId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择要分享的班级");
        builder.setMultiChoiceItems(classNames, choosed, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if(isChecked){
                    TeacherClassBean.DataBean dataBean = teacherClassBean.getData().get(which);
                    dataBean.setChecked(true);
                }else{
                    TeacherClassBean.DataBean dataBean = teacherClassBean.getData().get(which);
                    dataBean.setChecked(false);
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder allStrBuilder = new StringBuilder();
                // Reads the beans' flags rather than choosed, walking the live class list, which
                // the last bind sized the arrays to match.
                for(int i = 0;i<teacherClassBean.getData().size();i++){
                    TeacherClassBean.DataBean dataBean = teacherClassBean.getData().get(i);
                    if(dataBean.isChecked()){
                        allStrBuilder.append(dataBean.getClassId());
                        allStrBuilder.append(",");
                    }
                }
                // AlertDialog buttons close the dialog after their handler by default, so with
                // nothing chosen the toast shows and the dialog still closes without sharing.
                if(allStrBuilder.length()==0){
                    ToastUtils.showShort("请选择要分享的班级");
                    return;
                }
                String fkIds = allStrBuilder.substring(0, allStrBuilder.length() - 1);
                shareVideo(videoId,"3",fkIds);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    /**
     * Posts one share. itemId is the video id, fkType is the target kind set by the caller, and
     * fkIds is the target id or a comma-joined list. In this adapter's callers, "1" goes with the
     * school id, "3" with class ids and "5" with student ids.
     */
    private void shareVideo(String videoId, String fkType, String fkIds) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemId",videoId);
        jsonObject.put("fkType",fkType);
        jsonObject.put("fkIds",fkIds);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.1:8801/funny/api/itemInteract")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"addShare"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed with fastjson and only its msg field is shown,
                        // whether the share succeeded or not.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        ToastUtils.showShort(jsonObject.getString("msg"));

                    }
                });
    }

    /**
     * Parallel arrays indexed like teacherClassBean's data list: display names, ids as strings,
     * and the initial checked state handed to the class dialog.
     */
    String[] classNames;
    String[] classIds;
    boolean[] choosed;

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one.
        return data!=null&&data.size()!=0?data.size():0;
    }

    /**
     * Formats a duration in seconds as mm:ss below an hour and as hh:mm:ss from an hour up: 45
     * gives "00:45", 125 gives "02:05", and 3725 gives "01:02:05". Below a minute the minutes
     * field is fixed at 00, and more than 99 hours only widens the first field.
     */
    private String formatTime(int second){
        if(second<60){
            return String.format("00:%02d",second%60);
        }else if(second<3600){
            return String.format("%02d:%02d",second/60,second%60);
        }else{
            return String.format("%02d:%02d:%02d",second/3600,second%3600/60,second%60);
        }
    }

    /**
     * Caches the card's views once per holder; share is the icon whose visibility follows type and
     * which carries the share menu listener.
     */
    class VideoHolder extends RecyclerView.ViewHolder {

        private final ImageView img;
        private final TextView time;
        private final TextView title;
        private final TextView teacher;
        private final TextView date;
        private final LinearLayout layout;
        private final ImageView share;
        private final TextView collect;
        private final TextView comment;
        private final TextView like;

        public VideoHolder(View view){
            super(view);
            img = view.findViewById(R.id.item_video_img);
            time = view.findViewById(R.id.item_video_time);
            title = view.findViewById(R.id.item_video_title);
            teacher = view.findViewById(R.id.item_video_teacher);
            date = view.findViewById(R.id.item_video_date);
            collect = view.findViewById(R.id.item_video_tv_collect);
            comment = view.findViewById(R.id.item_video_tv_comment);
            like = view.findViewById(R.id.item_video_tv_like);
            layout = view.findViewById(R.id.item_video_layout);
            share = view.findViewById(R.id.iv_share);
        }
    }
}
