/*
 * Image view that clips its image to a rectangle with separately rounded corners and can derive
 * its height from its width. The two-argument constructor reads the radii and ratio from the
 * CustomFourCornerStyle attributes. onLayout caches the view size, and onDraw clips to a path
 * built from that size before the image is drawn. The one- and three-argument constructors read no
 * attributes, so their radii and ratio stay 0: square corners and default measuring unless
 * setRatio is called.
 */
package cn.brimetec.chat.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.wildfirechat.chat.R;

public class CustomFourCornerRoundImageView extends AppCompatImageView {

    private float leftTopRadius; // 左上角半径
    private float leftBottomRadius;  // 左下角半径
    private float rightTopRadius; // 右上角半径
    private float rightBottomRadius;  // 右下角半径
    private float allRadius;  // 四个角的统一半径

    /**
     * Height is width divided by this value, so 2.0 on a 300 px width gives 150 px; 0 means normal
     * measuring.
     */
    private float ratio;  // 高宽比例

    private int mViewWidth; //控件的宽
    private int mViewHeight;// 控件的高

    /**
     * Zero marks a corner as unset.
     */
    private float defaultRadius = 0.0f;

    public CustomFourCornerRoundImageView(Context context) {
        super(context);
    }

    public CustomFourCornerRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFourCornerRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.CustomFourCornerStyle);

        leftTopRadius = typeArr.getFloat(R.styleable.CustomFourCornerStyle_leftTopRadius, 0.0f);
        leftBottomRadius = typeArr.getFloat(R.styleable.CustomFourCornerStyle_leftBottomRadius, 0.0f);
        rightTopRadius = typeArr.getFloat(R.styleable.CustomFourCornerStyle_rightTopRadius, 0.0f);
        rightBottomRadius = typeArr.getFloat(R.styleable.CustomFourCornerStyle_rightBottomRadius, 0.0f);
        allRadius = typeArr.getFloat(R.styleable.CustomFourCornerStyle_allRadius, 0.0f);
        ratio = typeArr.getFloat(R.styleable.CustomFourCornerStyle_ratio, 0.0f);

        // A corner set to 0 explicitly cannot be told apart from an unset one: with allRadius 20
        // and leftTopRadius 0, leftTopRadius becomes 20.
        if (leftTopRadius == defaultRadius) {
            leftTopRadius = allRadius;
        }

        if (rightTopRadius == defaultRadius) {
            rightTopRadius = allRadius;
        }

        if (leftBottomRadius == defaultRadius) {
            leftBottomRadius = allRadius;
        }

        if (rightBottomRadius == defaultRadius) {
            rightBottomRadius = allRadius;
        }

        // The TypedArray must be recycled after use.
        typeArr.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = getWidth();
        mViewHeight = getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        // Width is the spec size whatever its mode, and height ignores the height spec entirely.
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = (int) (newWidth / ratio);

        MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(newHeight);


        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float horizontalMaxRadius = 0.0f;
        float verticalMaxRadius = 0.0f;

        // Both values come out as the largest of all four radii. A view that is not both wider and
        // taller than that draws unclipped. Before the first layout the cached size is 0, so that
        // case also draws unclipped.
        horizontalMaxRadius = Math.max(Math.max(leftTopRadius, rightTopRadius), Math.max(leftBottomRadius, rightBottomRadius));
        verticalMaxRadius = Math.max(Math.max(leftTopRadius, leftBottomRadius), Math.max(rightTopRadius, rightBottomRadius));

        if (mViewWidth <= horizontalMaxRadius || mViewHeight <= verticalMaxRadius) {
            super.onDraw(canvas);
            return;
        }

        Path path = new Path();
        // Each straight edge stops a radius short of the corner, and quadTo, with the corner point
        // as its control, bends into the next edge. This gives a rounded corner that approximates
        // a circular arc, traced clockwise from the top edge.
        path.moveTo(leftTopRadius, 0);
        path.lineTo(mViewWidth - rightTopRadius, 0); // 顶部横线
        path.quadTo(mViewWidth, 0, mViewWidth, rightTopRadius); // 右上角
        path.lineTo(mViewWidth, mViewHeight - rightBottomRadius);  //右侧竖线
        path.quadTo(mViewWidth, mViewHeight, mViewWidth - rightBottomRadius, mViewHeight  );  //右下角
        path.lineTo(leftBottomRadius, mViewHeight); // 底部横线 由右至左
        path.quadTo(0, mViewHeight, 0, mViewHeight - leftBottomRadius); // 左下角
        path.lineTo(0, leftTopRadius); // 左边竖线的距离
        path.quadTo(0, 0, leftTopRadius, 0);  // 左上角

        // Clipping before super.onDraw keeps the image inside the path.
        canvas.clipPath(path); // 裁剪
        super.onDraw(canvas);
    }


    /**
     * 设置宽高比
     */
    public void setRatio(float ratio) {
        // requestLayout measures again with the new ratio.
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }
}
