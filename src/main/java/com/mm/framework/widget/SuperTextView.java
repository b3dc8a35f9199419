/*
 * A TextView whose setLeftString replaces the view's whole text, so each row shows one string.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text row of a list. */
public class SuperTextView extends TextView {
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftString(String text) {
        setText(text);
    }
}
