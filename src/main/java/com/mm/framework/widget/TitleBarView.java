/*
 * Builds a title bar in code: a centered title view 48 dp tall and, drawn over it, a left label
 * whose click calls TitleBarCall.left_1_click(true). setStatusBarEnabled pads the bar's top by 24
 * dp and setStatusBarResource paints the bar itself; both ignore their Activity argument.
 */
package com.mm.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.DimenUtil;

/** Title bar with a back control. */
public class TitleBarView extends FrameLayout {
    public interface TitleBarCall {
        void left_1_click(boolean disposy);
    }

    private final TextView center = new TextView(getContext());
    private final TextView left = new TextView(getContext());

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        center.setGravity(Gravity.CENTER);
        // At density 2.0 this is 48 × 2 + 0.5, truncated to 96 px.
        addView(center, LayoutParams.MATCH_PARENT, DimenUtil.dp2px(context, 48));
        left.setGravity(Gravity.CENTER_VERTICAL);
        addView(left, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setStatusBarEnabled(Activity activity) {
        setPadding(0, DimenUtil.dp2px(getContext(), 24), 0, 0);
    }

    public void setStatusBarResource(Activity activity, int resId) {
        super.setBackgroundResource(resId);
    }

    /**
     * Background resources set by callers land only on the title view; setStatusBarResource
     * reaches the frame through super instead.
     */
    @Override
    public void setBackgroundResource(int resId) {
        center.setBackgroundResource(resId);
    }

    public void setCenterText(String text, int colorRes) {
        center.setText(text);
        center.setTextColor(getResources().getColor(colorRes));
    }

    public void setLeftImage(int resId) {
        left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        left.setText("返回");
    }

    /**
     * The listener keeps call; a null call throws NullPointerException on the first click, not
     * here.
     */
    public void setTitleBarCall(final TitleBarCall call) {
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                call.left_1_click(true);
            }
        });
    }
}
