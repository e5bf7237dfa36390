/*
 * Adds load-more success and failure callbacks to RequestCallback's plain success and failure.
 */
package cn.brimetec.chat.app.callback;

public interface RefreshLoadMoreCallback<T> extends RequestCallback<T>{
    //加载更多
    void loadMore(T result);
    //加载更多失败
    void loadMoreFail(String msg);

}
