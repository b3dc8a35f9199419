package com.mm.michat.personal.ui.activity;

/** The settings screen under its other name; it binds through its own ViewBinder. */
public class SystemSettingActivity extends SystemSettingActivity2 {
}
