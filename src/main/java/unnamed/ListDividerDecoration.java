/*
 * Draws a filled rectangle over the bottom edge of each visible row, inset by the left and right
 * padding. It is drawn on top of the rows, so it covers their last pixels instead of adding space.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

/** Line at the foot of each row. */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height, paddingLeft, paddingRight;
    private boolean drawLastItem = true;

    public ListDividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With drawLastItem false the loop stops one short, so 5 attached children get 4 lines;
        // the skipped child is the last one on screen, not always the adapter's last item.
        for (int i = 0; i < parent.getChildCount() - (drawLastItem ? 0 : 1); i++) {
            int bottom = parent.getChildAt(i).getBottom();
            canvas.drawRect(paddingLeft, bottom - height, parent.getWidth() - paddingRight, bottom, paint);
        }
    }
}
