/*
 * Lets a teacher pick or record one video of up to 60 seconds, tie it to a lesson, upload it with
 * its preview image to Qiniu cloud storage, and register the result with the app server. onCreate
 * asks for permissions, registers for EventBus, and starts two independent requests: one for the
 * storage keys and one for a default lesson for today. Picking a video stores it in selectList and
 * saves a preview frame to a local file. The upload button checks the form, signs an upload token
 * locally, uploads the video and then the image in sequence, and only after both succeed posts the
 * lesson, name, URLs and length to the server. Choosing a lesson in MateriaActivity comes back as
 * a sticky EventBus event flagged "assign".
 */
package com.quamedex.sxl_teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.AutoPaperBean;
import com.quamedex.sxl_teacher.bean.EventBusPserson;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.ImageUtils;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.UrlSafeBase64;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 随行录 - 口袋课堂 - 视频上传
 */

public class PocketClassActivity extends BaseActivity {

    /**
     * Replaced by each picker result; only index 0 is ever used, since the picker allows one item.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * These four are filled together by getQnKeys from one comma-separated value; until that
     * response arrives they keep their initial values.
     */
    String accesskey = "";
    String secrekey = "";
    String scope = "";
    String prefixUrl = "";
    /**
     * Written by getAutoLesson's first result and by the "assign" event, whichever arrives last.
     */
    String lessonId = "";
    /**
     * Keys that storage returns for the uploaded video and image; sendToOnline joins each with
     * prefixUrl to form a URL.
     */
    String videoKey = "";
    String imgKey = "";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_lesson)
    TextView tvLesson;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_duration)
    TextView tvDuration;


    /**
     * Request code passed to requestPermissions in getPermissions.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Local file of the preview frame, written asynchronously by the Glide callback in
     * onActivityResult and uploaded as the second file.
     */
    String path = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_class);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.pocket_class_top));
        BarUtils.setStatusBarLightMode(this, true);
        getPermissions();
        // Registration is paired with the unregister in onDestroy, and a sticky "assign" event
        // posted earlier is delivered as soon as this runs.
        EventBus.getDefault().register(this);
        getQnKeys();
        getAutoLesson();
    }

    private void getAutoLesson() {
        // The saved term supplies grade, semester and term id; courseId comes from a separate
        // stored string.
        LoginBean.DataBean.UserBean.TermBean baseBean = SPUtils.getBaseBean("term", LoginBean.DataBean.UserBean.TermBean.class);
        String courseId = SPUtils.getString("courseId");
        String nowString = TimeUtils.getNowString();
        JSONObject object = new JSONObject();
        object.put("courseId", courseId);
        object.put("grade", baseBean.getGrade() + "");
        object.put("semester", baseBean.getSemester() + "");
        // Keeps the text before the first space of the current time string and appends "
        // 00:00:00", so every call on the same day sends the same value.
        object.put("teachingTime", nowString.split(" ")[0] + " 00:00:00");
        object.put("termId", baseBean.getId() + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "autoPaper"))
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
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        } else if (testBean.getStatus().equals("200")) {
                            AutoPaperBean autoPaperBean = gson.fromJson(response, AutoPaperBean.class);
                            List<AutoPaperBean.DataBean> data = autoPaperBean.getData();
                            // Only the first returned lesson is used; an empty or missing list
                            // leaves lessonId and the label unchanged.
                            if (data != null && data.size() != 0) {
                                AutoPaperBean.DataBean dataBean = data.get(0);
                                lessonId = dataBean.getId() + "";
                                // The label joins material, unit and lesson names with no
                                // separator.
                                tvLesson.setText(dataBean.getMaterialName() + dataBean.getUnitName() + dataBean.getName());
                            }
                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }
                    }
                });
    }

    /**
     * 获取七牛云Key值
     */
    private void getQnKeys() {
        JSONObject object = new JSONObject();
        object.put("type", "qiniu_token");
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/dict")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryType"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = new Gson().fromJson(response, TestBean.class);
                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }
                        // The response is parsed again as raw JSON to read data[0].value, which is
                        // split on commas into access key, secret key, scope and URL prefix, in
                        // that order.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);
                        String value = data.getString("value");
                        String[] keys = value.split(",");
                        accesskey = keys[0];
                        secrekey = keys[1];
                        scope = keys[2];
                        // A slash is appended so prefixUrl plus a returned key forms the URL, e.g.
                        // a fourth part "x" and key "k" give "x/k".
                        prefixUrl = keys[3] + "/";
                    }
                });
    }


    /**
     * One handler serves six ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_upload, R.id.iv_preview, R.id.tv_lesson, R.id.pocket_class_back_text, R.id.pocket_class_back_icon, R.id.pocket_class_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // The checks run in order (description, lesson label, selected video), and only
                // the first one that fails shows a tip.
                if (etDesc.getText().toString().isEmpty()) {
                    showTip("请填写视频描述");
                    return;
                }
                // This tests the label text rather than lessonId.
                if (tvLesson.getText().toString().isEmpty()) {
                    showTip("请选择课程");
                    return;
                }
                if (selectList.size() == 0) {
                    showTip("请选择上传视频");
                    return;
                }
                uploadVideo();
                break;
            case R.id.iv_preview:
                if (selectList.size() > 0) {
                    // Opens the picker library's external player on the selected video's file.
                    PictureSelector.create(this).externalPictureVideo(selectList.get(0).getPath());
                } else {
                    showTip("请先选择要上传的视频");
                }
                break;
            case R.id.pocket_class_back_text:
                finish();
                break;
            case R.id.pocket_class_back_icon:
                finish();
                break;
            case R.id.tv_lesson:
                Intent intent = new Intent(mContext, MateriaActivity.class);
                intent.putExtra("flag", "assign");
                // The "assign" flag is what onEventMainThread matches when the lesson choice comes
                // back.
                intent.putExtra("courseId", SPUtils.getString("course_id"));
                startActivity(intent);
                break;
            case R.id.pocket_class_upload:
                pickVideo();
                break;
        }
    }

    /**
     * Sticky and on the main thread, so an event posted while this screen was not registered is
     * still delivered and can touch views; events with any other flag are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusPserson eventBusPserson) {
        if (eventBusPserson.getFlag().equals("assign")) {
            tvLesson.setText(eventBusPserson.getSection());
            lessonId = eventBusPserson.getId();
        }
    }

    /**
     * Builds the upload token in the form accessKey:base64url(HMAC-SHA1(encodedPolicy,
     * secretKey)):encodedPolicy, where the policy is JSON holding scope and deadline. Both uploads
     * reuse this token and pass a null key, so storage assigns each key and returns it in the
     * response. An exception while building the token is printed and no upload starts.
     */
    private void uploadVideo() {
        try {
            JSONObject object = new JSONObject();
            long timeInSeconds = System.currentTimeMillis() / 1000;
            // Deadline is in Unix seconds; for a current time of 1,000,000 s it becomes 1,003,600.
            long dataline = timeInSeconds + 60 * 60 * 1;//令牌过期时间，目前定义为上传开始时间的1小时后过期
            object.put("deadline", dataline);//有效时间为一个小时
            object.put("scope", scope);
            String putPolicy = object.toString();
            // getBytes() here uses the platform default charset, unlike the explicit UTF-8 in
            // HmacSHA1Encrypt.
            String encodedPutPolicy = UrlSafeBase64.encodeToString(putPolicy.getBytes());
            String encodedSign = UrlSafeBase64.encodeToString(HmacSHA1Encrypt(encodedPutPolicy, secrekey));
            final String uploadToken = accesskey + ":" + encodedSign + ":" + encodedPutPolicy;
            // Only the video upload carries these options, so the progress bar follows the video
            // alone; the image upload passes null options.
            UploadOptions options = new UploadOptions(null, null, false,
                    new UpProgressHandler() {
                        public void progress(String key, double percent) {
                            // Maps the SDK fraction 0..1 onto -10..90, e.g. 0.5 gives 40 and 1.0
                            // gives 90; the bar reaches 100 only in sendToOnline after the server
                            // accepts the item.
                            double v = percent * 100 - 10;
                            updateProgress(v);
                        }
                    }, null);
            // The first selected item is the video to send.
            File file = FileUtils.getFileByPath(selectList.get(0).getPath());
            final UploadManager uploadManager = new UploadManager();
            uploadManager.put(file, null, uploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                    // 上传失败时 response 为 null，原因在 info 里
                    if (!info.isOK()) {
                        showTip(info.error);
                        return;
                    }
                    try {
                        // The key that storage assigned to the video, later joined with prefixUrl.
                        videoKey = response.getString("key");
                        // The image is uploaded only after the video succeeds, from the path saved
                        // by the Glide callback.
                        File file = new File(path);
                        uploadManager.put(file, null, uploadToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                                LogUtils.i("key:" + key + ",info:" + info + ",response:" + response);
                                if (!info.isOK()) {
                                    showTip(info.error);
                                    return;
                                }
                                try {
                                    imgKey = response.getString("key");
                                    // sendToOnline runs only when both uploads have succeeded and
                                    // both keys are set.
                                    sendToOnline();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, options);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendToOnline() {
        // Duration is in milliseconds. For 95,400 ms, minute is 1 and 95,400 % 60,000 = 35,400
        // rounds to 35 s, giving 95. For 59,600 ms, minute is 0 and second rounds to 60, giving
        // 60.
        long duration = selectList.get(0).getDuration();
        long minute = duration / 1000 / 60;
        long second = Math.round(duration % 60000 / 1000f);
        JSONObject object = new JSONObject();
        object.put("lessonId", lessonId);
        object.put("name", etDesc.getText().toString());
        object.put("imageUrl", prefixUrl + imgKey);
        object.put("videoUrl", prefixUrl + videoKey);
        // Total length is sent as a string of whole seconds.
        object.put("second", String.valueOf(minute * 60 + second));
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/item")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "addItem"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        } else if (testBean.getStatus().equals("200")) {
                            // Filling the bar here marks the end of the whole chain: video, image,
                            // then the server record.
                            updateProgress(100.0);
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            String msg = jsonObject.getString("msg");
                            showTip(msg);
                            // Shows the server's message and closes the screen only on status 200;
                            // other statuses leave the form in place.
                            finish();

                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }

                    }
                });
    }

    /**
     * The cast drops the fraction, e.g. 40.9 sets 40.
     */
    private void updateProgress(double percent) {
        progressBar.setProgress((int) percent);
    }

    /**
     * Signs the UTF-8 bytes of encryptText with the UTF-8 bytes of encryptKey using HMAC-SHA1 and
     * returns the 20 raw bytes, which the caller base64url-encodes. It is declared as throwing
     * Exception because the charset lookup and Mac setup throw checked exceptions.
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes("UTF-8");
        SecretKey secretKey = new SecretKeySpec(data, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        byte[] text = encryptText.getBytes("UTF-8");
        return mac.doFinal(text);
    }


    /**
     * Single-selection video gallery with a camera option; both picked and recorded videos are
     * capped at 60 s. The current selectList is passed in as already selected, and request code
     * 188 is matched in onActivityResult.
     */
    private void pickVideo() {
        PictureSelector.create(PocketClassActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .isCamera(true)
                .videoQuality(1)
                .videoMaxSecond(60)
                .recordVideoSecond(60)
                .selectionMedia(selectList)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker keeps the previous selection and
        // preview.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // The bar is reset for the newly chosen video.
                        progressBar.setProgress(0);
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Glide decodes a frame from the video path; the callback runs later,
                        // shows the frame and saves it to a file whose path becomes the second
                        // upload.
                        Glide.with(PocketClassActivity.this).load(selectList.get(0).getPath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                ivPreview.setImageDrawable(resource);
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                path = ImageUtils.saveBitmap(mContext, bitmap);
                            }
                        });
                        // Formats the duration as minutes and seconds, e.g. 45,000 ms shows
                        // "00:45"; the 60-second cap keeps it within this format.
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        String time = TimeUtils.millis2String(selectList.get(0).getDuration(), formatter);
                        tvDuration.setVisibility(View.VISIBLE);
                        tvDuration.setText(time);
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * android 6.0以上需要动态申请权限
     */
    private void getPermissions() {
        // Runtime permission checks apply only from Android 6.0; older versions grant them at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int permission3 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // If any of the three permissions is missing, all three are requested together in one
            // dialog.
            if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering further events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
