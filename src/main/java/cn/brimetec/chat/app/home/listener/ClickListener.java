/*
 * Picker callback: a tap outside the layout, or a picked item of type T.
 */
package cn.brimetec.chat.app.home.listener;

public interface ClickListener<T> {
    public void  clickOutLayout();
    public  void  click(T checkData, boolean isShowJdt);
}
