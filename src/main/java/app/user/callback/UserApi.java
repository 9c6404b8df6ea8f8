/*
 * Declares the MVP contract for user requests: a marker view type and the request set that
 * UserPresenter implements, each reporting its outcome through ResultCallback.
 */
package app.user.callback;

import app.mvp.MvpContract;

public interface UserApi {

    interface UserApiMarker extends MvpContract.MvpViewContract {}

    interface UserRequests<T>
            extends MvpContract.MvpDataContract<T> {

        void fetchAppConfig(ResultCallback callback);

        /**
         * UserManager.reportAdReward passes its order id as adCode.
         */
        void claimAdReward(String type, String adSource, String adCode, ResultCallback callback);

        void refreshUserInfo(ResultCallback callback);

        void fetchUserInfo(ResultCallback callback);

        void settleVideoReward(String videoId, String adType, ResultCallback callback);

        void unlockAssist(String id, String adType, ResultCallback callback);

    }
}
