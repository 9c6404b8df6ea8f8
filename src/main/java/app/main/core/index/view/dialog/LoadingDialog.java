/*
 * A dialog from the dialog_loading layout that the user cannot dismiss. showMessage can be called
 * repeatedly to update the text of a dialog already showing.
 */
package app.main.core.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sieve.afflict.bracelet.R;

/** A spinner with a message, shown while a request runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    public void showMessage(String msg) {
        ((TextView) findViewById(R.id.tv_message)).setText(msg);
        if (!isShowing()) {
            show();
        }
    }
}
