/*
 * A DialogFragment that shows a confirm message: the positive button finishes the host activity
 * and every activity below it in the same task through finishAffinity, while the negative button
 * only dismisses the dialog.
 */
package com.mm.michat.home.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/** Asks before leaving the account. */
public class LockSelfAccountDialog extends DialogFragment {
    public void showDialog(FragmentManager manager) {
        // With a null tag, findFragmentByTag cannot find this dialog later.
        show(manager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定退出当前账号吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finishAffinity();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
