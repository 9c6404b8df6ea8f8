/*
 * Requests the recommended skins for the attached RecommendView and reports on the main thread.
 * The checks run in a fixed order: missing answer, then server code, then list contents. A failing
 * code is therefore reported even when the list is empty, and an empty list counts as failure 2
 * only once the code is 1. showSkinTabs is not called from here.
 */
package app.main.core.index.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalnotra.android.index.data.SkinInfo;

import java.util.List;

import app.main.core.index.contract.SkinContract;
import app.mvp.BasePresenter;
import app.net.ApiClient;
import app.net.ApiEndpoints;
import lib.android.net.data.ResultInfo;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the recommend list. An empty list fails with code 2, a thrown error with 3, otherwise the
 * server's code; onLoadFinished follows every answer.
 */
public class SkinPresenter extends BasePresenter<SkinContract.RecommendView> {

    public void loadSkins() {
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getSkinRecommendUrl(),
                new TypeToken<ResultInfo<List<SkinInfo>>>() {
                }.getType(), getBaseParams(), REQUEST_METHOD, REQUEST_FORMAT, REQUEST_FLAGS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<List<SkinInfo>>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.onLoadFailed(3, throwable.getMessage());
                            view.onLoadFinished();
                        }
                    }

                    public void onNext(ResultInfo<List<SkinInfo>> resultInfo) {
                        if (view == null) {
                            return;
                        }
                        // A null answer is the only case here that gives code 3 without a thrown
                        // error.
                        if (resultInfo == null) {
                            view.onLoadFailed(3, "data is empty");
                        } else if (resultInfo.getCode() != 1) {
                            view.onLoadFailed(resultInfo.getCode(), resultInfo.getMessage());
                        } else if (resultInfo.getData() == null || resultInfo.getData().isEmpty()) {
                            // Code 2 comes with a null message, unlike the other failures.
                            view.onLoadFailed(2, null);
                        } else {
                            view.showSkins(resultInfo.getData());
                        }
                        view.onLoadFinished();
                    }
                }));
    }
}
