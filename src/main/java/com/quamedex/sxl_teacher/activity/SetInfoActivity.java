/*
 * Lets the user edit profile name, sex and receiving address, and replace the avatar. The screen
 * starts from the EventBusInfo cached under "user_info" in SPUtils. Save sends a "modify" request.
 * The avatar goes through a chain: the TakePhoto pick-and-crop result reaches takeSuccess, then
 * showImg previews and encodes it, updatePic uploads it, and changeData stores the returned file
 * name as avatarUrl. Each successful update posts an EventBusInfo, with flag "2" for profile
 * fields and "1" for the avatar, and writes the changed fields back into the cached bean.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusInfo;
import com.quamedex.sxl_teacher.bean.InfoBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.UploadingBean;
import com.quamedex.sxl_teacher.util.ImageUtils;
import com.quamedex.sxl_teacher.util.ItemsDialogFragment;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class SetInfoActivity extends TakePhotoActivity {

    @BindView(R.id.set_icon)
    ImageView setIcon;
    @BindView(R.id.set_et_name)
    EditText setEtName;
    @BindView(R.id.set_name)
    TextView setName;
    @BindView(R.id.set_sex)
    TextView setSex;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Holds the cached sex value from onCreate. After a pick in the sex dialog it holds a code,
     * "1" or "2".
     */
    private String sex = "";
    /**
     * Cached name, used by save when the name field is left blank.
     */
    private String nickname = "";
    /**
     * Option labels for the sex dialog. Index + 1 gives the sex code sent to the server.
     */
    String itemsex[] = new String[]{"男", "女"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.set_top));
        BarUtils.setStatusBarLightMode(this, true);
        // The cached bean's getters are called directly, so a "user_info" entry must exist before
        // this screen opens.
        EventBusInfo bean = SPUtils.getBaseBean("user_info", EventBusInfo.class);
        // A missing address is shown as an empty field instead of null.
        etAddress.setText(bean.getReceivingAddress() == null ? "" : bean.getReceivingAddress());
        setEtName.setText(bean.getName());
        nickname = bean.getName();
        sex = bean.getSex();
        setSex.setText(sex);
        String url = bean.getUrl();
        // The default personal icon is shown while the avatar loads and when the url fails to
        // load.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.personal_icon);
        requestOptions.error(R.drawable.personal_icon);
        Glide.with(this).load(url).apply(requestOptions).into(setIcon);
    }

    @OnClick({R.id.set_back_icon, R.id.set_back_save, R.id.set_back_text, R.id.set_icon, R.id.set_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_back_icon:
                finish();
                break;
            case R.id.set_back_save:
                save();
                break;
            case R.id.set_back_text:
                finish();
                break;
            case R.id.set_icon:
                // The file name is the current time in milliseconds, so each pick gets a new file
                // under temp on external storage. The folder is created if missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);

                TakePhoto takePhoto = getTakePhoto();

                // which follows the order of items: 0 takes a photo with the camera and 1 picks
                // from the gallery. Both crop into imageUri, and the result arrives in takeSuccess
                // or takeFail.
                new ItemsDialogFragment().show("选择打开方式", items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                        } else if (which == 1) {
                            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        }
                    }
                }, getFragmentManager());

                break;
            case R.id.set_sex:
                new ItemsDialogFragment().show("选择性别", itemsex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSex.setText(itemsex[which]);
                        // sex is sent as a code: "1" or "2"
                        sex = which + 1 + "";
                    }
                }, getFragmentManager());
                break;
        }
    }

    /**
     * Builds the profile update from the three fields, filling in cached values where fields are
     * left at their prompt or blank.
     */
    private void save() {
        String newName = setEtName.getText().toString();
        String newSex = setSex.getText().toString();
        String address = etAddress.getText().toString();
        // A blank name or the fixed prompt text falls back to the cached nickname.
        if (newName.equals("请输入昵称") || newName.equals("")) {
            newName = nickname;
        }
        if (newSex.equals("请选择性别") || newSex.equals("")) {
            newSex = sex;
        }
        // A displayed label is turned into its code. For example, if setSex shows itemsex[1],
        // newSex becomes "2". Any other text, such as a code already held in sex, is sent
        // unchanged.
        if (newSex.equals("男")) {
            newSex = "1";
        } else if (newSex.equals("女")) {
            newSex = "2";
        }
        JSONObject params = new JSONObject();
        params.put("sex", newSex);
        params.put("nickname", newName);
        params.put("receivingAddress", address);
        // The envelope is built by hand here, with device id, token, method "modify" and roleType
        // "2". changeData uses RequestParams.SpliceParams for the same method instead.
        JSONObject object = new JSONObject();
        object.put("deviceId", SPUtils.getString("imei"));
        object.put("token", SPUtils.getString("token"));
        object.put("params", params);
        object.put("method", "modify");
        object.put("roleType", "2");
        String content = object.toJSONString();
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/user").mediaType(MediaType.parse("application/json; charset=utf-8"))

                .content(content)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server message is shown whatever the status.
                        InfoBean infoBean = new Gson().fromJson(response, InfoBean.class);
                        ToastUtils.showShort(infoBean.getMsg());
                        if (infoBean.getStatus().equals("200")){
                            EventBusInfo info = new EventBusInfo();
                            // Flag "2" lets event subscribers tell a profile-field update apart
                            // from an avatar update, which uses flag "1".
                            info.setFlag("2");
                            info.setName(infoBean.getData().getNickname());
                            info.setSex(infoBean.getData().getSexStr());
                            info.setUrl(infoBean.getData().getAvatarUrl());
                            EventBus.getDefault().post(info);
                            // Re-reads the cache and merges only name, sex and address, so the
                            // cached avatar url is kept. Name and sex come from the response, but
                            // address comes from the field text that was sent.
                            EventBusInfo baseBean = SPUtils.getBaseBean("user_info", EventBusInfo.class);
                            baseBean.setName(info.getName());
                            baseBean.setSex(info.getSex());
                            baseBean.setReceivingAddress(address);
                            SPUtils.setBaseBean("user_info", baseBean);
                        }
                    }


                });

    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Order must match the which checks in the photo dialog: 0 camera, 1 gallery.
     */
    String items[] = new String[]{"拍照", "相册选取"};
    /**
     * Encoded string form of the last picked image, filled in by showImg.
     */
    private String bitmap;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        try {
            showImg(result.getImage());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Previews the image at once, then encodes the same file and starts the upload chain.
     */
    private void showImg(TImage image) throws FileNotFoundException {

        Glide.with(this).load(image.getOriginalPath()).into(setIcon);
        bitmap = ImageUtils.bitmapToString(image.getOriginalPath());

        updatePic(bitmap);
    }


    private void updatePic(String bitmap) {
        JSONObject uploadFile = new JSONObject();
        // The encoded image is sent under "file" with type "jpg", wrapped by SpliceParams as an
        // "uploadFile" call.
        uploadFile.put("file", bitmap);
        uploadFile.put("type", "jpg");
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/app").mediaType(MediaType.parse("application/json; charset=utf-8"))

                .content(RequestParams.SpliceParams(uploadFile, "uploadFile"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = new Gson().fromJson(response, TestBean.class);
                        // A non-200 status stops the chain with the server message, so the stored
                        // avatar is not changed.
                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showShort(testBean.getMsg());
                            return;
                        }
                        // The response is parsed again as UploadingBean only after success, to get
                        // the stored file name for changeData.
                        UploadingBean uploadingBean = new Gson().fromJson(response, UploadingBean.class);
                        String fileName = uploadingBean.getData().getFileName();
                        changeData(fileName);
                    }


                });

    }

    /**
     * Saves the uploaded file name as the user's avatarUrl and spreads it to subscribers and the
     * cache.
     */
    private void changeData(String fileName) {
        JSONObject object = new JSONObject();
        // Only avatarUrl is sent, so the other profile fields are left out of this modify call.
        object.put("avatarUrl", fileName);
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/user").mediaType(MediaType.parse("application/json; charset=utf-8"))

                .content(RequestParams.SpliceParams(object, "modify"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = new Gson().fromJson(response, TestBean.class);
                        ToastUtils.showShort(testBean.getMsg());
                        if (testBean.getStatus().equals("200")) {
                            EventBusInfo info = new EventBusInfo();
                            info.setFlag("1");
                            info.setUrl(fileName);
                            EventBus.getDefault().post(info);
                            // Merges only the url into the cached bean, keeping the name, sex and
                            // address written by save.
                            EventBusInfo baseBean = SPUtils.getBaseBean("user_info", EventBusInfo.class);
                            baseBean.setUrl(fileName);
                            SPUtils.setBaseBean("user_info",baseBean);
                        }
                    }
                });
    }

    private CropOptions getCropOptions() {
        // Equal width and height give a 1:1 aspect ratio, so picked images are cropped to squares.
        int height = Integer.parseInt("800");
        int width = Integer.parseInt("800");
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(false);
        return builder.create();

    }


}
