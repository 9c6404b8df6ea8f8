/*
 * Shows a short toast with the given text through a lazily made singleton.
 */
package lib.game.app.ad.manager;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static volatile ToastHelper instance;

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        // The context must be able to show toasts; ActionGate passes the application context.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
