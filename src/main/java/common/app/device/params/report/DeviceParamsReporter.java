/*
 * Posts the given device params to the device-report URL with BasePresenter's shared method,
 * format and flags. The request is subscribed with a subscriber whose callbacks all do nothing.
 */
package common.app.device.params.report;

import java.util.Map;

import app.net.ApiClient;
import app.net.ApiEndpoints;
import app.mvp.BasePresenter;
import lib.android.net.data.ResultInfo;
import rx.Subscriber;

/**
 * Sends the device params to the backend; the answer is not needed, so failures are dropped.
 */
public final class DeviceParamsReporter {

    public static void report(Map<String, String> deviceParams) {
        // The map goes out as the request params; the answer is parsed as ResultInfo but never
        // read.
        ApiClient.getInstance().request(ApiEndpoints.getInstance().getDeviceReportUrl(), ResultInfo.class, deviceParams,
                BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS)
                .subscribe(new Subscriber<Object>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                    }

                    public void onNext(Object result) {
                    }
                });
    }
}
