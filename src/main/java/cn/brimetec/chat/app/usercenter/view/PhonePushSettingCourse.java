/*
 * Shows a push-setting tutorial screen that displays the phone maker and, for two makers, three
 * tutorial screenshots chosen by maker. The screenshot resource IDs are collected in imageData,
 * loaded into the three image views with Glide, and passed to a full-screen viewer at the tapped
 * index. For any other maker the screenshot container is hidden and imageData stays empty. A
 * button hands off to NotifySettingUtils.check to open the notification settings.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.NotifySettingUtils;
import cn.brimetec.chat.kit.GlideApp;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;

/**
 * 手机推送设置教程界面
 */
public class PhonePushSettingCourse extends BaseActivity {

    /**
     * Container that is hidden when the maker has no tutorial screenshots.
     */
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.image_1)
    ImageView mImage_1;
    @BindView(R.id.image_2)
    ImageView mImage_2;
    @BindView(R.id.image_3)
    ImageView mImage_3;
    @BindView(R.id.text_phone)
    TextView mTextPhone;

    /**
     * Drawable resource IDs for the tutorial, in display order: either exactly three entries or
     * none after initView. The same list is handed to the photo viewer, so its order must match
     * the indices the three image views pass.
     */
    private ArrayList<Integer> imageData = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Shows the raw Build.MANUFACTURER string, the same value the branches below test.
        mTextPhone.setText(Build.MANUFACTURER);
        Loger.e("123", "-------------------手机品牌---------"+Build.MANUFACTURER);
        Loger.e("123", "-------------------手机品牌---------"+Build.MODEL);

        // Hands off to NotifySettingUtils.check with this activity to open the phone's
        // notification settings.
        findViewById(R.id.button_setpush).setOnClickListener(v->{
            NotifySettingUtils.check(this);
        });

        // The equals checks are case-sensitive, so only the listed spellings match; for example
        // "xiaomi" in lower case falls through to the else branch and hides the container.
        if (Build.MANUFACTURER.equals("Xiaomi")||Build.MANUFACTURER.equals("XIAOMI")){
            imageData.add(R.drawable.push_xiaomi_1);
            imageData.add(R.drawable.push_xiaomi_2);
            imageData.add(R.drawable.push_xiaomi_3);
            GlideApp.with(this).load(imageData.get(0)).into(mImage_1);
            GlideApp.with(this).load(imageData.get(1)).into(mImage_2);
            GlideApp.with(this).load(imageData.get(2)).into(mImage_3);
        }else if (Build.MANUFACTURER.equals("HUAWEI")||Build.MANUFACTURER.equals("huawei")){
            imageData.add(R.drawable.push_huawei_1);
            imageData.add(R.drawable.push_huawei_2);
            imageData.add(R.drawable.push_huawei_3);
        }else {
            // No screenshots for this maker, so imageData stays empty and the container is hidden.
            mLinear.setVisibility(View.GONE);
        }
        //全部只显示3张图片，其他手机待拓展
        if (!imageData.isEmpty()) {
            GlideApp.with(this).load(imageData.get(0)).into(mImage_1);
            GlideApp.with(this).load(imageData.get(1)).into(mImage_2);
            GlideApp.with(this).load(imageData.get(2)).into(mImage_3);
        }

        // Each view passes its own fixed position, 0 to 2, which is its image's index in
        // imageData.
        mImage_1.setOnClickListener(v->{
            browseImage(0);
        });
        mImage_2.setOnClickListener(v->{
            browseImage(1);
        });
        mImage_3.setOnClickListener(v->{
            browseImage(2);
        });
    }

    /**
     * Opens the photo viewer through ActivityUtils with the whole list and the tapped start
     * position, so the user can swipe between all three screenshots.
     */
    private void browseImage(int index){
        ActivityUtils.routePhotoViewActivity(PhonePushSettingCourse.this,imageData,index);
    }

    @Override
    protected int getLayout() {
        // Layout that holds the maker text, the set-push button and the three image views.
        return R.layout.layout_phonepushsetting_course;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        // Toolbar title, shown because showToolBar returns true.
        return "推送设置教程";
    }
}
