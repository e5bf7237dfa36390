/*
 * Draws a repeated, rotated text pattern over an activity's whole content area. One shared
 * instance keeps the text, colour, size and rotation; the chained setters change those settings
 * and show() copies them into a new WatermarkDrawable. That drawable becomes the background of a
 * full-size FrameLayout added to the activity's content root. It therefore sits above the views
 * already there.
 */
package cn.brimetec.chat.app.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brimetec.chat.app.utils.DisplayUtil;

public class Watermark {

    /**
     * Shared by every caller, so settings made through the setters stay for later show calls.
     */
    private static Watermark sInstance;

    private Watermark(){}

    //要显示的文字
    private String mText = "";

    private int mTextColor;
    //显示的文字大小

    private float mTextSize = 16;

    //旋转角度

    private float mRotation = -25f;

    public static Watermark getInstance(){

        if(sInstance == null){

            synchronized (Watermark.class){

                sInstance = new Watermark();

            }

        }

        return sInstance;

    }

    /**
     * Each setter returns the shared instance so calls can be chained before show().
     */
    public Watermark setText(String text){

        this.mText = text;
        return sInstance;
    }

    public Watermark setTextColor(int textColor){

        this.mTextColor = textColor;
        return sInstance;
    }

    public Watermark setTextSize(float textSize){

        this.mTextSize = textSize;
        return sInstance;
    }

    public Watermark setRotation(float rotation){

        this.mRotation = rotation;
        return sInstance;
    }

    public void show(Activity activity){

        show(activity,mText);
    }

    /**
     * Each call adds one more overlay layer; nothing here removes an earlier one.
     */
    public void show(Activity activity,String text){

        WatermarkDrawable watermarkDrawable = new WatermarkDrawable(activity);

        watermarkDrawable.mText = text;

        // Zero counts as "not set", so a requested Color.TRANSPARENT is also replaced; the default
        // is written back into the shared instance and kept for later calls.
        if(mTextColor == 0){

            mTextColor = Color.parseColor("#66D2D2D2");

        }

        watermarkDrawable.mTextColor = mTextColor;

        watermarkDrawable.mTextSize = mTextSize;

        watermarkDrawable.mRotation = mRotation;

        // Added last to the content root, so it is drawn above the activity's existing children.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        FrameLayout frameLayout = new FrameLayout(activity);

        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT

                , ViewGroup.LayoutParams.MATCH_PARENT));

        frameLayout.setBackground(watermarkDrawable);

        viewGroup.addView(frameLayout);

    }

    /**
     * Holds its own copies of the settings, so setter calls after show() do not change an overlay
     * already shown.
     */
    private class WatermarkDrawable extends Drawable{
        private Paint mPaint;

        private String mText;

        private int mTextColor;
        //显示的文字大小
        private float mTextSize;
        //旋转角度
        private float mRotation;

        private Context mContext;

        private WatermarkDrawable(Context context){

            mContext = context;

            mPaint = new Paint();

        }

        @Override
        public void draw(Canvas canvas) {

            // Uses right and bottom as the size, which assumes the bounds start at 0,0.
            final int screenWidth = getBounds().right;

            final int screenHeight = getBounds().bottom;

            // The diagonal, so rows still cover the view once rotated; for 1080x1920 it is about
            // 2202, giving a row spacing of 220 and ten rows.
            final int length = (int) Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);

            mPaint.setColor(mTextColor);

            mPaint.setTextSize(DisplayUtil.sp2px(mContext,mTextSize));

            mPaint.setAntiAlias(true);

            final float textWidth = mPaint.measureText(mText);

            canvas.drawColor(Color.TRANSPARENT);

            int index = 0;

            // Rotates about the canvas origin at the top-left, which is why rows start at
            // -screenWidth.
            canvas.rotate(mRotation);

            int rowMargin = length/10;

            for(int positionY=rowMargin;positionY<=length;positionY+=rowMargin) {
                // odd rows start one text width further right
                float fromX = -screenWidth + textWidth * (index % 2);

                index++;
                while (fromX < screenWidth) {

                    canvas.drawText(mText, fromX, positionY, mPaint);

                    // Leaves a gap of one text width between copies, which the odd-row offset
                    // fills.
                    fromX += textWidth * 2;

                }

            }

            canvas.save();
            canvas.restore();

        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

}
