/*
 * Builds the option lists for filter panels on several screens as FilterBean label/value pairs,
 * grouped into named FilterArray tabs. Fixed options are hard-coded; source, rule, organisation
 * and catalog options are built from server data passed in. The helpers that build lists from
 * optional data return null for a null or empty list, so a tab can end up with a null option list.
 * The time helpers turn a Calendar offset into a "yyyy-MM-dd HH:mm:ss" string counted back from
 * now.
 */
package cn.brimetec.chat.app.filterconditions;

import cn.brimetec.chat.app.home.bean.FocuseMonitorFilter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesList;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsRuleData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterConditionsHelper {

    /**
     * Static and shared: it starts empty and is replaced each time getMsgSourceTypeData receives a
     * non-empty list.
     */
    public static List<MsgSource.DataBean> mMsgData = new ArrayList<>();

    /**
     * -1 goes with the "all" label in this list and in the other lists that use it.
     */
    public static ArrayList<FilterBean> getRegionData() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部", -1));
        data.add(new FilterBean("境内", 0));
        data.add(new FilterBean("境外", 1));
        return data;
    }

    public static ArrayList<FilterBean> getEmotionData() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部", -1));
        data.add(new FilterBean("正面", 3));
        data.add(new FilterBean("中性", 2));
        data.add(new FilterBean("负面", 1));
        return data;
    }

    public static ArrayList<FilterBean> getPositionData() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("标题", 0));
        data.add(new FilterBean("全文", 1));
        return data;
    }

    /**
     * Values are Calendar field constants, plus 999 for one week; getStartTime turns such a value
     * into a start timestamp.
     */
    public static ArrayList<FilterBean> getDateData() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("一天内", Calendar.DATE));
        data.add(new FilterBean("一周内", 999));
        data.add(new FilterBean("一月内", Calendar.MONTH));
        data.add(new FilterBean("一年内", Calendar.YEAR));
        return data;
    }


    /**
     * Values are timestamps computed when the list is built, so a kept list goes stale as time
     * passes; the "all" entry has a null value, meaning no lower bound.
     */
    public static ArrayList<FilterBean> getJbtsTime() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部", null));
        data.add(new FilterBean("近15分钟", getTimeAgo(Calendar.MINUTE,15)));
        data.add(new FilterBean("近1小时", getTimeAgo(Calendar.HOUR,1)));
        data.add(new FilterBean("近6小时", getTimeAgo(Calendar.HOUR,6)));
        data.add(new FilterBean("近1天", getTimeAgo(Calendar.DATE,1)));
        data.add(new FilterBean("近3天", getTimeAgo(Calendar.DATE,3)));
        data.add(new FilterBean("近7天", getTimeAgo(Calendar.DATE,7)));
        return data;
    }


    public static ArrayList<FilterBean> getContentOrderData() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("时间倒序", 0));
        data.add(new FilterBean("时间正序", 4));
        data.add(new FilterBean("相关度排序", 1));
        data.add(new FilterBean("相似文章", 3));
        return data;
    }

    public static ArrayList<FilterBean> getLanguageData() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部", -1));
        data.add(new FilterBean("中文", 1));
        data.add(new FilterBean("英文", 2));
        return data;
    }

    public static ArrayList<FilterBean> getEliminationDuplication() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部显示", 0));
        data.add(new FilterBean("消重显示", 1));
        return data;
    }

    public static ArrayList<FilterBean> getStatus() {
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部", 0));
        data.add(new FilterBean("待审核", 1));
        data.add(new FilterBean("审核通过", 2));
        data.add(new FilterBean("审核拒绝", 3));
        return data;
    }

    public static ArrayList<FilterArray> getSearchFilterData() {
        ArrayList<FilterArray> data = new ArrayList<>();
        data.add(new FilterArray("地域", getRegionData()));
        data.add(new FilterArray("情绪", getEmotionData()));
        data.add(new FilterArray("内容", getPositionData()));
        data.add(new FilterArray("时间", getDateData()));
        return data;
    }

    public static ArrayList<FilterArray> getThematicMonitorFilterData(List<MsgSource.DataBean> msgData) {
        ArrayList<FilterArray> data = new ArrayList<>();
        data.add(new FilterArray("信源", getMsgSourceTypeData(msgData)));
        data.add(new FilterArray("地域", getRegionData()));
        data.add(new FilterArray("情绪", getEmotionData()));
        data.add(new FilterArray("消重", getEliminationDuplication()));
        data.add(new FilterArray("内容排序", getContentOrderData()));
        data.add(new FilterArray("语种", getLanguageData()));
        data.add(new FilterArray("时间", getDateData()));
        return data;
    }

    /**
     * Same tabs as the thematic panel minus content order and language; its dedup options list
     * "dedup" first, the reverse of getEliminationDuplication.
     */
    public static ArrayList<FilterArray> getSysEarlyWarningFilterData(List<MsgSource.DataBean> msgData) {
        ArrayList<FilterArray> data = new ArrayList<>();
        data.add(new FilterArray("信源", getMsgSourceTypeData(msgData)));
        data.add(new FilterArray("地域", getRegionData()));
        data.add(new FilterArray("情绪", getEmotionData()));
        ArrayList<FilterBean> filterBeans = new ArrayList<>();
        filterBeans.add(new FilterBean("消重显示", 1));
        filterBeans.add(new FilterBean("全部显示", 0));
        data.add(new FilterArray("消重", filterBeans));
        data.add(new FilterArray("时间", getDateData()));
        return data;
    }

    /**
     * The parameter shadows the static mMsgData field of the same name.
     */
    public static ArrayList<FilterArray> getJbtsFilterData(List<MsgSource.DataBean> mMsgData, JbtsRuleData jbtsRuleData) {
        ArrayList<FilterArray> data = new ArrayList<>();
        data.add(new FilterArray("机构", getOrgsData(jbtsRuleData)));
        data.add(new FilterArray("分类", getCatalogData(jbtsRuleData)));
        data.add(new FilterArray("信源", getMsgSourceTypeData(mMsgData)));
        data.add(new FilterArray("时间", getJbtsTime()));
        data.add(new FilterArray("状态", getStatus()));
        return data;
    }

    /**
     * Needs jbtsRuleData, its data and its catalog list to be non-null; each catalog entry becomes
     * one option in server order.
     */
    public static ArrayList<FilterBean> getCatalogData(JbtsRuleData jbtsRuleData) {
        ArrayList<FilterBean> data = new ArrayList<>();
        List<JbtsRuleData.DataBean.CatalogBean> catalog = jbtsRuleData.getData().getCatalog();
        for (int i = 0; i < catalog.size(); i++) {
            data.add(new FilterBean(catalog.get(i).getLabel(), catalog.get(i).getValue()));
        }
        return data;
    }

    /**
     * Same rule as getCatalogData, applied to the organisation list.
     */
    public static ArrayList<FilterBean> getOrgsData(JbtsRuleData jbtsRuleData) {
        ArrayList<FilterBean> data = new ArrayList<>();
        List<JbtsRuleData.DataBean.OrgsBean> orgs = jbtsRuleData.getData().getOrgs();
        for (int i = 0; i < orgs.size(); i++) {
            data.add(new FilterBean(orgs.get(i).getLabel(), orgs.get(i).getValue()));
        }
        return data;
    }

    /**
     * Returns null for missing data; otherwise it also stores the list in the static mMsgData.
     */
    public static ArrayList<FilterBean> getMsgSourceTypeData(List<MsgSource.DataBean> msgData) {
        if (msgData == null || msgData.size() == 0)
            return null;
        mMsgData = msgData;
        ArrayList<FilterBean> data = new ArrayList<>();
        FilterBean filterBean = new FilterBean("全部", -1);
        // Builds a bracketed list of every source value for the "all" entry; values 1, 2 and 5
        // give "[1,2,5]".
        String content = "[";
        for (int j = 0; j < msgData.size(); j++) {
            if (j != msgData.size() - 1) {
                content += msgData.get(j).getValue() + ",";
            } else {
                content += msgData.get(j).getValue() + "]";
            }
        }
        filterBean.setSources(content);
        data.add(filterBean);
        // After the "all" entry, one option follows for each source, in input order.
        for (int i = 0; i < msgData.size(); i++) {
            MsgSource.DataBean menuListBean = msgData.get(i);
            FilterBean filter = new FilterBean(menuListBean.getLabel(), menuListBean.getValue());
            data.add(filter);
        }
        return data;
    }


    public static ArrayList<FilterArray> getFocusedMonitorData(List<FocuseMonitorSourcesList.DataBean> sourcesDataList, List<FocuseMonitorFilter.DataBean> filterDataList) {
        ArrayList<FilterArray> data = new ArrayList<>();
        data.add(new FilterArray("全部媒体", getFocusedMonitorSourcesData(sourcesDataList)));
        data.add(new FilterArray("过滤规则列表", getFocusedMonitorFilterData(filterDataList)));
        data.add(new FilterArray("情绪", getEmotionData()));
        data.add(new FilterArray("消重", getEliminationDuplication()));
        data.add(new FilterArray("时间", getDateData()));
        return data;
    }

    private static ArrayList<FilterBean> getFocusedMonitorFilterData(List<FocuseMonitorFilter.DataBean> dataList) {
        if (dataList == null || dataList.size() == 0)
            return null;
        ArrayList<FilterBean> data = new ArrayList<>();

        // Only the first DataBean's subject rules are used; any further entries are ignored.
        List<FocuseMonitorFilter.DataBean.SubjectRuleBean> subjectRuleBeanList = dataList.get(0).getSubjectRule();

        for (int i = 0; i < subjectRuleBeanList.size(); i++) {
            FocuseMonitorFilter.DataBean.SubjectRuleBean subjectRuleBean = subjectRuleBeanList.get(i);

            FilterBean filter = new FilterBean(subjectRuleBean.getRuleName(), subjectRuleBean.getId());
            data.add(filter);
        }
        return data;
    }

    /**
     * Returns null for missing data, otherwise "all media" (-1) followed by one option for each
     * source id.
     */
    public static ArrayList<FilterBean> getFocusedMonitorSourcesData(List<FocuseMonitorSourcesList.DataBean> dataList) {
        if (dataList == null || dataList.size() == 0)
            return null;
        ArrayList<FilterBean> data = new ArrayList<>();
        data.add(new FilterBean("全部媒体", -1));
        for (int i = 0; i < dataList.size(); i++) {
            FocuseMonitorSourcesList.DataBean dataBean = dataList.get(i);
            FilterBean filter = new FilterBean(dataBean.getSourceName(), dataBean.getId());
            data.add(filter);
        }
        return data;
    }



    /**
     * type is a Calendar field moved back by one unit, so Calendar.MONTH gives one month before
     * now; 999 instead gives seven days back. Uses the default time zone and locale.
     */
    public static String getStartTime(int type) {
        String endTime = "";
        Calendar endCal = Calendar.getInstance();
        Date now = new Date();
        endCal.setTime(now);

        //999 表示一周前，其余按传入字段减一
        if (type != 999) {
            endCal.add(type, -1);
        } else {
            endCal.add(Calendar.DATE, -7);
        }
        Date endWeekDay = endCal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endTime = formatter.format(endWeekDay).toString();
        return endTime;
    }

    /**
     * Moves the given field back by amount, so (Calendar.MINUTE, 15) gives the time fifteen
     * minutes ago; Calendar.HOUR shifts by whole hours.
     */
    public static String getTimeAgo(int type,int amount) {
        String endTime = "";
        Calendar endCal = Calendar.getInstance();
        Date now = new Date();
        endCal.setTime(now);

        //获得amount年月日
        endCal.add(type, -amount);

        Date endWeekDay = endCal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endTime = formatter.format(endWeekDay).toString();
        return endTime;
    }

}
