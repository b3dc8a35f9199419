/*
 * Binds a SettingPageViewHolder for ButterKnife by passing the holder, finder and source to a
 * SettingPageViewHolderBinding, which is returned as the Unbinder for those views.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingPageViewHolderBinding;

public final class SystemSettingActivity2$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2.SettingPageViewHolder target,
      Object source) {
    return new SettingPageViewHolderBinding<>(target, finder, source);
  }
}
