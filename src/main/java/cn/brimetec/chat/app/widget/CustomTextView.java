/*
 * Text view that draws its own text, split into chunks of seven characters and shown on at most
 * three lines. Each setText, including the one the TextView constructor makes, stores the text and
 * reruns init. init rebuilds the chunk list and the first chunk from the current text, color and
 * paint. onMeasure sizes the view from the first chunk's bounds when a spec is AT_MOST, and onDraw
 * draws the chunks with that paint without calling super. Splitting counts characters, not pixel
 * widths.
 */
package cn.brimetec.chat.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class CustomTextView extends AppCompatTextView {

    private TextPaint mPaint;
    private Context mContext;
    private String mText;
    private ArrayList<String> mArrayTextContent;
    private String mTextContent;
    private float mTextSize;
    private int mCurrentColor;
    /**
     * These set the characters per chunk and the most lines drawn.
     */
    private static final int mLineChar = 7;
    private static final int mTotalLline = 3;
    private float mTextWidth;
    private String mFirstLineText;

    public CustomTextView(Context context) {
        this(context, null);
        if (context == null) {
            return;
        }
        mContext = context;
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (context == null) {
            return;
        }
        mContext = context;
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * attrs is not read. These fields have no initializers, so values set here during the
     * superclass constructor keep their values afterwards.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mCurrentColor = getCurrentTextColor();
        mTextContent = getText().toString();
        mTextSize = getTextSize();

        mPaint = getPaint();
        mPaint.setColor(mCurrentColor);
        mPaint.setUnderlineText(false);

        // Empty text leaves no chunks, so onDraw draws nothing and onMeasure keeps the spec sizes.
        if (mTextContent.length() == 0) {
            mArrayTextContent = null;
            mFirstLineText = null;
            return;
        }

        if (mArrayTextContent == null) {
            mArrayTextContent = new ArrayList<>();
        } else {
            mArrayTextContent.clear();
        }

        // 按每行固定字数拆分文本
        String tempStr = null;
        // The 16 characters "abcdefghijklmnop" give "abcdefg", "hijklmn" and "op". Exactly 14
        // characters give two full chunks and no empty third one, since the loop stops once seven
        // or fewer remain.
        if (mTextContent.length() <= mLineChar) {
            mArrayTextContent.add(mTextContent);
        } else {
            tempStr = mTextContent;
            while (tempStr.length() > mLineChar) {
                String text = tempStr.substring(0, mLineChar);
                mArrayTextContent.add(text);
                tempStr = tempStr.substring(mLineChar, tempStr.length());
            }
            mArrayTextContent.add(tempStr);
        }

        mFirstLineText = mArrayTextContent.get(0);
        // The first chunk is at most seven characters long, so an array of seven widths is large
        // enough.
        float[] widths = new float[mLineChar];
        mPaint.getTextWidths(mFirstLineText, widths);
        mTextWidth = mPaint.measureText(mFirstLineText);

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float ascent = fm.ascent;
        float descent = fm.bottom;

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The TextView constructor also calls this, before this class's constructors assign
        // mContext. init only stores the context. Null clears the text, as in TextView.
        if (text == null) {
            text = "";
        }
        mText = text.toString();
        super.setText(text, type);
        init(mContext, null);
        invalidate();
    }

    private int textheight;

    /**
     * 测量控件宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (!TextUtils.isEmpty(mFirstLineText)) {
            Rect rect = new Rect();
            mPaint.getTextBounds(mFirstLineText, 0, mFirstLineText.length(), rect);

            // This is the height of the tight bounds of the first chunk's glyphs, not the font's
            // line height.
            textheight = rect.height(); // 文字的真实高度
            if (MeasureSpec.AT_MOST == heightSpecMode) {
                int lineSize = mTotalLline;
                if (mArrayTextContent.size() < mTotalLline) {
                    lineSize = mArrayTextContent.size();
                }
                // With bounds height 40, line spacing extra 10, paddings of 8 and 8, and five
                // chunks capped to three lines: 40*3 + 10*2 + 16 = 156 px.
                height = (int) (rect.height() * lineSize + getLineSpacingExtra() * (lineSize - 1)
                        + getPaddingBottom() + getPaddingTop());
            }
            if (MeasureSpec.AT_MOST == widthSpecMode) {
                // Width follows the first chunk plus horizontal padding. That chunk has the most
                // characters, a full seven whenever more chunks follow.
                width = rect.width() + getPaddingLeft() + getPaddingRight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mArrayTextContent == null) {
            return;
        }

        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // With font top -40 and bottom 10, baseline is 25 - 10 = 15. Each line then moves down 30
        // px plus the spacing extra, so the first baseline lands at paddingTop + 30 + extra.
        int baseline = (fm.bottom - fm.top) / 2 - fm.bottom;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < mArrayTextContent.size(); i++) {
            String mContent = mArrayTextContent.get(i);
            top = top + (int) (baseline * 2 + getLineSpacingExtra());
            // On the third line, a full 7-character chunk drops its last character and gets "..."
            // appended.
            if (i == 2 && mContent.length() >= mLineChar) {
                mContent = mContent.substring(0, mContent.length() - 1) + "...";
            }
            canvas.drawText(mContent, left, top, mPaint);
            // Drawing stops after the third line even when more chunks exist.
            if (i == mTotalLline - 1) {
                break;
            }
        }

    }

    private void textLineFeed() {

    }
}
