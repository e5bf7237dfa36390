/*
 * Builds the work-platform tab: two buttons that open fixed web pages, a hidden search bar, and a
 * grid of entries read from a string-array resource. Each resource entry is split into a HomeItem,
 * the list goes to a HomeListAdapter, and tapping an item opens its link in the in-app web screen.
 * The same list backs both the adapter and the click handler, so positions match.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.adapter.HomeListAdapter;
import cn.brimetec.chat.app.home.bean.HomeItem;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;

public class WPFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.relative_search)
    RelativeLayout mRelativeSearch;
    private GridLayoutManager mLayoutManager;
    private ArrayList<HomeItem> mHomeData;
    @BindView(R.id.button_publishtask)
    Button mButtonPublishTask;
    @BindView(R.id.button_yqjb)
    Button mButtonYqjb;

    public WPFragment() {
        // Required empty public constructor
    }

    public static WPFragment newInstance(Bundle bundle) {
        WPFragment fragment = new WPFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Any exception in this chain, such as no cached user for the current phone or a login
        // record without staff, is caught and logged, so the setup below still runs.
        try {
            AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getStaff().getRoleId();
        }
        catch (Exception e)
        {
            Loger.e("123","-------getStaff为空-------------");
        }
    //隐藏搜索框
        mRelativeSearch.setVisibility(View.INVISIBLE);
        // INVISIBLE, unlike GONE, keeps the search bar's space in the layout while hiding it.
        mRelativeSearch.setOnClickListener(v -> ActivityUtils.routeHomeSearchActivity(mActivity));
        mButtonPublishTask.setOnClickListener(v -> ActivityUtils.routeWebActivity(mActivity,UrlHelper.setHomeUrl(UrlConstants.getHOME_1())));
        mButtonYqjb.setOnClickListener(v -> ActivityUtils.routeWebActivity(mActivity,UrlHelper.setHomeUrl(UrlConstants.getHOME_2())));
        // Each entry must hold at least five fields in the order link;name;icon;color;content, or
        // the index reads below throw. split also drops trailing empty strings, so an entry ending
        // in an empty content field, such as a;b;c;d;, yields four parts and fails.
        String[] list = getResources().getStringArray(R.array.wp_config);
        mHomeData = new ArrayList<>();
        for (String s : list) {
            String[] split = s.split(";");
            HomeItem homeItem = new HomeItem();
            homeItem.setLink(split[0]);
            homeItem.setName(split[1]);
            homeItem.setIcon(split[2]);
            homeItem.setColor(split[3]);
            homeItem.setContent(split[4]);
            mHomeData.add(homeItem);
        }
        HomeListAdapter adapter = new HomeListAdapter(R.layout.item_home_1);
        adapter.setNewInstance(mHomeData);


        RecyclerHelper.get().setDefaultLayoutParamer(mActivity,mRecycler,false);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Links from the resource pass through setHomeUrl before opening, like the two button
            // targets.
            ActivityUtils.routeWebActivity(mActivity, UrlHelper.setHomeUrl(mHomeData.get(position).getLink()));
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_wp;
    }
}
