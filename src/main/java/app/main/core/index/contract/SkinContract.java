package app.main.core.index.contract;

import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.data.SkinTab;

import java.util.List;

/** The recommend list. Error code 2: the list is empty. */
public interface SkinContract {

    interface RecommendView {
        void showSkins(List<SkinInfo> data);

        void showSkinTabs(List<SkinTab> data);

        void onLoadFailed(int errorCode, String msg);

        void onLoadFinished();
    }
}
