/*
 * Fills the switch row holder's name text, hint text and switch from the inflated row;
 * findRequiredView throws if an id is absent. unbind clears nothing, so the fields keep their
 * views.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

/** Binds a switch row. */
public class SettingButtonViewHolderBinding<T extends SystemSettingActivity2.SettingButtonViewHolder> implements Unbinder {
  public SettingButtonViewHolderBinding(T target, Finder finder, Object source) {
    target.tvButtoname = (TextView) finder.findRequiredView(source, R.id.tv_buttoname, "field 'tvButtoname'");
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.sbSwitchbutton = (SwitchButton) finder.findRequiredView(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'");
  }

  @Override
  public void unbind() {
  }
}
