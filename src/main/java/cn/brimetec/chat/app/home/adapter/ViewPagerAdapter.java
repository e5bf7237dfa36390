/*
 * Backs a classic ViewPager with fragments registered through addFragment, each paired with a
 * title at the same index. When a page is instantiated, its fragment is shown through the
 * FragmentManager passed to the constructor. When a page is destroyed, the fragment is only hidden
 * and super is not called, so pages that leave the window are hidden rather than removed.
 */
package cn.brimetec.chat.app.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the current page's fragment is moved to the resumed state, and
        // the others stop at started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fm = fragmentManager;
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public void addFragment(Fragment fragment, String name) {
        fragments.add(fragment);
        titleList.add(name);
    }

    /**
     * Returns the field itself, so callers that change this list change what the pager sees.
     */
    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void setTitleText(int position, String name) {
        titleList.set(position, name);
    }

    //    FragmentStatePagerAdapter内执行的是remove操作
    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //获取到当前对应的position的fragment
        //在这里执行你自己想要执行的show的操作
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    //    这里执行的是hide操作
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //自己写隐藏的方法
        Fragment fragment = (Fragment) object;
        fm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged treat all pages as changed, so
        // they are instantiated again and pick up new titles.
        return POSITION_NONE;
    }
}
