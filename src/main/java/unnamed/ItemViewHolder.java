/*
 * Inflates the row layout into the parent without attaching it, since RecyclerView attaches rows
 * itself, then binds the annotated fields with ButterKnife. setData is empty, so subclasses
 * override it to fill the row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/** Row holder bound with ButterKnife. */
public class ItemViewHolder<M> extends RecyclerView.ViewHolder {

    public ItemViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
