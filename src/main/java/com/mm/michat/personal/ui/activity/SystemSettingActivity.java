package com.mm.michat.personal.ui.activity;

/** The settings screen under its other name. */
public class SystemSettingActivity extends SystemSettingActivity2 {
}
