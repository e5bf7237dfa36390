/*
 * Upload callback that passes an int type with each success or failure; unrelated to
 * RequestCallback.
 */
package cn.brimetec.chat.app.callback;

public interface UploadFileRequestCallback<T> {
    //请求成功
    void onSuccess(int type, T result);
    //请求失败
    void onFail(int type, String msg);
}
