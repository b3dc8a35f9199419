/*
 * Sets the page row holder's stvPage from R.id.stv_page, which must exist in the row; unbind
 * leaves the field set.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

/** Binds a page row. */
public class SettingPageViewHolderBinding<T extends SystemSettingActivity2.SettingPageViewHolder> implements Unbinder {
  public SettingPageViewHolderBinding(T target, Finder finder, Object source) {
    target.stvPage = (SuperTextView) finder.findRequiredView(source, R.id.stv_page, "field 'stvPage'");
  }

  @Override
  public void unbind() {
  }
}
