/*
 * Builds a multi-level picker: it requests a programme tree for the current user's site, takes the
 * top-level child at tagIndex, shows that child's children as the first column and adds one
 * RecyclerView column for each branch the user taps. mTotalData holds one adapter per visible
 * column, in the same order as the children of mLinearContent, so position n in both is level n.
 * Each bean's tagIndex records its column. A caller sets a ClickListener and then calls init,
 * which starts the request; taps are reported through click(bean, isLeaf) and taps outside the
 * content through clickOutLayout.
 */
package cn.brimetec.chat.app.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.home.adapter.ProgrammeViewAdapter;
import cn.brimetec.chat.app.home.bean.ProgrammeData;
import cn.brimetec.chat.app.home.bean.PublicDataBean;
import cn.brimetec.chat.app.home.listener.ClickListener;
import cn.brimetec.chat.app.home.present.YQPresent;
import cn.brimetec.chat.app.network.ObserverCallback;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

/*
  分级筛选内容的View
 */
public class ProgrammeView {
	/**
	 * Holds one inflated recycler layout per visible level, in level order.
	 */
	LinearLayout mLinearContent;
	private View mView;
	View mLinearProgress;
	private Unbinder bind;
	private boolean isFirst = true;
	private ObserverCallback<ProgrammeData> mGetNet;
	/**
	 * One adapter per visible column; entry n matches child n of mLinearContent, so columns must
	 * always be added and removed from both together.
	 */
	private ArrayList<ProgrammeViewAdapter> mTotalData = new ArrayList<>();
	RelativeLayout mProgrammeParent;
	private ProgrammeViewAdapter mAdapter;
	private Activity context;
	public ClickListener<PublicDataBean> mListener;
	/**
	 * Chooses which top-level child of the fetched tree supplies the first column.
	 */
	private int tagIndex;

	ProgrammeView(Activity context,int tagIndex) {
		this.context = context;
		this.tagIndex=tagIndex;

	}

	/*
		点击具体条目回调
	 */
	public ProgrammeView setClickProgrammeListener(ClickListener<PublicDataBean> listener) {
		this.mListener = listener;
		return this;
	}

	/**
	 * Binds the panel to the given root and starts loading. mListener must be set before the user
	 * taps outside the content, because that path calls it directly.
	 */
	public View init(View view) {
		this.mView = view;
		mLinearProgress = mView.findViewById(R.id.relative_progress);
		mLinearContent = (LinearLayout) mView.findViewById(R.id.linear_content);
        getData();
		// The empty handler makes the content clickable, so taps inside it are consumed and do not
		// reach the root's outside-tap handler below.
		mLinearContent.setOnClickListener(v -> {});
		mView.setOnClickListener(v -> {
			mListener.clickOutLayout();
		});
		return mView;
	}

	private void getData() {

		getNet();

	}

	private void getNet() {
		// The site id of the user stored for the current phone selects which programme tree is
		// requested.
		int siteId = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData().getUser().getSiteId();
		mGetNet = YQPresent.get().getProgramme(siteId+"", new ShowStatusCallBack<ProgrammeData>() {
			@Override
			public void showDialog(String str) {
				// The progress view stays visible until disMissDialog hides it and reveals the
				// columns.
				mLinearProgress.setVisibility(View.VISIBLE);

			}

			@Override
			public void disMissDialog() {
				mLinearProgress.setVisibility(View.GONE);
				mLinearContent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFail(String msg) {

			}

			@Override
			public void onSuccess(ProgrammeData iPublicData) {
				List<PublicDataBean> data = iPublicData.getData().getChildren();
				// An empty tree returns early, so whatever is already shown stays untouched.
				if(data.size() == 0){
					return;
				}
				mLinearContent.removeAllViews();
				// tagIndex must be below data.size(); the chosen child's own children become level
				// 0.
				PublicDataBean publicDataBean = data.get(tagIndex);
				List<PublicDataBean> childrenOne = publicDataBean.getChildren();
				addAdapter(childrenOne,0);


			}

		});
	}



	/**
	 * Has the same effect as setClickProgrammeListener but does not return this for chaining.
	 */
	public void setListener(ClickListener<PublicDataBean> listener) {
		mListener = listener;
	}

	/*
		添加下一级适配器
	 */
	private void addAdapter(List<PublicDataBean> data, int tag) {
		// Stamps each bean with its column, so a later tap on it knows which level it came from.
		for (int i = 0; i < data.size(); i++) {
			data.get(i).setTagIndex(tag);
		}
		View view = LayoutInflater.from(context).inflate(R.layout.layout_scoll_recycler, null);
		RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
		View viewLine = view.findViewById(R.id.view);
		mAdapter = new ProgrammeViewAdapter(R.layout.item_programme);
		mAdapter.setNewInstance(data);
		mAdapter.setUseEmpty(false);
		mTotalData.add(mAdapter);
		recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recycler.setNestedScrollingEnabled(false);
		recycler.setHasFixedSize(true);
		recycler.setFocusable(false);
		recycler.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener((adapter, view1, position) -> {
			List datas = adapter.getData();
			((ProgrammeViewAdapter) adapter).setCheck(position);
			PublicDataBean bean = (PublicDataBean) datas.get(position);
			// The tapped bean's column decides which deeper columns are kept.
			int index = bean.getTagIndex();

			List<PublicDataBean> children = bean.getChildren();
			if (children == null || children.size() == 0) {
				// For a leaf, every column after this level is dropped. For example, if a leaf at
				// level 0 is tapped while levels 0 to 2 are shown, levels 1 and 2 are removed.
				while (mTotalData.size() > index + 1) {
					mTotalData.remove(index + 1);
					mLinearContent.removeView(mLinearContent.getChildAt(index + 1));
				}
				if (mListener != null) {
					mListener.click(bean, true);
				}
			} else {
				// The next level is index + 1. For example, tapping a branch in column 0 while
				// only column 0 is shown gives index 1, which equals size 1, so a new column is
				// added. With columns 0 to 2 shown, column 1's adapter is refilled instead and
				// column 2 is removed.
				++index;
				if (mTotalData.size() == index) {
					addAdapter(children, index);
				} else if (mTotalData.size() > index) {
					ProgrammeViewAdapter adapter1 = mTotalData.get(index);
					for (int i = 0; i < children.size(); i++) {
						children.get(i).setTagIndex(index);
					}
					adapter1.setNewInstance(children);
					// 移除更深的所有层级
					while (mTotalData.size() > index + 1) {
						mTotalData.remove(index + 1);
						mLinearContent.removeView(mLinearContent.getChildAt(index + 1));
					}
				}
					if (mListener != null) {
						mListener.click(bean, false);
					}
            	}

		});
		// Adding the view here keeps mLinearContent in step with the adapter that was just added
		// to mTotalData.
		mLinearContent.addView(view);
		mLinearContent.getChildAt(tag);
		// The divider in the inflated layout is hidden for every column.
		viewLine.setVisibility(View.GONE);
	}

}
