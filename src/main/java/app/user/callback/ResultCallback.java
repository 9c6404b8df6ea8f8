/*
 * Reply contract: onSuccess gets the parsed payload, onFailure a numeric code and a message.
 */
package app.user.callback;

/**
 * 统一响应回调
 */
public interface ResultCallback {
    void onSuccess(Object obj);
    void onFailure(int code, String msg);
}
