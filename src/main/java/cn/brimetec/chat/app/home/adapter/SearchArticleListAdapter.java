/*
 * Binds search result rows. It colors each occurrence of the current keyword in the title and
 * content, optionally shows the source with its separator dot, and formats the publish time with
 * DateUtils.get24Hourago. setKeyWord and setSourceVisible only store state that rows pick up when
 * next bound, so a change needs a redraw to show.
 */
package cn.brimetec.chat.app.home.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingtai.ruizhi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchArticleListAdapter extends BaseQuickAdapter<Articles.DataBean.RowsBean, BaseViewHolder> {

    private boolean isShow;

    private String mKeyWord;

    public SearchArticleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Articles.DataBean.RowsBean item) {
        TextView textPoint = holder.getView(R.id.text_point);
        TextView textTitle = holder.getView(R.id.text_title);
        TextView textContent = holder.getView(R.id.text_content);
        TextView textSource = holder.getView(R.id.text_source);
        TextView textTime = holder.getView(R.id.text_time);

        setHighlightText(textTitle, item.getTitle(), mKeyWord);
        setHighlightText(textContent, item.getContent(), mKeyWord);

        // The source and dot toggle together. GONE removes them from the layout rather than
        // leaving a gap.
        if (isShow) {
            textSource.setVisibility(View.VISIBLE);
            textPoint.setVisibility(View.VISIBLE);
        } else {
            textSource.setVisibility(View.GONE);
            textPoint.setVisibility(View.GONE);
        }
        // The text is set even when hidden, so showing the source later needs only a rebind.
        textSource.setText(item.getSourceType());
        textTime.setText(DateUtils.get24Hourago(item.getPubTime()));
    }

    public void setSourceVisible(boolean visible) {
        isShow = visible;
    }

    /**
     * 高亮显示
     */
    private void setHighlightText(TextView textView, String str, String keyWord) {
        // A null or empty keyword shows the text without spans.
        if (TextUtils.isEmpty(keyWord)) {
            textView.setText(str);
            return;
        }
        SpannableString s = new SpannableString(str);
        // quote makes the keyword match literally, so characters like "." or "*" are not treated
        // as regex syntax. Matching is case-sensitive.
        Pattern p = Pattern.compile(Pattern.quote(keyWord));
        Matcher m = p.matcher(s);
        // Matches do not overlap, because each search resumes after the last match. For example,
        // "aa" in "aaa" colors only the first two characters.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#1943BC")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
}
