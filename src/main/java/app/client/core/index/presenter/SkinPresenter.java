/*
 * Fetches either the tabs of a skin source or the skins of one tab through one private load path,
 * then hands the parsed answer to the attached SkinView on the main thread. Each public call adds
 * its own parameters to a fresh base map, picks a URL and a Gson type, and passes a flag that
 * routes success to showTabs or showSkins. The loading field is set before the request and cleared
 * by either outcome.
 */
package app.client.core.index.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.data.SkinTab;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.client.core.index.contract.SkinContract;
import app.mvp.BasePresenter;
import app.net.ApiClient;
import app.net.ApiEndpoints;
import lib.android.net.data.ResultInfo;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the tabs of a source or the skins of a tab, one request at a time.
 */
public class SkinPresenter extends BasePresenter<SkinContract.SkinView> {

    /**
     * Stays true until onError or onNext runs, and is cleared even when the view is already
     * detached.
     */
    public boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void loadTabs(String sourceId) {
        Map<String, String> params = getBaseParams();
        params.put("source_id", sourceId);
        load(ApiEndpoints.getInstance().getSkinTabsUrl(), new TypeToken<ResultInfo<List<SkinTab>>>() {
        }.getType(), params, true);
    }

    public void loadSkins(String skinType, String tabId) {
        Map<String, String> params = getBaseParams();
        params.put("skin_type", skinType);
        params.put("tab_id", tabId);
        load(ApiEndpoints.getInstance().getSkinListUrl(), new TypeToken<ResultInfo<List<SkinInfo>>>() {
        }.getType(), params, false);
    }

    /**
     * A thrown error means the backend could not be reached: code 2. Otherwise the server's code,
     * or 3 for an answer without data.
     */
    private void load(String url, Type type, Map<String, String> params, final boolean tabs) {
        loading = true;
        if (view != null) {
            view.showLoading();
        }
        addSubscription(ApiClient.getInstance().request(url, type, params, REQUEST_METHOD, REQUEST_FORMAT, REQUEST_FLAGS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<List<Object>>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        loading = false;
                        if (view != null) {
                            // Connection, timeout, HTTP status and JSON parse failures all arrive
                            // here as code 2; the message may be null.
                            view.showError(2, throwable.getMessage());
                        }
                    }

                    @SuppressWarnings("unchecked")
                    public void onNext(ResultInfo<List<Object>> resultInfo) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        // Example: code 1 with null data gives error 3; code 1 with a list goes to
                        // showTabs or showSkins; code 5 is passed on as 5 with the server's
                        // message, even when data is null.
                        if (resultInfo == null || (resultInfo.getCode() == 1 && resultInfo.getData() == null)) {
                            view.showError(3, "data is empty");
                        } else if (resultInfo.getCode() != 1) {
                            view.showError(resultInfo.getCode(), resultInfo.getMessage());
                        } else if (tabs) {
                            // Gson built the list from the SkinTab type given by loadTabs, so the
                            // double cast only renames the subscriber's List<Object>.
                            view.showTabs((List<SkinTab>) (List<?>) resultInfo.getData());
                        } else {
                            view.showSkins((List<SkinInfo>) (List<?>) resultInfo.getData());
                        }
                    }
                }));
    }
}
