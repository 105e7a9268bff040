package net.renvalia.silkagebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renvalia.silkagebox.R;

/**
 * 按钮上面是图片 下面是文字的自定义控件<br>
 * <br>
 * 注意：<br>
 * 1.要控制文字大小<br>
 * 可以调用<code>tvText.setTextSize(float textSize)</code><br>
 * <br>
 * 2.要控制图片大小<br>
 * 可以调用<code>ivIcon.setImageResource(int resId)</code><br>
 * 加载预定义图片 但图片大小不可调<br>
 * <br>
 * 调用<code>ivIcon.setImageDrawable(Drawable drawable)</code><br>
 * 加载给定的背景图片 可以改变图片大小
 */
public class ImgTextButton extends RelativeLayout {
//    图标和文字
    private ImageView ivIcon;
    private TextView tvText;

    /**
     * Used when inflating from XML; attrs go only to the superclass, and no custom attributes are
     * read.
     */
    public ImgTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_img_button, this, true);

        ivIcon = findViewById(R.id.ivIcon);
        tvText = findViewById(R.id.tvText);


        // Makes the compound view itself take click and focus events.
        setClickable(true);
        setFocusable(true);
    }

    public ImgTextButton(Context context) {
        this(context, null);
    }

    /**
     * 设置图片按钮中图片
     *
     * @param res 图片id
     */
    public void setImgResource(int res) {
        ivIcon.setImageResource(res);
    }

    /**
     * 设置图片按钮中文字
     *
     * @param text 待显示的文字
     */
    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * @param text  待显示的文字
     * @param color 文字颜色 格式如：Color.BLACK
     */
    public void setText(String text, int color) {
        tvText.setText(text);
        tvText.setTextColor(color);
    }

    /**
     * @param text     待显示的文字
     * @param color    文字颜色 格式如：Color.BLACK
     * @param textSize float类型的字体大小
     */
    public void setText(String text, int color, float textSize) {
        tvText.setText(text);
        tvText.setTextColor(color);
        // setTextSize(float) reads the value in sp units.
        tvText.setTextSize(textSize);
    }
}
