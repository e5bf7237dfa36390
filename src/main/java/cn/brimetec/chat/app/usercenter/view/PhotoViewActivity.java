/*
 * Shows a list of drawable resource IDs as swipeable full-screen pages, starting at a given index.
 * getIntentData reads the list and start index from the intent, and initView sets up the pager and
 * a "position/total" counter that follows page changes. Tapping the pager closes the screen.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.usercenter.adapter.MyImageAdapter;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;

/**
 * ViewPager 查看大图
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    PhotoViewPager mViewPager;
    @BindView(R.id.text_index)
    TextView mTextIndex;

    private MyImageAdapter adapter;
    /**
     * Drawable IDs from the intent; initView calls size() on it, so the extra must be present.
     */
    private ArrayList<Integer> mImageData;
    /**
     * Zero-based current page. It starts from the intent, with 0 as the default, and is updated on
     * every page change.
     */
    private int mIndex;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Unchecked cast: the extra must hold a serialized list of integers.
        mImageData = (ArrayList<Integer>) intent.getSerializableExtra("intent_key_array");
        mIndex = intent.getIntExtra("intent_key_index",0);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        adapter = new MyImageAdapter(mImageData, this);
        mViewPager.setAdapter(adapter);

        // Passing false jumps straight to the start page with no scroll animation.
        mViewPager.setCurrentItem(mIndex,false);
        // The counter is one-based; for example mIndex 1 with three images shows "2/3".
        mTextIndex.setText((mIndex + 1)+"/"+mImageData.size());

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mIndex = position;
                mTextIndex.setText((mIndex + 1)+"/"+mImageData.size());
            }
        });
        // A tap anywhere on the pager closes the viewer.
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photoview;
    }

    @Override
    protected boolean showToolBar() {
        // Full-screen viewer, so the base toolbar is hidden.
        return false;
    }
}
