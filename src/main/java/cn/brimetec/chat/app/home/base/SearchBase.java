/*
 * Abstract BaseFragment subtype that leaves search(String keyword) to each concrete subclass.
 */
package cn.brimetec.chat.app.home.base;

import cn.brimetec.chat.app.base.BaseFragment;

/**
 * @ClassName: SearchBase
 * @Description: 模糊搜索
 */
public abstract class SearchBase extends BaseFragment {

    public abstract void search(String keyword);
}
