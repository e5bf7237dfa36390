/*
 * Activity that hands BaseActivity a layout id of 0 and asks for no toolbar.
 */
package cn.brimetec.chat.app.home.view;

import cn.brimetec.chat.app.base.BaseActivity;

public class KnowledgeBaseActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

}
