/*
 * Requests the assist list once per loadAssists call and reports back to the attached AssistView
 * on the main thread. The answer is parsed as ResultInfo of AssistData, and only its inner list
 * reaches showAssists. The subscription is held by the base presenter, so detaching the view
 * cancels a request still in flight.
 */
package app.main.core.index.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalnotra.android.index.data.AssistData;

import app.main.core.index.contract.AssistContract;
import app.mvp.BasePresenter;
import app.net.ApiClient;
import app.net.ApiEndpoints;
import lib.android.net.data.ResultInfo;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the assist list. A thrown error or an answer without data fails with code 3, otherwise the
 * server's code; onLoadFinished follows every answer.
 */
public class AssistPresenter extends BasePresenter<AssistContract.AssistView> {

    public void loadAssists() {
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getAssistListUrl(),
                new TypeToken<ResultInfo<AssistData>>() {
                }.getType(), getBaseParams(), REQUEST_METHOD, REQUEST_FORMAT, REQUEST_FLAGS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<AssistData>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.onLoadFailed(3, throwable.getMessage());
                            view.onLoadFinished();
                        }
                    }

                    public void onNext(ResultInfo<AssistData> resultInfo) {
                        // A detached view gets neither a result nor onLoadFinished.
                        if (view == null) {
                            return;
                        }
                        // Only code 1 with data reaches showAssists. Code 1 without data fails
                        // with 3, and a code such as 5 is passed on as 5 with the server's
                        // message.
                        if (resultInfo == null || (resultInfo.getCode() == 1 && resultInfo.getData() == null)) {
                            view.onLoadFailed(3, "data is empty");
                        } else if (resultInfo.getCode() != 1) {
                            view.onLoadFailed(resultInfo.getCode(), resultInfo.getMessage());
                        } else {
                            // Whatever getList returns, null or empty included, goes to the view
                            // as it is.
                            view.showAssists(resultInfo.getData().getList());
                        }
                        view.onLoadFinished();
                    }
                }));
    }
}
