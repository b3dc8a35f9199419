/*
 * RecyclerView adapter over a list the caller supplies: subclasses create the holders, and each
 * bind passes the item at that position to the holder's setData. clear and addAll change the list
 * in place and, unless setNotifyOnChange(false) was called, redraw every row with
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

/** List adapter over items. */
public abstract class ItemArrayAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * The list is held by reference, so the caller's list and this adapter change together; edits
     * made elsewhere need a manual notify.
     */
    private final List<T> items;
    private boolean notifyOnChange = true;

    /**
     * context is not kept.
     */
    public ItemArrayAdapter(Context context, List<T> items) {
        this.items = items;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Every position has view type 0 unless a subclass overrides this.
     */
    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
