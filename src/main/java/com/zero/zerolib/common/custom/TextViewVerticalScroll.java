/*
 * Scrolls text upward in an endless loop when it is taller than the view. onMeasure wraps the text
 * to the exact width and builds displayLines as the lines, one blank line, then the lines again.
 * onDraw shifts that list up by scrollOffset each frame. It rewinds once the first copy and the
 * blank line have passed, where the second copy looks the same. Shorter text is drawn by TextView
 * itself.
 */
package com.zero.zerolib.common.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直循环滚动显示文本的TextView，文本按控件宽度分行后用Canvas绘制。
 */
public class TextViewVerticalScroll extends TextView{
    public TextViewVerticalScroll(Context context) {
        super(context);
    }

    public TextViewVerticalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewVerticalScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float scrollOffset = 0;
    /**
     * Set in onMeasure: totalHeight is the line count times lineHeight, and lineGap is the
     * baseline of the first line.
     */
    public int totalHeight,lineHeight,lineGap;

    public List<String> lines = new ArrayList<>();
    public List<String> displayLines = new ArrayList<>();

    private static final int MODE_ANIM = 1;
    private static final int MODE_SMOOTH_ANIM = 2;

    public int scrollDelay = 50; //当处于模式一时默认参数
    public int scrollMode = MODE_SMOOTH_ANIM;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onDraw(Canvas canvas) {
        if (totalHeight > getMeasuredHeight() && lines.size() > 0) {
            for (int i = 0; i < displayLines.size(); i++) {
                // drawText takes a baseline, so line i sits at lineHeight times i plus lineGap,
                // minus the offset. Lines wholly above the top or past the bottom are skipped.
                float y = lineHeight * i + lineGap - scrollOffset;
                if(!(lineHeight + y < 0) && !(y > getMeasuredHeight() + lineGap + lineHeight))
                canvas.drawText(
                        displayLines.get(i),
                        0,
                        y,
                        getPaint());
            }
            //模式1时延时重绘，持续滚动
            if(scrollMode == MODE_ANIM){
                // onMeasure always resets scrollMode to MODE_SMOOTH_ANIM, which redraws every frame.
                postInvalidateDelayed(scrollDelay);
            }
            else invalidate(); //模式2时每帧重绘，平滑滚动
            // With 3 lines of 40 px, the second copy starts at index 4, 160 px below the first, so
            // resetting at offset 160 draws the same picture.
            if (scrollOffset >= totalHeight + lineHeight) {
                scrollOffset = 0;
            }
            scrollOffset += 1;

        } else {
            super.onDraw(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int lineWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
        }
        //进行文本的处理
        String text = getText().toString();

        lines.clear();
        displayLines.clear();
        scrollMode = MODE_SMOOTH_ANIM;

        float totalWidth = 0;
        float charDistance = 0;
        if (text != null && text.length() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                //计算当前字符在画笔paint的宽度(处理控件范围的截断)
                charDistance = getPaint().measureText(text.substring(i, i + 1));
                // Each character's measured width adds to the running total; a newline closes the
                // current line and restarts the count.
                if (c == '\n') {
                    lines.add(stringBuilder.toString());
                    stringBuilder.delete(0, stringBuilder.length());
                    totalWidth = 0;
                    continue;
                }
                totalWidth += charDistance;

                // A character that brings the total to lineWidth or beyond starts the next line.
                // With a 100 px width and 30 px characters, the fourth character goes to a new
                // line.
                if (totalWidth < lineWidth){ //正常情况下进行剪裁工作
                    stringBuilder.append(c);
                    // The last character flushes the unfinished line; text ending in a newline
                    // adds nothing more here.
                    if (i == text.length() - 1) {//List里面保存一段完整的“\n”分割的字符串
                        lines.add(stringBuilder.toString());
                    }
                } else {
                    lines.add(stringBuilder.toString());
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append(c);
                    totalWidth = charDistance;
                    //最后一个字符换行时也要保存
                    if (i == text.length() - 1) {
                        lines.add(stringBuilder.toString());
                    }
                }
            }
            displayLines.addAll(lines);
            displayLines.add(" ");
            displayLines.addAll(lines);

            lineHeight = getLineHeight();  //获取每行高度
            totalHeight = lineHeight * lines.size();
            // Integer division comes first: a 42 px line gives 42 / 4 = 10, times 3 = 30.
            lineGap = lineHeight / 4 * 3;
        }

    }

    public void setSpeed(int speed){
        // Only used in MODE_ANIM; speed 40 gives 50 ms, and speed 0 throws ArithmeticException.
        this.scrollDelay = 2000 / speed;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // onDraw passes getPaint() straight to drawText, so the paint is given the current colour,
        // typeface and size here.
        getPaint().setColor(getCurrentTextColor());
        getPaint().setTypeface(getTypeface());
        getPaint().setTextSize(getTextSize());
    }

}
