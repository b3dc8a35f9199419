/*
 * Same bindings as SystemSettingActivity2Binding, typed for SystemSettingActivity, whose body adds
 * nothing.
 */
package unnamed;

import butterknife.internal.Finder;

import com.mm.michat.personal.ui.activity.SystemSettingActivity;

/** Binds SystemSettingActivity. */
public class SystemSettingActivityBinding<T extends SystemSettingActivity> extends SystemSettingActivity2Binding<T> {
  public SystemSettingActivityBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
