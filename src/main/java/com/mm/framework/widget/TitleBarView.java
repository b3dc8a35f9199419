package com.mm.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DimenUtil;

/** Title bar: a status bar strip over the back control on the left and the centred title. */
public class TitleBarView extends LinearLayout {
    /** Receives the taps on the title bar. */
    public interface TitleBarCall {
        void left_1_click(boolean disposy);
    }

    private final View statusBar;
    private final TextView left;
    private final TextView center;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusBar = new View(context);
        statusBar.setVisibility(GONE);
        addView(statusBar, LayoutParams.MATCH_PARENT, DimenUtil.dp2px(context, 24));
        FrameLayout bar = new FrameLayout(context);
        addView(bar, LayoutParams.MATCH_PARENT, DimenUtil.dp2px(context, 48));
        left = new TextView(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(left, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        center.setTextSize(18);
        bar.addView(center, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setStatusBarEnabled(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusBar.setVisibility(VISIBLE);
    }

    public void setStatusBarResource(Activity activity, int resId) {
        statusBar.setBackgroundResource(resId);
    }

    public void setCenterText(String text, int colorRes) {
        center.setText(text);
        center.setTextColor(getResources().getColor(colorRes));
    }

    public void setLeftImage(int resId) {
        left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        left.setText("返回");
    }

    public void setTitleBarCall(final TitleBarCall call) {
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                call.left_1_click(true);
            }
        });
    }
}
