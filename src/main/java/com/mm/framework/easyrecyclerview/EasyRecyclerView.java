/*
 * Wraps one RecyclerView, built in code with the frame's own context, and forwards adapter, layout
 * manager, decoration and nested-scrolling calls to it, so callers set up the inner list only
 * through these methods.
 */
package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame around a RecyclerView made in code. */
public class EasyRecyclerView extends FrameLayout {
    /**
     * Field initializers run after the FrameLayout constructor has finished, so getContext() is
     * already set when this list is built.
     */
    private final RecyclerView recyclerView = new RecyclerView(getContext());

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }
}
