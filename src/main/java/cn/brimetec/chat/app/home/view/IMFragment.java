/*
 * Fragment that inflates fragment_im and has its FrameLayout and ViewPager fields bound by id.
 * initView adds nothing beyond the base class, so neither view is configured here.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;

import com.mingtai.ruizhi.R;

public class IMFragment extends BaseFragment {
    @BindView(R.id.framelayout)
    FrameLayout mFramelayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_im;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }
}
