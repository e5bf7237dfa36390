/*
 * A pager adapter for fragment pages that requires subclasses to give each page a title, on top of
 * the fragment paging inherited from FragmentStateAdapter.
 */
package cn.brimetec.chat.app.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class SlidingAdapter extends FragmentStateAdapter {

    public SlidingAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public SlidingAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * 页签标题
     */
    abstract public CharSequence getPageTitle(int position);
}
