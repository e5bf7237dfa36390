/*
 * Extends RequestCallback with showing a loading dialog with a message and dismissing it.
 */
package cn.brimetec.chat.app.callback;

public interface ShowStatusCallBack<T> extends RequestCallback<T> {
    //显示正在加载中
    void showDialog(String msg);
    //取消显示
    void disMissDialog();

}
