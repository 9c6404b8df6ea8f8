package app.client.core.index.contract;

import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.data.SkinTab;

import java.util.List;

/** The skin tabs of a source and the skins of a tab. Error code 2: the backend can't be reached. */
public interface SkinContract {

    interface SkinView {
        void showLoading();

        void showTabs(List<SkinTab> skinTabs);

        void showSkins(List<SkinInfo> skinInfos);

        void showError(int errorCode, String msg);
    }
}
