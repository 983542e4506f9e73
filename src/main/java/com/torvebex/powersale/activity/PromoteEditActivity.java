/*
 * Runs a screen for composing a promotion post with a title, a rich-text body and up to four cover
 * images, and then sends it to the server. On start it shows an option dialog: choosing an option
 * sets the post type, which defaults to "01", and closing the dialog ends the screen. Images
 * chosen through Matisse come back in onActivityResult and are compressed by PhotoCompressTask.
 * They are then uploaded by uploadImage, which adds each one either to ImgLists as a cover or into
 * the editor as an inline image. submit turns ImgLists, the cached login user, the title, the
 * editor HTML and the type into one JSON body. The loading dialog is opened before each
 * compress-and-upload and before submit, and the network callbacks close it.
 */
package com.torvebex.powersale.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseAcc;
import com.torvebex.powersale.Entity.ResponseCode;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.other.AttachmentsEntity;
import com.torvebex.powersale.Entity.other.ImageParams;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.ImageAdapter;
import com.torvebex.powersale.app.Config;
import com.torvebex.powersale.helper.PhotoCompressTask;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.FileUtil;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ImageLoader.Glide4Engine;
import com.torvebex.powersale.view.colorpicker.ColorPickerListener;
import com.torvebex.powersale.view.colorpicker.ColorPickerView;
import com.torvebex.powersale.view.dialog.ConfirmDialog;
import com.torvebex.powersale.view.dialog.FontSizeChangeListener;
import com.torvebex.powersale.view.dialog.FontsizePickerWindow;
import com.torvebex.powersale.view.dialog.LoadingAlertDialog;
import com.torvebex.powersale.view.dialog.OptionSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.Request;

/**
 * 发布推广页面
 */
public class PromoteEditActivity extends AppCompatActivity {
    /**
     * Fields marked with BindView stay null until ButterKnife.bind runs in onCreate, so nothing
     * may touch them before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Rich-text editor whose HTML becomes the "content" field on submit; uploaded inline images
     * are also inserted here.
     */
    @BindView(R.id.editor)
    RichEditor mEditor;
    /**
     * Hidden or shown by toggleColorPalette, which also replaces its listener on every toggle.
     */
    @BindView(R.id.rteColorPalette)
    ColorPickerView mColorPalette;
    @BindView(R.id.editor_bar)
    HorizontalScrollView editorBar;

    private Context context;
    private ImageAdapter mAdapter;
    /**
     * Passed to requestPermissions; showImgPicker returns right after asking, so the user must tap
     * again once permission is granted.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    private LoadingAlertDialog loadingDialog;
    private View statusBarView;
    /**
     * These two codes go through Matisse and onActivityResult into uploadImage, and they decide
     * whether an upload becomes an inline image or a cover.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 500;
    private static final int REQUEST_CODE_PICK_COVER = 600;
    /**
     * Covers already uploaded; each entry becomes one attachment on submit, the tv_add check stops
     * adding at 4, and the adapter's child click removes entries.
     */
    private List<ImageParams> ImgLists = new ArrayList<>();
    /**
     * Sent as "type" on submit; it stays "01" unless the option dialog's finish callback replaces
     * it.
     */
    private String type = "01";
    /**
     * Last chosen font size, so the font picker reopens on the previous value instead of 18.
     */
    private int mSize=18;
    /**
     * getIdentifier returns 0 when the platform has no view with that name, and the lookup then
     * gives null. The lookup is repeated on each call while the view is still null, and the
     * background is set only once the view is found.
     */
    private void initStatusBar() {
        if (statusBarView == null) {
            int resourceId = getResources().getIdentifier(
                    "statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.shape_gradient);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoteedit);
        // Runs on every layout pass of the decor view, so the gradient is applied again whenever
        // the window lays out.
        this.getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                initStatusBar();
            }
        });
        // Must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Stored for toasts and dialogs; callbacks use it later, after initView has run.
        context = this;
        tvTitle.setText("发布推广");
        tvMore.setText("提交");

        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("添加文章段落");
        mEditor.setEditorFontSize(16);

        // Uses the device's default locale and time zone, so the shown date is the local creation
        // day and is not sent to the server.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sdf.format(new Date());
        tvDate.setText(date);
        mAdapter = new ImageAdapter(ImgLists);
        mAdapter.openLoadAnimation();
        // Each item's child click removes that cover and refreshes the counter; for example,
        // removing one of 3 covers shows "(2/4)".
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ImgLists.remove(position);
            mAdapter.notifyDataSetChanged();
            tvAdd.setText(StringUtils.format("添加封面(%s/4)", ImgLists.size()));
        });
        // Four columns match the cap of four covers, so every cover fits on one row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(mAdapter);

        // Shown on every creation of the screen; the finish callback stores the chosen type, and
        // the close callback also finishes the activity.
        OptionSelectDialog selectDialog=new OptionSelectDialog(context);
        selectDialog.setFinishListener(new DataCallback<String>() {
            @Override
            public void call(String type) {
                PromoteEditActivity.this.type=type;
                selectDialog.dismiss();
            }
        });
        selectDialog.setCloseListener(new DataCallback<String>() {
            @Override
            public void call(String data) {
                selectDialog.dismiss();
                finish();
            }
        });
        selectDialog.show();

    }

    /**
     * Checks in this order: an empty title gets focus and a toast; then no covers or no cached
     * login shows the cover toast. Only when both checks pass is the loading dialog shown and the
     * request sent.
     */
    private void submit() {
        List<AttachmentsEntity> attachmentsEntities=new ArrayList<>();
        // Only id and name are copied; the path of each ImageParams is used just for display and
        // is not sent.
        for (ImageParams imageParams:ImgLists){
            AttachmentsEntity entity=new AttachmentsEntity(imageParams.getId(),imageParams.getName());
            attachmentsEntities.add(entity);
        }
        // The cached login supplies the company id as "customerId" and the user id as
        // "createUser", both turned into strings with %s.
        ResponseLogin  responseLogin =  DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        if (TextUtils.isEmpty(etTitle.getText().toString())){
            etTitle.requestFocus();
            ToastUtils.showToast(context, getResources().getString(R.string.feedback_title_notnull));
            return;
        }

        if (attachmentsEntities.size()==0||responseLogin==null){
            ToastUtils.showToast(context,"请添加封面");
            return;
        }
        showDialog();
        HashMap<String, Object> params=new HashMap<>();
        params.put("attachmentsEntities",attachmentsEntities);
        params.put("customerId",StringUtils.format("%s",responseLogin.getData().getCompanyId()));
        params.put("title",etTitle.getText().toString());
        // getHtml returns the whole body markup, including img tags inserted after uploads.
        params.put("content",mEditor.getHtml());
        params.put("type",type);
        params.put("createUser",StringUtils.format("%s",responseLogin.getData().getId()));
        params.put("orgId","41");
        // The body is the JSON form of params. A meta code of "1" opens a confirm dialog whose
        // button sets RESULT_OK and finishes. Any other code shows the server message, and a null
        // parse result shows the parse-error text.
        HttpUtils.postByteRequest("http://server.example:10000/esm-app-service/esm/manager/app/branding/save","application/json;charset=UTF-8", GsonUtils.toJson(params), new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                ResponseCode responseCode =GsonUtils.parseJsonWithGson(result, ResponseCode.class);
                if (responseCode !=null){
                    if ("1".equals(responseCode.getMeta().getCode())){
                        ConfirmDialog dialog=new ConfirmDialog(context,StringUtils.format("%s",getResources().getString(R.string.submit_success)),StringUtils.format("%s",getResources().getString(R.string.submit_text)),StringUtils.format("%s",getResources().getString(R.string.I_got_it)));
                        dialog.setConfirmText(() -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                        // Skips showing the dialog when the activity is already finishing or the
                        // dialog is already visible.
                        if (!PromoteEditActivity.this.isFinishing()&&!dialog.isShowing()) dialog.show();
                    }else {
                        ToastUtils.showToast(PromoteEditActivity.this,responseCode.getMeta().getMessage());
                    }

                }else{
                    ToastUtils.showToast(PromoteEditActivity.this, getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // On a network failure the loading dialog is closed and the exception message is
                // shown.
                dismissDialog();
                ToastUtils.showToast(PromoteEditActivity.this,e.getMessage());
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(int requestCode,File file) {
        // On meta code "1", the result is sent by requestCode: a cover becomes an ImageParams with
        // id, name and fileName as path, is appended and refreshes the counter; any other code
        // inserts the file into the editor. A null parse result only closes the dialog.
        HttpUtils.postUploadRequest("http://server.example:10000/esm-app-service/esm/manager/app/branding/upload", file, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                ResponseAcc responseAcc =GsonUtils.parseJsonWithGson(result, ResponseAcc.class);
                if (responseAcc !=null){
                    if ("1".equals(responseAcc.getMeta().getCode())){
                        if (requestCode==REQUEST_CODE_PICK_COVER){
                            ImageParams imageParams=new ImageParams();
                            imageParams.setId(responseAcc.getData().getId());
                            imageParams.setName(responseAcc.getData().getName());
                            imageParams.setPath(responseAcc.getData().getFileName());
                            ImgLists.add(imageParams);
                            mAdapter.notifyDataSetChanged();
                            tvAdd.setText(StringUtils.format("添加封面(%s/4)", ImgLists.size()));
                        }else{
                            // The alt text starts with a double quote. When the editor writes alt
                            // inside double quotes, that quote closes it and adds a style that
                            // caps the image at the editor width.
                            mEditor.insertImage(responseAcc.getData().getFileName(), responseAcc.getData().getFileName()+"\" style=\"max-width:100%");
                        }
                    }else{
                        // Shows the server's message when the upload is rejected.
                        ToastUtils.showToast(context,responseAcc.getMeta().getMessage());
                    }

                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog();
                ToastUtils.showToast(context,e.getMessage());
            }
        });
    }


    /**
     * One handler for every listed id; the binding class attaches it to each view.
     */
    @OnClick({R.id.rl_back, R.id.tv_more,R.id.tv_add,R.id.action_undo, R.id.action_redo,R.id.action_bold, R.id.action_underline, R.id.action_txt_color,R.id.action_align_left, R.id.action_align_center, R.id.action_align_right, R.id.action_insert_bullets, R.id.action_insert_image })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                submit();
                break;
            case R.id.tv_add:
                // Checked before opening the picker, so a fifth cover cannot be chosen while four
                // are listed.
                if (ImgLists.size() >= 4) {
                    ToastUtils.showToast(context, "图片数量不能超过4张");
                    return;
                }
                showImgPicker(REQUEST_CODE_PICK_COVER);
                break;
            case R.id.action_undo:
                mEditor.undo();
                break;
            case R.id.action_redo:
                mEditor.redo();
                break;
            case R.id.action_bold:
                mEditor.setBold();
                break;
            case R.id.action_underline:
                mEditor.setUnderline();
                break;
            case R.id.action_txt_color:
                // Each tap gives the palette a fresh listener and toggles it; a picked color is
                // applied through the editor's text-color call.
                toggleColorPalette(new ColorPickerListener() {
                    @Override
                    public void onPickColor(int color) {
                        mEditor.setTextColor(color);
                    }
                });
                break;
            case R.id.action_align_left:
                mEditor.setAlignLeft();
                break;
            case R.id.action_align_center:
                mEditor.setAlignCenter();
                break;
            case R.id.action_align_right:
                mEditor.setAlignRight();
                break;
            case R.id.action_insert_bullets:
                mEditor.setBullets();
                break;
            case R.id.action_insert_image:
                showImgPicker(REQUEST_CODE_PICK_IMAGE);
                break;
        }
    }

    /**
     * Toggle the visibility of the color palette
     */
    private void toggleColorPalette(ColorPickerListener colorPickerListener) {
        // The listener is set before the visibility check, so even the toggle that hides the
        // palette swaps it.
        int visibility = mColorPalette.getVisibility();

        mColorPalette.setColorPickerListener(colorPickerListener);
        if (visibility == View.VISIBLE) {
            mColorPalette.setVisibility(View.GONE);
        } else {
            mColorPalette.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 字体大小弹窗
     */
    private void showFontsizePickerWindow(View anchor) {

        // The new size is stored in mSize before being applied, so the next opening of the window
        // starts from it.
        FontsizePickerWindow fontsizePickerWindow = new FontsizePickerWindow(this, new FontSizeChangeListener() {
            @Override
            public void onFontSizeChange(int fontSize) {
                mSize=fontSize;
                mEditor.setFontSize(mSize);
            }
        });
        fontsizePickerWindow.setFontSize(mSize);
        fontsizePickerWindow.showAsDropDown(anchor, 0, 0);
    }

    private void openLinkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加超链接");
        final View areInsertLinkView = getLayoutInflater().inflate(R.layout.editor_link_insert, null);
        builder.setView(areInsertLinkView)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        EditText etLink = areInsertLinkView.findViewById(R.id.et_link);
                        EditText etLinkText = areInsertLinkView.findViewById(R.id.et_link_text);
                        String link = etLink.getText().toString();
                        String linkText = etLinkText.getText().toString();

                        if (TextUtils.isEmpty(link)) {
                            dialog.dismiss();
                            return;
                        }

                        if (!link.startsWith("http://") && !link.startsWith("https://")) {
                            link = "http://" + link;
                        }

                        mEditor.insertLink(link, TextUtils.isEmpty(linkText) ? link : linkText);
                    }
                });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 打开图库图标
     */
    private void showImgPicker(int requestCode) {
        // Without storage permission a toast is shown and nothing opens. Otherwise Matisse allows
        // one image, with camera capture through the file provider authority, and returns the
        // result under requestCode.
        if (!requestPermission(this)) {
            ToastUtils.showToast(context, "未授权");
            return;
        }
        FileUtil.ensureDir(Config.rootPath + "Pictures");
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//可选择数量
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.torvebex.powersale.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick does nothing. The first chosen path is
     * compressed at 0.8 for inline images or 0.2 for covers, and the callback then uploads the
     * compressed file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                String path = mSelected.get(0);
                // Shown before compression starts; the upload callbacks close it.
                showDialog();
                switch (requestCode) {
                    case REQUEST_CODE_PICK_IMAGE:
                        new PhotoCompressTask(0.8f, (File file) -> uploadImage(REQUEST_CODE_PICK_IMAGE,file)).execute(path);
                        break;
                    case REQUEST_CODE_PICK_COVER:
                        new PhotoCompressTask(0.2f, (File file) -> uploadImage(REQUEST_CODE_PICK_COVER,file)).execute(path);
                        break;
                    default:
                        break;
                }
            } else {
                // A successful result with no paths is reported as an unknown error.
                ToastUtils.showToast(context, "未知错误");
            }
        }
    }


    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // Created once and reused. Showing it on a finishing activity is skipped, because showing
        // a dialog on a finishing window can fail.
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(this);
        }
        if (!this.isFinishing())
            loadingDialog.show();
    }

    /**
     * 取消加载对话框
     */
    public void dismissDialog() {
        // Closes only a dialog that exists, and only while the activity is not finishing.
        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Below API 23 permissions are granted at install, so true is returned. Otherwise, when
     * permission is missing, it asks and returns false at once; the answer arrives later.
     */
    private boolean requestPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RichEditor is a WebView; it is cleared, detached from its parent and destroyed to
        // release it, and the null guard skips a repeated teardown.
        if (mEditor != null) {
            mEditor.clearHistory();
            ((ViewGroup) mEditor.getParent()).removeAllViews();
            mEditor.removeAllViews();
            mEditor.destroy();
            mEditor = null;
        }
    }


}
