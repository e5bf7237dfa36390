/*
 * Callback that receives the position of the chosen source group.
 */
package cn.brimetec.chat.app.home.listener;

/*
 *SourceGroup网络请求
 */
public interface SourceGroupLoadListener {
    public void checkGroup(int position);
}
