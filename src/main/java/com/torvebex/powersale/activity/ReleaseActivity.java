/*
 * Lets the user compose a post with a title, body text, an anonymity flag and up to four images,
 * then submits it as a form. Images are picked one at a time through the Matisse picker and
 * uploaded at once. Only when the upload reply carries code "1" is the image's server id stored,
 * with its local path, in ImgLists. ImgLists is the same list the horizontal ImageAdapter shows,
 * and tapping an image removes it. Submitting reads the cached login record for orgId and
 * createUser and sends the stored ids as indexed fileIds fields; on success a confirm dialog sets
 * RESULT_OK and closes the screen. MyWatcher caps each text field and keeps its count label
 * current.
 */
package com.torvebex.powersale.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.other.ImageParams;
import com.torvebex.powersale.Entity.ResponseAcc;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvebex.powersale.adapter.ImageAdapter;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.app.Config;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.FileUtil;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.LogUtil;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ConfirmDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class ReleaseActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_limit)
    TextView tvTitleLimit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_limit)
    TextView tvContentLimit;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.h_recyclerview)
    RecyclerView hRecyclerview;
    @BindView(R.id.cb_niming)
    CheckBox cbNiming;
    @BindView(R.id.btn_release)
    Button btnRelease;
    private Context context;
    /**
     * Matched in onActivityResult to recognise the picker's result; any other request code falls
     * through to the default branch.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 600;
    /**
     * Tags the storage permission request made in requestPermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    private ImageAdapter imageAdapter;
    /**
     * Key under which doRequest reads the cached ResponseLogin from DataSharedPreferences.
     */
    String cacheKey = "cache_login_user";


    //用来存储已上传图片的list数组
    private List<ImageParams> ImgLists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_release);
        // Must follow setContentView so the layout's views exist; every bound field stays null
        // until this runs, and initView relies on them.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        tvTitle.setText("发布");
        rlMore.setVisibility(View.GONE);

        // Assigned before the watchers and the adapter are built, because they, the picker checks
        // and all toasts use it.
        context = this;

        // Title is capped at 30 characters and content at 300; each watcher's constructor starts
        // its label at "0/30" or "0/300".
        etTitle.addTextChangedListener(new MyWatcher(etTitle, tvTitleLimit, 30));
        etContent.addTextChangedListener(new MyWatcher(etContent, tvContentLimit, 300));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        hRecyclerview.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter(ImgLists);
        hRecyclerview.setAdapter(imageAdapter);
        // A tap on an image's × removes that image from the shared ImgLists and redraws, so its server id
        // is no longer sent by doRequest.
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImgLists.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            public void onLongClick(View view, int position) {

            }
        });


    }

    /**
     * Back closes the screen, add opens the picker and release submits the post.
     */
    @OnClick({R.id.rl_back, R.id.tv_add, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add:
                showImgPicker();
                break;
            case R.id.btn_release:
                doRequest();
                break;
        }
    }

    private void showImgPicker() {
        // Only successfully uploaded images are counted, since ImgLists grows only after an upload
        // returns code "1". With three stored the picker opens; with four a toast is shown
        // instead.
        if (ImgLists.size() >= 4) {
            ToastUtils.showToast(context, "图片数量不能超过4张");
            return;
        }

        //未获得存储权限时先申请权限
        if (!requestPermission(ReleaseActivity.this)) {
            // When permission has just been requested, the picker is not opened; the user must tap
            // add again after granting it.
            return;
        }

        //创建图片文件夹
        String imageRootPath = Config.rootPath + "Pictures";
        FileUtil.ensureDir(imageRootPath);

        // One image per pick with camera capture enabled; captured photos are shared through the
        // given FileProvider authority, which must match a provider the app declares.
        Matisse.from(ReleaseActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.torvebex.powersale.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                // Cancelled picks and empty or null path lists are ignored; with maxSelectable(1)
                // only the first path matters.
                if (resultCode == RESULT_OK) { //相册回调
                    List<String> mSelectedPath = Matisse.obtainPathResult(data);
                    LogUtil.e("Matisse", "mSelectedPath: " + mSelectedPath);
                    if (mSelectedPath != null && mSelectedPath.size()>0){
                        uploadImage(mSelectedPath);
                    }
                }
                break;
            default:
                break;
        }
    }


    private void uploadImage(final List<String> mSelectedPath) {
        //拿到文件
        File file = new File(mSelectedPath.get(0));
        LogUtil.e("666", "图片大小：" + file.length());
        // The progress dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        showDialog("图片上传中...");

        HttpUtils.postUploadRequest("http://203.0.113.10:10000/zuul/esm-manager-service/esm/manager/message/upload/", file, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                ResponseAcc responseAcc = GsonUtils.parseJsonWithGson(result, ResponseAcc.class);
                // A body that does not parse gives null here, and nothing more happens after the
                // dialog is dismissed.
                if (responseAcc != null){
                    // Code "1" means success. The server's id and the local path are kept
                    // together, so the adapter can show the local file while doRequest sends the
                    // id.
                    if ("1".equals(responseAcc.getMeta().getCode())){
                        ImageParams imageParams = new ImageParams();
                        imageParams.setId(responseAcc.getData().getId());
                        imageParams.setPath(mSelectedPath.get(0));
                        ImgLists.add(imageParams);
                        imageAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showToast(context,responseAcc.getMeta().getMessage());
                    }
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog();
                App.showResultToast(context);
            }
        });
    }

    private void doRequest() {

        // Ids are copied in ImgLists order, which sets the index each one gets in the fileIds keys
        // below.
        final List<Integer> fileIds = new ArrayList<>();
        for (ImageParams model : ImgLists) {
            fileIds.add(model.getId());
        }

        HashMap<String, String> map = new HashMap<>();

        // May be null when no login is cached; orgId and createUser are then sent as empty
        // strings.
        ResponseLogin response = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);

        // Both checks run before showDialog, so an early return never leaves a progress dialog
        // open.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showToast(context, "标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showToast(context, "内容不能为空");
            return;
        }


        showDialog();

        // Fixed values sent with every post; summary below is filled with the same text as title.
        map.put("type", "02");
        map.put("subType","01");
        map.put("title",  etTitle.getText().toString());
        map.put("summary", etTitle.getText().toString());
        map.put("state", "0");
        //orgId
        map.put("orgId", StringUtils.format("%s", response != null ?  response.getData().getOrgId():""));
        map.put("content",  etContent.getText().toString());
        //createUser
        map.put("createUser", StringUtils.format("%s", response != null ? response.getData().getId() : ""));
        //是否匿名
        map.put("anonymous",StringUtils.format("%s",cbNiming.isChecked() ? 1 : 0));

        // Each id becomes its own indexed field; for example, ids 12 and 15 give fileIds[0]=12 and
        // fileIds[1]=15, and with no images no such keys are sent.
        for (int i = 0; i < fileIds.size(); i++) {
            map.put(StringUtils.format("fileIds[%s]", i), StringUtils.format("%s", fileIds.get(i)));
        }

        // Both callbacks dismiss the dialog first; a reply is then judged in processingResult,
        // while a network failure shows the app's generic result toast.
        HttpUtils.postFormRequestPro("http://203.0.113.10:10000/esm-manager-service/esm/manager/message/detail/save", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                processingResult(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog();
                App.showResultToast(context);
            }
        });
    }

    private void processingResult(String result) {

        // Code "1" opens the confirm dialog; any other code shows the server's message; a null
        // parse shows the Parse_exception string.
        ResponseRegist response = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
        if (response != null) {
            if ("1".equals(response.getMeta().getCode())) {
                final ConfirmDialog dialog = new ConfirmDialog(context,
                        StringUtils.format("%s", "提交审核"),
                        StringUtils.format("%s", "您已发布信息！我们将在1-3个工作日能完成审核工作。请耐心等待！"),
                        StringUtils.format("%s", getResources().getString(R.string.I_got_it)));
                dialog.setConfirmText(new ConfirmDialog.ClickListener() {
                    @Override
                    public void doOperate() {
                        // RESULT_OK tells the caller that the post was accepted before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                        dialog.dismiss();
                    }
                });
                // Showing a dialog on a finishing activity fails with a bad window token, so the
                // dialog is shown only while the activity is live and not already showing it.
                if (!isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                ToastUtils.showToast(context, response.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(context, getResources().getString(R.string.Parse_exception));
        }
    }

    /**
     * Android 6.0+ 版本存储卡读写权限
     */
    private boolean requestPermission(Activity activity) {

        // When afterM() holds and write access is not yet granted, asks for it and returns false;
        // in every other case returns true so the picker can open.
        if (afterM() && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Caps an EditText at MAX_LENGTH characters and writes "length/max" into limitView after each
     * change.
     */
    class MyWatcher implements TextWatcher {
        private int editStart;
        private int editEnd;
        private EditText targetView;
        private TextView limitView;
        private int MAX_LENGTH;

        public MyWatcher(EditText editText, TextView countView, int wordsLength) {
            targetView = editText;
            limitView = countView;
            MAX_LENGTH = wordsLength;
            countView.setText(StringUtils.format("%s/%s", 0, wordsLength));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Cursor positions are read after the edit; the trim loop deletes backwards from them.
            editStart = targetView.getSelectionStart();
            editEnd = targetView.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            targetView.removeTextChangedListener(this);

            if (!TextUtils.isEmpty(targetView.getText())) {
                // Removes the character just before the cursor until the text fits. For example,
                // with a limit of 30, 33 characters and the cursor at 33, it deletes 32–33, 31–32
                // and 30–31, leaving 30 characters and the cursor at 30.
                while (s.length() > MAX_LENGTH) {
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                }
            }
            limitView.setText(StringUtils.format("%s/%s", s.length(), MAX_LENGTH));
            // Re-applied while this watcher is detached, so the call does not fire
            // afterTextChanged again; setText moves the cursor, hence the setSelection that
            // follows.
            targetView.setText(s);
            targetView.setSelection(editStart);
            // Re-attached last so that the next user edit is watched again.
            targetView.addTextChangedListener(this);
        }
    }
}
