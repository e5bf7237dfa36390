/*
 * Keeps fragments and their tab titles in two parallel lists that addFragment fills together, so
 * index i in one list always matches index i in the other; page and title lookups by position read
 * these lists.
 */
package cn.brimetec.chat.app.home.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class ViewPager2Adapter extends SlidingAdapter {

    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ViewPager2Adapter(Fragment fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String name) {
        fragments.add(fragment);
        titleList.add(name);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setTitleText(int position, String name) {
        // Only renames an existing tab, so position must already exist or set throws.
        titleList.set(position, name);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
