package cn.brimetec.chat.app.home.listener;

/**
 * FocusedMonitorRuleFilterPop passes its show index (1, 2 or 4) as position.
 */
public interface VisibilityChangeListener {
    public  void change(boolean show,int position);
}
