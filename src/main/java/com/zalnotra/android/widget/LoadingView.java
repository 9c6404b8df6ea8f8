/*
 * Shows the state of a load. The spinner is visible only in the loading state, and the message
 * view shows the caller's text or, when that is null or empty, a string from UserManager. Every
 * show method funnels into show, which records the state. The click listener reads that state, so
 * only the two error states call the refresh listener.
 */
package com.zalnotra.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.user.presenter.UserManager;

import com.sieve.afflict.bracelet.R;

/**
 * The state of a load: a spinner while loading, else a message. A tap on an error asks the
 * refresh listener to load again.
 */
public class LoadingView extends LinearLayout {

    /**
     * show accepts any int, and only STATE_LOADING keeps the spinner visible.
     */
    public static final int STATE_LOADING = 0, STATE_EMPTY = 1, STATE_ERROR = 2, STATE_NETWORK_ERROR = 3;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public int state = STATE_LOADING;
    public OnRefreshListener refreshListener;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_loading, this);
        progressBar = findViewById(R.id.pb_loading);
        messageView = findViewById(R.id.tv_message);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((state == STATE_ERROR || state == STATE_NETWORK_ERROR) && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        // A new view starts in the loading state with the loading text.
        showLoading();
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void show(int state, String msg, String defaultMsg) {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // For example, showError(null) shows the empty text, which is also the default for
        // showEmpty and showNetworkError.
        messageView.setText(TextUtils.isEmpty(msg) ? defaultMsg : msg);
    }

    public void showLoading() {
        show(STATE_LOADING, null, UserManager.getInstance().getStrings().getText_loading());
    }

    public void showEmpty(String msg) {
        show(STATE_EMPTY, msg, UserManager.getInstance().getStrings().getText_empty());
    }

    public void showError(String msg) {
        show(STATE_ERROR, msg, UserManager.getInstance().getStrings().getText_empty());
    }

    public void showNetworkError(String msg) {
        show(STATE_NETWORK_ERROR, msg, UserManager.getInstance().getStrings().getText_empty());
    }

    /** Loading is over with nothing to show: the empty state. */
    public void hideLoading() {
        showEmpty(null);
    }

    /** Stops the spinner and keeps the message. */
    public void finish() {
        // The state field is left as it was, so a tap still refreshes only if the state was an
        // error.
        progressBar.setVisibility(GONE);
    }
}
