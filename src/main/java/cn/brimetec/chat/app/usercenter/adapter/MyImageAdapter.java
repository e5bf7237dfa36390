/*
 * Pages through images given as Integer values, which Glide's load(Integer) treats as resource
 * ids, each shown in a zoomable PhotoView. Tapping any page finishes the hosting activity.
 * instantiateItem returns the view itself as the page key, which isViewFromObject and destroyItem
 * depend on.
 */
package cn.brimetec.chat.app.usercenter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import cn.brimetec.chat.kit.GlideApp;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class MyImageAdapter extends PagerAdapter {
    public static final String TAG=MyImageAdapter.class.getSimpleName();
    private ArrayList<Integer> imageUrls;
    private AppCompatActivity activity;


    public MyImageAdapter(ArrayList<Integer> mDatas, AppCompatActivity activity){
        imageUrls = mDatas;
        this.activity = activity;
    }



    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == imageUrls ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The ViewPager passes positions from 0 to getCount() - 1, so get stays in range.
        int url = imageUrls.get(position);
        // 根据position加入不同的图片
        PhotoView image1 = new PhotoView(activity);
        GlideApp.with(activity).load(url).into(image1);
        // 加入到ViewPager中
        container.addView(image1);
        image1.setOnViewTapListener((v, x, y) -> {
            activity.finish();
        });
        return image1;
    }

}
