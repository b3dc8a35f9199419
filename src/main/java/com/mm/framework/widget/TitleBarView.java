package com.mm.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DimenUtil;

/** Status bar strip over a back control and a centred title. */
public class TitleBarView extends LinearLayout {
    public interface TitleBarCall {
        void left_1_click(boolean disposy);
    }

    private final View statusBar = new View(getContext());
    private final TextView left = new TextView(getContext());
    private final TextView center = new TextView(getContext());

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusBar.setVisibility(GONE);
        addView(statusBar, LayoutParams.MATCH_PARENT, DimenUtil.dp2px(context, 24));
        FrameLayout bar = new FrameLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(left, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center.setGravity(Gravity.CENTER);
        bar.addView(center, LayoutParams.MATCH_PARENT, DimenUtil.dp2px(context, 48));
        addView(bar);
    }

    public void setStatusBarEnabled(Activity activity) {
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
