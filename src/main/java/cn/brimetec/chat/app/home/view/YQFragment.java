/*
 * Shows a list of home entries built from the yq_config string array and routes taps to the
 * matching screens. initView wires the search bar and parses each config string into a HomeItem.
 * It then fills a HomeListAdapter with these items and installs the click handling, which looks
 * items up by position in the same list the adapter was given.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.home.adapter.HomeListAdapter;
import cn.brimetec.chat.app.home.bean.HomeItem;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.RecyclerHelper;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;

public class YQFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.relative_search)
    RelativeLayout mRelativeSearch;

    private HomeListAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private ArrayList<HomeItem> mHomeData;


    public YQFragment() {

    }


    public static YQFragment newInstance(Bundle bundle) {
        YQFragment fragment = new YQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Tapping the search bar opens the home search screen.
        mRelativeSearch.setOnClickListener(v->{
            ActivityUtils.routeHomeSearchActivity(mActivity);
        });
        int index = 0;
        String[] homeConfig = getResources().getStringArray(R.array.yq_config);
        mHomeData = new ArrayList<>();
        for (String data :
                homeConfig) {
            // Each entry is link;name;icon;color;content in that order; with fewer than five
            // fields, as in a;b;c;d, split[4] throws ArrayIndexOutOfBoundsException, and any extra
            // fields are ignored.
            String[] split = data.split(";");
            HomeItem homeItem = new HomeItem();
            homeItem.setLink(split[0]);
            homeItem.setName(split[1]);
            homeItem.setIcon(split[2]);
            homeItem.setColor(split[3]);
            homeItem.setContent(split[4]);
            // index records the entry's position in the array, starting at 0.
            homeItem.setIndex(index);
            index++;
            mHomeData.add(homeItem);
        }

        mAdapter = new HomeListAdapter(R.layout.item_home_1);
        mAdapter.setNewInstance(mHomeData);
        RecyclerHelper.get().setDefaultLayoutParamer(mActivity, mRecycler, false);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter,view1,pos)->{
            ActivityUtils.routeWebActivity(mActivity,mHomeData.get(pos).getLink());
        });
        // Dispatch goes by the trimmed display name, so renaming an entry in yq_config changes
        // what it does; names not listed here do nothing when tapped.
        mAdapter.setOnItemClickListener((adapter,view1,position)->{

            switch (mHomeData.get(position).getName().trim()) {
                case "主题监测":
                    ActivityUtils.routeThematicMonitorActivity(mActivity);
                    break;
                case "重点监测":
                    ActivityUtils.routeFocusedMonitorActivity(mActivity);
                    break;
                case "系统预警":
                    ActivityUtils.routeSysEarlyWarningActivity(mActivity);
                    break;
                case "分析":

                    // This entry's configured link is passed through UrlHelper.setPushUrl with
                    // null for the other two arguments, then opened in the news detail screen.
                    ActivityUtils.routeNewsDetailsActivity(mActivity,UrlHelper.setPushUrl(mHomeData.get(position).getLink(),null,null));
                    break;
                case "报告":
                    ActivityUtils.routeReportActivity(mActivity);
                    break;
                case "知识库":
                    // The knowledge-base entry only shows a coming-soon toast.
                    ToastUtils.showShort(mActivity,"敬请期待！");
                    break;
            }
        });
    }




    @Override
    public int getLayoutID() {
        return R.layout.fragment_yq_1;
    }

}
