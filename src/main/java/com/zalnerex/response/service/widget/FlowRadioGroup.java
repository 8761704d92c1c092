/*
 * Lays out its children left to right and wraps to a new row whenever the next child, with its
 * margins and the horizontal padding, would pass the available width. onMeasure runs the wrapping
 * once to size the group, and onLayout repeats the same rule to place each child at its row
 * position, so the two passes must keep the same break condition or the measured size will not
 * match the rows drawn. Each child's layout params are cast to MarginLayoutParams in both passes.
 */
package com.zalnerex.response.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.xh.basicliteracy.selectrange.view.CustomRadioGroup;

/**
 * 描述: 单选组的流式布局
 */
public class FlowRadioGroup extends CustomRadioGroup {
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取上一级给与的宽高
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //测量每个child的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //定义在最后设置当前viewGroup的宽,高
        int w = 0;
        int h = 0;

        //定义每一行当前的宽高
        int lineWidth = 0;
        int lineHeight = 0;


        int cCount = getChildCount();

        //遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            //获取子元素的margin值
            MarginLayoutParams mlp = (MarginLayoutParams) childView.getLayoutParams();
            //获取子元素的宽高
            int cWidth = childView.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int cHight = childView.getMeasuredHeight()+ mlp.topMargin + mlp.bottomMargin;

            //判断是否需要换行
            if (lineWidth + cWidth + getPaddingLeft() + getPaddingRight() > sizeWidth){
                w = Math.max(lineWidth,w);
                lineWidth = cWidth;
                h += lineHeight;
                lineHeight = cHight;
            }else{
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight,cHight);
            }

            //如果是最后一个节点，需要自动累加
            if (i==cCount-1){
                h += lineHeight;
                w = Math.max(lineWidth,w);
            }
        }

        //加上内边距
        w += (getPaddingLeft()+getPaddingRight());
        h += (getPaddingTop()+getPaddingBottom());


        /**
         * 设置容器自身的宽高，wrapContent情况下 宽高自已计算，从上面计算好了宽高邦到自已身上
         * fillParent情况下，使用父容器的宽高
         */
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY?sizeWidth:w,modeHeight == MeasureSpec.EXACTLY?sizeHeight:h);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rawLayout(l,r);
    }

    private void rawLayout(final int left, final int right) {
        int cCount = getChildCount();
        //记录当前view到左边界的距离
        int turnLeft = getPaddingLeft();
        int turnTop = getPaddingTop();

        int lineHeight = 0;


        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            //获取子元素的宽高
            MarginLayoutParams mlp = (MarginLayoutParams) childView.getLayoutParams();
            int cWidth = childView.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;

            /**
             * 判断是否需要换行
             */
            //当前行占得空间
            int spaceX = turnLeft + cWidth + getPaddingRight();
            // right - left is the group's own width; turnLeft already includes the left padding,
            // so both paddings are counted as in onMeasure.
            if (spaceX > right-left){
                turnLeft = getPaddingLeft();
                turnTop+= lineHeight;

                //新起一行把当前节点的高度赋于行高
                lineHeight = getChildAt(i).getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            }else{
                lineHeight = Math.max(lineHeight,childView.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin);
            }

            int lc = turnLeft + mlp.leftMargin;
            int tc = turnTop + mlp.topMargin;
            int rc = lc + childView.getMeasuredWidth();
            int bc = tc + childView.getMeasuredHeight();

            childView.layout(lc,tc,rc,bc);

            //叠加当前控件在左边已经占用的宽度
            turnLeft +=(mlp.leftMargin + childView.getMeasuredWidth() + mlp.rightMargin);
        }

    }
}
