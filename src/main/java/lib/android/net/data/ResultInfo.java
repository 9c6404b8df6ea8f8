package lib.android.net.data;

/**
 * The backend's answer: code 1 is success, data the payload.
 */
public class ResultInfo<T> {

    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
