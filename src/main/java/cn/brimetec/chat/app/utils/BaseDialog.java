/*
 * Base for dialogs that share one theme and drop the default title bar, leaving each subclass to
 * supply its content in setCustomView during onCreate; OnFinishedListener gives dialogs a string
 * callback for returning data.
 */
package cn.brimetec.chat.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.mingtai.ruizhi.R;

public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, String title) {
        this(context, R.style.BaseDialogTheme);

    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // 数据传递 完成之后 需要进行响应
    public interface OnFinishedListener {
        /**
         * 将获得的数据进行回调
         */
        void onFinish(String data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取消掉默认的标題的创建
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 调用设置布局文件
        setCustomView();
    }

    /**
     * Runs after the no-title request, because Android rejects requestWindowFeature once content
     * has been set.
     */
    protected abstract void setCustomView();


}
