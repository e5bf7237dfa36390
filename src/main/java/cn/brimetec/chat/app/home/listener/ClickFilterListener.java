/*
 * Callback for a filter panel: a tap outside it, or confirmation with the checked filters.
 */
package cn.brimetec.chat.app.home.listener;

import cn.brimetec.chat.app.filterconditions.FilterBean;

import java.util.ArrayList;

public interface ClickFilterListener {
    public void clickFilterOutLayout();
    public void clickConfrim(ArrayList<FilterBean> checks);
}
