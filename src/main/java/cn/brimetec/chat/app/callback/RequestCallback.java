/*
 * Generic callback that receives either a result of type T or a failure message.
 */
package cn.brimetec.chat.app.callback;

public interface RequestCallback<T> {
    //请求成功
    void onSuccess(T result);
    //请求失败
    void onFail(String msg);
}
