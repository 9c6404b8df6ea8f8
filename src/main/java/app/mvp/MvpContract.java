package app.mvp;

/**
 * The two sides of the MVP pair: a view that hears of errors and completion, and the data side
 * that a view attaches to and detaches from.
 */
public interface MvpContract {

    interface MvpViewContract {
        void onError(int reason, String msg);

        void onComplete();
    }

    interface MvpDataContract<T> {
        void attachView(T view);

        void detachView();
    }
}
