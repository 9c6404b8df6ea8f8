package app.mvp;

import java.util.HashMap;
import java.util.Map;

import app.user.session.UserSession;
import common.base.core.net.params.CommonParams;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the requests in flight; detachView drops both, after which the
 * presenter counts as destroyed.
 */
public class BasePresenter<V> {

    public static final String REQUEST_METHOD = "POST";
    public static final String REQUEST_FORMAT = "application/x-www-form-urlencoded";
    /** No request flag is defined; every request passes 0. */
    public static final int REQUEST_FLAGS = 0;

    public V view;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public boolean isDestroyed() {
        return view == null;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * A new map on every call: the device params plus the session's uid and token.
     */
    public Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<>(CommonParams.get());
        params.put("uid", UserSession.getInstance().getUid());
        params.put("token", UserSession.getInstance().getToken());
        return params;
    }
}
