/*
 * These are the callbacks an assist list view receives from AssistPresenter on the main thread.
 */
package app.main.core.index.contract;

import com.zalnotra.android.index.data.AssistInfo;

import java.util.List;

public interface AssistContract {

    interface AssistView {
        void showAssists(List<AssistInfo> data);

        void onLoadFailed(int errorCode, String msg);

        void onLoadFinished();
    }
}
