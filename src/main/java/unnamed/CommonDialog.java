/*
 * An AlertDialog.Builder whose buttons take a View.OnClickListener, adapted to the dialog's own
 * listener so that it receives the pressed Button view; builder() returns this same object.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Dialog with two buttons. */
public class CommonDialog extends AlertDialog.Builder {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog builder() {
        return this;
    }

    public void setMsg(String msg) {
        setMessage(msg);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        // This resolves to the Builder overload, because the argument is a DialogInterface
        // listener, so it does not recurse.
        setPositiveButton(text, onButton(listener));
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setNegativeButton(text, onButton(listener));
    }

    private static DialogInterface.OnClickListener onButton(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is a button constant such as BUTTON_POSITIVE, and getButton maps it to the
                // view; a null listener throws here on click.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
