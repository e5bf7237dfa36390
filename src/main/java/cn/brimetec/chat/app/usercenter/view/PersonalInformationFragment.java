/*
 * Shows the signed-in user's profile and lets them change avatar, sex and occupation, while
 * nickname, address and remark are edited on other screens and come back through the EventBus
 * handlers at the end. An avatar change runs from the source dialog through a permission check,
 * the camera or gallery, onActivityResult, compressImage, setHeadImage and uploadImage, which
 * posts the new image URL as an event. The occupation list is fetched from a config call the first
 * time it is needed and cached in mJobData, with mJobDialog kept for reuse. Its last grid entry
 * switches to a free-text editor whose commit button sends the typed name through postMessage.
 * takePictureFile carries the camera output path across the camera round trip and survives
 * fragment recreation through the saved state.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.bean.UploadFileBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.usercenter.adapter.JobListAdapter;
import cn.brimetec.chat.app.usercenter.bean.ConfigBean;
import cn.brimetec.chat.app.usercenter.bean.PostStaffBean;
import cn.brimetec.chat.app.usercenter.present.ConfigPresent;
import cn.brimetec.chat.app.usercenter.present.UserCenterPresent;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.utils.UriTool;

import com.bumptech.glide.Glide;
import com.mingtai.ruizhi.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@BindEventBus
public class PersonalInformationFragment extends BaseFragment {

    @BindView(R.id.relative_head)
    RelativeLayout mRelativehead;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.image_header)
    ImageView mImageHeader;
    @BindView(R.id.relative_occupation)
    RelativeLayout mRelativeOccupation;
    @BindView(R.id.relative_address)
    RelativeLayout mRelativeAddress;
    @BindView(R.id.relative_remark)
    RelativeLayout mRelativeRemark;
    @BindView(R.id.text_occupation)
    TextView mTextOccupation;
    @BindView(R.id.edit_occupation)
    EditText mEditOccupation;
    @BindView(R.id.text_remark)
    TextView mTextRemark;
    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.button_commit_job)
    Button mButtonCommitJob;
    @BindView(R.id.relative_nickname)
    RelativeLayout mRelativeNickName;
    @BindView(R.id.text_nickname)
    TextView mTextNickName;
    @BindView(R.id.text_sex)
    TextView mTextSex;
    @BindView(R.id.relative_sex)
    RelativeLayout mRelativeSex;
    /**
     * Avatar source dialog. It is rebuilt on each tap of the head row unless it is already
     * showing, and checkCameraPermission dismisses it as well.
     */
    private Dialog dialog;
    /**
     * Each request code sends its result to a different branch of onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 100;
    private static final int REQUEST_CODE_ALBUM = 200;
    /**
     * Set by takePicture and read back when the camera result arrives. Its path is kept in the saved
     * state, so a fragment recreated while the camera is open still finds the photo.
     */
    private File takePictureFile;
    /**
     * Path of the most recent compressed avatar. setHeadImage writes it and uploadImage reads it.
     */
    private String mImagePath;
    /**
     * Created in setJobDialogView. The commit button resets its click index to -1 once a custom
     * name is sent.
     */
    private JobListAdapter mAdapter;
    /**
     * Built only in the first successful config callback and shown again on later taps.
     */
    private Dialog mJobDialog;
    /**
     * Null until the first config reply that has data. Once it is set, showOccupationDialog stops
     * fetching. If that reply held an empty list, no dialog is built, and later taps reach the
     * else branch with a null mJobDialog and show nothing.
     */
    private List<String> mJobData;
    /**
     * Built once on the first tap of the sex row. It is closed by its close button or after
     * setUser succeeds.
     */
    private Dialog mSexDialog;

    /**
     * Passing the bundle through setArguments lets the system recreate the fragment with the same
     * arguments.
     */
    public static PersonalInformationFragment newInstance(Bundle bundle) {
        PersonalInformationFragment fragment = new PersonalInformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Returning while the dialog is showing stops repeated taps from stacking several dialogs.
        mRelativehead.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // The dialog fills the width and sits at the bottom. Each option dismisses it after
            // starting its own flow.
            dialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                    .setLayout(R.layout.dialog_set_headimage, ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setViewClick((view, id) -> {
                        switch (id) {
                            case R.id.text_camera://拍照
                                // The permission callback dismisses this dialog again after the
                                // user answers.
                                checkCameraPermission();
                                dialog.dismiss();
                                break;
                            case R.id.text_file://相册
                                checkFilePermission();
                                dialog.dismiss();
                                break;
                            case R.id.text_cancel://取消
                                dialog.dismiss();
                                break;
                        }
                    });
            dialog.show();
        });
        // The profile comes from login data cached under the current phone. With no cached user,
        // every field keeps its layout default.
        LoginBean loginUser = AppData.get().getUserData(AppData.get().getCurrentPhone());
        if (loginUser != null) {
            LoginBean.DataBean.UserBean user = loginUser.getData().getUser();
            LoginBean.DataBean.StaffBean staff = loginUser.getData().getStaff();
            mTextName.setText(user.getUserName());
            mTextNickName.setText(user.getNickName());
            // A sex code of "1" shows 男 (male), and any other value shows 女 (female).
            mTextSex.setText(user.getSex().equals("1")? "男" : "女");
            Glide.with(MyApp.getInstance()).load(user.getAvatar()).into(mImageHeader);
            mTextOccupation.setText(staff.getJobType());
            mTextAddress.setText(staff.getAddress());
            mTextRemark.setText(staff.getReservedField());
        }
        // These two calls let the editor wrap long job names over as many lines as needed instead
        // of scrolling sideways.
        mEditOccupation.setHorizontallyScrolling(false);
        mEditOccupation.setMaxLines(Integer.MAX_VALUE);
        // The occupation label gives way to the editor while it has focus and shows again when
        // the focus leaves. The commit button is shown only while the editor has focus.
        mEditOccupation.setOnFocusChangeListener((v, hasFocus) -> {
            Loger.e("123","------获取焦点了-----------");
            if (hasFocus) {
                mTextOccupation.setVisibility(View.GONE);
                mEditOccupation.setVisibility(View.VISIBLE);
                mButtonCommitJob.setVisibility(View.VISIBLE);
            }else {
                mTextOccupation.setVisibility(View.VISIBLE);
                mEditOccupation.setVisibility(View.INVISIBLE);
                mButtonCommitJob.setVisibility(View.GONE);
            }
        });
        mEditOccupation.addTextChangedListener(new CustomTextChangedListener(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The commit button is enabled only for non-blank text. For example, "  " trims to
                // empty and disables it. Clearing the editor after a commit disables it again.
                if (TextUtils.isEmpty(s.toString().trim())){
                    mButtonCommitJob.setEnabled(false);
                }else {
                    mButtonCommitJob.setEnabled(true);
                }
            }
        });
        // showOccupationDialog ignores the tap while the custom editor is visible.
        mRelativeOccupation.setOnClickListener(v -> {
            showOccupationDialog();
        });
        mRelativeAddress.setOnClickListener(v -> {
            ActivityUtils.routeAddressSettingActivity(mActivity);
        });
        mRelativeRemark.setOnClickListener(v -> {
            ActivityUtils.routeNotesSettingActivity(mActivity);
        });
        // The trimmed text is copied to the label before the editor is cleared, because clearing
        // it empties getText.
        mButtonCommitJob.setOnClickListener(v -> {
            String jobName = mEditOccupation.getText().toString().trim();
            mTextOccupation.setText(jobName);
            mEditOccupation.setText("");
            mEditOccupation.setVisibility(View.INVISIBLE);
            mTextOccupation.setVisibility(View.VISIBLE);
            EditTextUtils.hideSoftInputkeyboard(mActivity);
            // mAdapter is null until the job dialog has been built once.
            if (mAdapter != null) {
                mAdapter.setClickIndex(-1);
            }
            postMessage(jobName);
        });
        mRelativeSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDexDialog();
            }
        });
        mRelativeNickName.setOnClickListener(v -> {
            ActivityUtils.routeNickNameSettingActivity(mActivity);
        });
    }

    /**
     * The dialog is built lazily and reused. 男 sends "1" and 女 sends "0" to setUser, and the
     * dialog stays open until that update succeeds.
     */
    private void showDexDialog() {
        if (mSexDialog == null){
            mSexDialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                    .setCancelable(true)
                    .setLayout(R.layout.layout_sex_dialog, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.BOTTOM)
                    .setView(this::setDialogView)
                    .setViewClick((view, id) -> {
                        if (id == R.id.text_close){
                            mSexDialog.dismiss();
                        }else if (id == R.id.text_man){
                            //点击了男
                            setUser("1");
                        }else if (id == R.id.text_women){
                            //点击了女
                            setUser("0");
                        }
                    });
        }
        mSexDialog.show();
    }

    /**
     * Sends only the job name for the current staff id and leaves the other two fields null. Both
     * callbacks are empty, so the label, already changed by the caller, is never reverted on
     * failure.
     */
    private void postMessage(String jobName) {
        ConfigPresent.get().updateStaff(mDATA.getStaff().getId(), jobName, null,
                null, new RequestCallback<PostStaffBean>() {
                    @Override
                    public void onSuccess(PostStaffBean postStaffBean) {
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
    }

    /**
     * Passed to the sex dialog's setView, so the inflated layout is shown as it is.
     */
    private void setDialogView(View view) {
    }

    /**
     * Three cases: a dialog already showing or an open custom editor returns at once, a first call
     * fetches the job list and builds the dialog, and later calls reshow the cached dialog.
     */
    private void showOccupationDialog() {
        if (mJobDialog != null && mJobDialog.isShowing()){
            return;
        }
        // A visible editor means a custom occupation is being typed. Opening the list then would
        // compete with it.
        if (mEditOccupation.getVisibility() == View.VISIBLE){
            return;
        }
        if (mJobData == null){
            // The job list comes from the site config of the current staff member. The dialog
            // exists only after this callback succeeds.
            ConfigPresent.get().getConfig(mDATA.getStaff().getSiteId(), "tenant_staff_registe_option", new RequestCallback<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean configBean) {
                    // A reply with no data object or an empty job list shows a toast and builds no
                    // dialog.
                    if (configBean.getDataObj() == null) {
                        ToastUtils.showShort(mActivity, "服务器暂无职业信息！！");
                        return;
                    }
                    mJobData = configBean.getDataObj().getJob();
                    if (mJobData.isEmpty()) {
                        ToastUtils.showShort(mActivity, "服务器暂无职业信息！！");
                        return;
                    }
                    // The dialog fills the width at the bottom, and only its cancel button is
                    // handled here. Item taps go through the adapter.
                    mJobDialog = new DialogHelper().init(mActivity, R.style.DialogTheme)
                            .setCancelable(true)
                            .setLayout(R.layout.layout_occupation, ViewGroup.LayoutParams.MATCH_PARENT, 0)
                            .setView(view -> setJobDialogView(view, configBean))
                            .setGravity(Gravity.BOTTOM)
                            .setViewClick((view, id) -> {
                                if (id == R.id.text_cancel) {
                                    mJobDialog.dismiss();
                                }
                            });
                    mJobDialog.show();
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.showShort(mActivity, errMsg);
                }
            });
        }else {
            if (mJobDialog != null) {
                mJobDialog.show();
            }
        }
    }

    /**
     * Fills the dialog with a two-column grid of the config's job names plus a trailing 自定义
     * (custom) entry. For example, three jobs give four items, and position 3 opens the editor. A
     * tap on any other position shows that name and sends it.
     */
    private void setJobDialogView(View view, ConfigBean configBean) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        List<String> list = configBean.getDataObj().getJob();
        // This appends to the list returned by the config bean, so the custom entry is always the
        // last index.
        list.add("自定义");
        mAdapter = new JobListAdapter(R.layout.item_job, position -> {
            if (position == list.size() - 1){
                mJobDialog.dismiss();
                // The editor is made visible and the keyboard raised. The focus listener then
                // hides the label and shows the commit button.
                mEditOccupation.setVisibility(View.VISIBLE);
                EditTextUtils.showSoftInputFromWindow(mActivity, mEditOccupation);
            }else {
                mEditOccupation.setVisibility(View.INVISIBLE);
                mTextOccupation.setText(list.get(position));
                mJobDialog.dismiss();
                // The label reads from list while the request reads from mJobData. Both come from
                // the same config reply.
                postMessage(mJobData.get(position));
                // Keeps the soft keyboard hidden after a normal pick.
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
        mAdapter.setNewInstance(list);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personalinformation;
    }

    /**
     * requestEach emits one Permission with its granted and rationale flags. Only a grant opens
     * the camera. Both denial branches do nothing, and the source dialog is dismissed in every
     * case.
     */
    private void checkCameraPermission() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        ToastUtils.showShort(mActivity, "允许权限");
                        takePicture();
                    } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {// 用户拒绝了该权限，并且选中『不再询问』
                    }
                    dialog.dismiss();
                });
    }

    /**
     * Creates an empty IMG_<current millis>.jpg in the external cache directory, replacing any
     * file of that name. It then passes its URI as EXTRA_OUTPUT, so the camera writes the
     * full-size photo there and onActivityResult reads it back from takePictureFile.
     */
    private void takePicture() {
        String fileName = "IMG_" + System.currentTimeMillis();
        takePictureFile = new File(mActivity.getExternalCacheDir(), fileName + ".jpg");
        try {
            if (takePictureFile.exists()) {
                takePictureFile.delete();
            }
            // A failure to create the file is only printed, and the intent is still sent with the
            // same URI.
            takePictureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(
                    mActivity, "com.mingtai.ruizhi.cameraProvider", takePictureFile);
        } else {
            photoUri = Uri.fromFile(takePictureFile);
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * The gallery picker opens only after READ_EXTERNAL_STORAGE is granted. A denial only shows a
     * toast.
     */
    private void checkFilePermission() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    // The picker is limited to images in external MediaStore storage. Its result
                    // arrives under REQUEST_CODE_ALBUM.
                    if (granted) {
                        Toast.makeText(mActivity, "允许读取文件", Toast.LENGTH_SHORT).show();
                        Intent imageIntent = new Intent(Intent.ACTION_PICK);
                        imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(imageIntent, REQUEST_CODE_ALBUM);
                    } else {
                        Toast.makeText(mActivity, "拒绝读取文件", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("take_picture_file") != null) {
            takePictureFile = new File(savedInstanceState.getString("take_picture_file"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takePictureFile != null) {
            // Only the path is saved, and onCreate rebuilds the File from it.
            outState.putString("take_picture_file", takePictureFile.getPath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. The camera branch reads takePictureFile because
        // the photo was written to EXTRA_OUTPUT. The gallery branch reads the picked item URI from
        // data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PICTURE:
                    compressImage(Uri.fromFile(takePictureFile), true);
                    break;
                case REQUEST_CODE_ALBUM:
                    compressImage(data.getData(), false);
                    break;
            }
        }
    }

    /**
     * Compresses the chosen image with Luban into the app's internal cache and hands the output to
     * setHeadImage. A gallery pick that resolves to a file path is loaded by path. An unresolved
     * gallery pick and a camera photo are loaded by URI. Errors are only logged.
     */
    private void compressImage(Uri uri, boolean isFromCamera) {
        if (!isFromCamera) {
            Uri uri1 = UriTool.parsePath(mActivity, uri);
            String path = UriTool.getFilePathByUri(mActivity, uri1);
            if (TextUtils.isEmpty(path)) {
                // An empty resolved path means the URI could not be mapped to a file, so Luban
                // reads the original URI instead.
                Luban.with(mActivity)
                        .load(uri)
                        .ignoreBy(100)
                        .setTargetDir(mActivity.getCacheDir().getPath())
                        .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // TODO 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                // TODO 压缩成功后调用，返回压缩后的图片文件
                                Loger.e("123", "------------压缩成功---" + file.getAbsolutePath());
                                String imagePath = file.getAbsolutePath();
                                setHeadImage(imagePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // TODO 当压缩过程出现问题时调用
                                Loger.e("123", "------------压缩失败----" + e.getMessage());
                            }
                        }).launch();
            } else {
                Luban.with(mActivity)
                        .load(path)
                        .ignoreBy(100)
                        .setTargetDir(mActivity.getCacheDir().getPath())
                        .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // TODO 压缩开始前调用，可以在方法内启动 loading UI
                                Loger.e("123", "------------开始压缩");

                            }

                            @Override
                            public void onSuccess(File file) {
                                // TODO 压缩成功后调用，返回压缩后的图片文件
                                Loger.e("123", "------------压缩成功---" + file.getAbsolutePath());
                                String imagePath = file.getAbsolutePath();
                                setHeadImage(imagePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // TODO 当压缩过程出现问题时调用
                                Loger.e("123", "------------压缩失败----" + e.getMessage());
                            }
                        }).launch();
            }
        } else {
            Luban.with(mActivity)
                    .load(uri)
                    .ignoreBy(100)
                    .setTargetDir(mActivity.getCacheDir().getPath())
                    .filter(path -> {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // TODO 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // TODO 压缩成功后调用，返回压缩后的图片文件
                            Loger.e("123", "------------压缩成功---" + file.getAbsolutePath());
                            String imagePath = file.getAbsolutePath();
                            setHeadImage(imagePath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // TODO 当压缩过程出现问题时调用
                            Loger.e("123", "------------压缩失败----" + e.getMessage());
                        }
                    }).launch();
        }
    }

    private void setHeadImage(String imagePath) {
        // The local file is shown right away, before the upload finishes.
        Glide.with(this).load(imagePath).into(mImageHeader);
        // Must be stored before uploadImage, which reads this field.
        mImagePath = imagePath;
        uploadImage();
    }

    /**
     * Uploads the file at mImagePath with a progress dialog driven by the callback. On success it
     * takes the first URL of the response and posts an UpdateHeaderImage event.
     */
    private void uploadImage() {
        LoginPresent.getInstance().uploadFile(mImagePath, new ShowStatusCallBack<UploadFileBean>() {
            @Override
            public void showDialog(String msg) {
                showProgressDialog(msg);
            }

            @Override
            public void disMissDialog() {
                cancelProgressDialog();
            }

            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {

                ToastUtils.showShort(mActivity, "上传头像成功！！");
                AppEvent.UpdateHeaderImage image = new AppEvent.UpdateHeaderImage();
                image.setHeadImageUrl(uploadFileBean.getData().get(0));
                EventBus.getDefault().post(image);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mActivity, msg);
            }
        });
    }

    //更新用户性别
    private void setUser(String sex) {
        // Sends the user id and the new sex code as strings. For example, the id 42 is sent as
        // "42".
        int id = mDATA.getUser().getUserId();
        Map<String,String> map = new HashMap<>();
        map.put("userId", ""+id);
        map.put("sex",sex);
        UserCenterPresent.get().updateUserMsg(map, new ShowStatusCallBack<BaseBean>() {
            @Override
            public void showDialog(String msg) {
                showProgressDialog(msg);
            }

            @Override
            public void disMissDialog() {
                // The progress dialog stays up for a further 1000 ms after the request ends.
                mTextSex.postDelayed(() -> {
                    cancelProgressDialog();
                },1000);
            }

            @Override
            public void onSuccess(BaseBean loginBean) {
                ToastUtils.showShort(mActivity,"更新成功");
                // The label and the dialog change only on success. A failure shows the message and
                // leaves the dialog open.
                mTextSex.setText(sex.equals("1") ? "男" : "女");
                mSexDialog.dismiss();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mActivity,msg);
            }
        });
    }

    /**
     * EventBus picks each of these three handlers by its parameter type. MAIN mode lets them
     * update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddressMessage(AppEvent.UpdateAddress event) {
        String address = event.getAddress();
        mTextAddress.setText(address);
    }

    /**
     * Shows the remark text carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNotesMessage(AppEvent.UpdateNotes event) {
        String notes = event.getNotes();
        mTextRemark.setText(notes);
    }

    /**
     * Shows the nickname carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNickNameMessage(AppEvent.UpdateNickName event) {
        String nickName = event.getNickName();
        mTextNickName.setText(nickName);
    }
}
