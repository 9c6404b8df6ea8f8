/*
 * Issues the user-related HTTP requests through ApiClient and turns each ResultInfo reply into
 * ResultCallback calls on the Android main thread. Every request starts from getBaseParams, adds
 * its own fields, passes a Gson TypeToken so the reply parses as ResultInfo of the expected
 * payload, and registers the subscription with addSubscription. A reply counts as success only
 * when its code is 1 and its data is non-null. Stream errors report code 3; empty data reports 3,
 * except in fetchAppConfig, which uses 2; any other server code is passed through with the
 * server's message. Some successes also update shared state: AppConfig in UserManager, user fields
 * in UserSession, and a REWARD_SETTLED event.
 */
package app.user.presenter;

import android.text.TextUtils;

import lib.game.app.constant.AppEvent;
import app.mvp.BasePresenter;
import app.net.ApiClient;
import app.net.ApiEndpoints;
import app.user.callback.ResultCallback;
import app.user.callback.UserApi;
import app.user.session.UserSession;

import com.google.gson.reflect.TypeToken;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.assist.data.AssistUnLock;
import com.zalnotra.android.index.data.Settlement;
import com.zalnotra.android.user.data.AppConfig;
import com.zalnotra.android.user.data.UserInfo;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;

import lib.android.net.data.ResultInfo;

import rx.android.schedulers.AndroidSchedulers;

public class UserPresenter extends BasePresenter<UserApi.UserApiMarker>
        implements UserApi.UserRequests<UserApi.UserApiMarker> {

    /**
     * 获取应用配置
     */
    @Override
    public void fetchAppConfig(ResultCallback callback) {
        // getBaseParams supplies the common fields; this request adds none of its own.
        Map<String, String> params = getBaseParams();

        // The anonymous TypeToken subclass keeps the generic ResultInfo<AppConfig> type at
        // runtime, so the nested payload can be parsed.
        Type formType = new TypeToken<ResultInfo<AppConfig>>() {
        }.getType();

        // Unlike the other requests, this chain has an extra subscribeOn step before switching to the main
        // thread.
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getAppConfigUrl(), formType, params, BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<AppConfig>>() {

					// Completion needs no action, because every outcome is already reported from
					// onNext or onError.
					public void onCompleted() {
					}

					// Any error emitted by the request stream is reported as code 3 with the
					// throwable's message, which may be null.
					public void onError(Throwable throwable) {
						if (callback != null) {
							callback.onFailure(3, throwable.getMessage());
						}
					}

					public void onNext(ResultInfo<AppConfig> resultInfo) {
						// Empty replies use code 2 here, while the other requests use 3 for the
						// same case.
						if (resultInfo == null) {
							if (callback != null) {
								callback.onFailure(2, "data is empty");
							}
						} else if (1 == resultInfo.getCode()) {
							if (resultInfo.getData() != null) {
								// The config is stored before the callback runs, so the callback
								// can already read it from UserManager.
								UserManager.getInstance().setAppConfig(resultInfo.getData());
								if (callback != null) {
									callback.onSuccess(resultInfo.getData());
								}
							} else {
								if (callback != null) {
									callback.onFailure(2, "data is empty");
								}
							}
						} else {
							if (callback != null) {
								// Any code other than 1 is forwarded unchanged with the server's
								// message; for example, code 0 becomes onFailure(0, message).
								callback.onFailure(resultInfo.getCode(), resultInfo.getMessage());
							}
						}
					}
				}));
    }

    /**
     * 领取广告奖励
     */
    @Override
    public void claimAdReward(String type, String adSource, String adCode, ResultCallback callback) {
        // Reward claims send type, ad_source and ad_code on top of the base parameters; a null
        // argument is still put into the map as a null value.
        Map<String, String> params = getBaseParams();
        params.put("type", type);
        params.put("ad_source", adSource);
        params.put("ad_code", adCode);
        Type formType = new TypeToken<ResultInfo<UserInfo>>() {
        }.getType();
        // This chain only moves observation to the main thread; which thread performs the request
        // is left to the observable that ApiClient returns.
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getAdRewardUrl(), formType, params, BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UserInfo>>() {

					public void onCompleted() {
					}

					public void onError(Throwable throwable) {
						if (callback != null) {
							callback.onFailure(3, throwable.getMessage());
						}
					}

					public void onNext(ResultInfo<UserInfo> resultInfo) {
						// Here the null check wraps the whole handler: with no callback the reply
						// is ignored, and no shared state changes on success.
						if (callback != null) {
							if (resultInfo == null) {
								callback.onFailure(3, "data is empty");
							} else if (1 == resultInfo.getCode()) {
								if (resultInfo.getData() != null) {
									callback.onSuccess(resultInfo.getData());
								} else {
									// A success code without data is still a failure, reported as
									// 3.
									callback.onFailure(3, "data is empty");
								}
							} else {
								callback.onFailure(resultInfo.getCode(), resultInfo.getMessage());
							}
						}
					}
				}));
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void refreshUserInfo(ResultCallback callback) {
        // Same handling as fetchUserInfo; only the endpoint differs.
        Map<String, String> params = getBaseParams();

        Type formType = new TypeToken<ResultInfo<UserInfo>>() {
        }.getType();
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getRefreshUserInfoUrl(), formType, params, BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UserInfo>>() {

					public void onCompleted() {
					}

					public void onError(Throwable throwable) {
						if (callback != null) {
							callback.onFailure(3, throwable.getMessage());
						}
					}

					public void onNext(ResultInfo<UserInfo> resultInfo) {
						if (resultInfo == null) {
							if (callback != null) {
								callback.onFailure(3, "data is empty");
							}
						} else if (1 == resultInfo.getCode()) {
							if (resultInfo.getData() != null) {
								// Session fields are applied before the callback, so the callback
								// sees the updated UserSession.
								UserSession.getInstance().applyUserInfo(resultInfo.getData());
								if (callback != null) {
									callback.onSuccess(resultInfo.getData());
								}
							} else {
								if (callback != null) {
									callback.onFailure(3, "data is empty");
								}
							}
						} else {
							if (callback != null) {
								callback.onFailure(resultInfo.getCode(), resultInfo.getMessage());
							}
						}
					}
				}));
    }

    /**
     * 获取用户信息
     */
    @Override
    public void fetchUserInfo(ResultCallback callback) {
        Map<String, String> params = getBaseParams();

        Type formType = new TypeToken<ResultInfo<UserInfo>>() {
        }.getType();
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getUserInfoUrl(), formType, params, BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UserInfo>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(3, throwable.getMessage());
                        }
                    }

                    public void onNext(ResultInfo<UserInfo> resultInfo) {
                        // A missing reply and a success without data both end in onFailure(3,
                        // "data is empty").
                        if (resultInfo == null) {
                            if (callback != null) {
                                callback.onFailure(3, "data is empty");
                            }
                        } else if (1 == resultInfo.getCode()) {
                            if (resultInfo.getData() != null) {
                                UserSession.getInstance().applyUserInfo(resultInfo.getData());
                                if (callback != null) {
                                    callback.onSuccess(resultInfo.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(3, "data is empty");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(resultInfo.getCode(), resultInfo.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * 结算视频奖励
     */
    @Override
    public void settleVideoReward(String videoId, String adType, ResultCallback callback) {
        Map<String, String> params = getBaseParams();
        // video_id is sent only when non-empty, so null or "" leaves it out; ad_type is always
        // put, even when null.
        if (!TextUtils.isEmpty(videoId)) {
            params.put("video_id", videoId);
        }
        params.put("ad_type", adType);
        // The payload is parsed as Settlement, whose today_video_num and total_coin strings feed
        // the session counters.
        Type formType = new TypeToken<ResultInfo<Settlement>>() {
        }.getType();
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getSettlementUrl(), formType, params, BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<Settlement>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(3, throwable.getMessage());
                        }
                    }

                    public void onNext(ResultInfo<Settlement> resultInfo) {
                        // All settlement side effects sit inside this null check, so a call with a
                        // null callback leaves the session untouched and posts no event.
                        if (callback != null) {
                            if (resultInfo == null) {
                                callback.onFailure(3, "data is empty");
                            } else if (1 == resultInfo.getCode()) {
                                if (resultInfo.getData() != null) {
                                    Settlement settlement = resultInfo.getData();
                                    // Each counter is copied only when the server sent a non-empty
                                    // value, so a blank field keeps the previous session value.
                                    if (!TextUtils.isEmpty(settlement.getToday_video_num())) {
                                        UserSession.getInstance().setTodayVideoNum(settlement.getToday_video_num());
                                    }
                                    if (!TextUtils.isEmpty(settlement.getTotal_coin())) {
                                        UserSession.getInstance().setTotalCoin(settlement.getTotal_coin());
                                    }
                                    // The event is posted after the session update and before
                                    // onSuccess, so listeners already read the new coin and video
                                    // totals.
                                    GameApplication.getInstance().postEvent(AppEvent.REWARD_SETTLED);
                                    callback.onSuccess(resultInfo.getData());
                                } else {
                                    // A success code with null data fails with 3 and skips both
                                    // the session update and the event.
                                    callback.onFailure(3, "data is empty");
                                }
                            } else {
                                callback.onFailure(resultInfo.getCode(), resultInfo.getMessage());
                            }
                        }
                    }
                }));

    }

    /**
     * 解锁功能
     */
    @Override
    public void unlockAssist(String id, String adType, ResultCallback callback) {
        Map<String, String> params = getBaseParams();
        // id and ad_type go in unconditionally; the reply's AssistUnLock is handed to the callback
        // without touching any shared state.
        params.put("id", id);
        params.put("ad_type", adType);
        Type formType = new TypeToken<ResultInfo<AssistUnLock>>() {
        }.getType();
        addSubscription(ApiClient.getInstance().request(ApiEndpoints.getInstance().getAssistUnlockUrl(), formType, params, BasePresenter.REQUEST_METHOD, BasePresenter.REQUEST_FORMAT, BasePresenter.REQUEST_FLAGS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<AssistUnLock>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(3, throwable.getMessage());
                        }
                    }

                    // As in claimAdReward, a null callback means the reply is dropped entirely.
                    public void onNext(ResultInfo<AssistUnLock> resultInfo) {
                        if (callback != null) {
                            if (resultInfo == null) {
                                callback.onFailure(3, "data is empty");
                            } else if (1 == resultInfo.getCode()) {
                                if (resultInfo.getData() != null) {
                                    callback.onSuccess(resultInfo.getData());
                                } else {
                                    callback.onFailure(3, "data is empty");
                                }
                            } else {
                                callback.onFailure(resultInfo.getCode(), resultInfo.getMessage());
                            }
                        }
                    }
                }));
    }

}
