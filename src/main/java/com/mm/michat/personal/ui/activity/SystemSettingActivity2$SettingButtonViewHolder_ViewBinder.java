/*
 * Binds a SettingButtonViewHolder for ButterKnife by passing the holder, finder and source to a
 * SettingButtonViewHolderBinding, which is returned as the Unbinder for those views.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingButtonViewHolderBinding;

public final class SystemSettingActivity2$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2.SettingButtonViewHolder target,
      Object source) {
    return new SettingButtonViewHolderBinding<>(target, finder, source);
  }
}
