/*
 * Base fragment for the MVP screens: subclasses supply a layout, set up their views and create
 * their presenter, and this class runs those steps from the fragment lifecycle. onVisible comes
 * from onResume or from setUserVisibleHint, whichever fires while the other condition already
 * holds, so a pager page gets it each time it is shown.
 */
package app.client.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.main.core.index.view.dialog.LoadingDialog;
import app.mvp.BasePresenter;

/**
 * A fragment with its layout, its presenter and a waiting dialog. initViews runs after inflation,
 * attachPresenter after initViews; onVisible runs whenever the page is shown to the user.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    public P presenter;
    public View rootView;
    public LoadingDialog waitingDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void attachPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        attachPresenter();
    }

    public View findView(int id) {
        // Before onCreateView has run, rootView is null and this throws.
        return rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    public void onFragmentResume() {
    }

    public void onVisible() {
    }

    public void showWaiting(String msg) {
        // Each fragment has one dialog, made on first use; later calls only change its message.
        if (waitingDialog == null) {
            waitingDialog = new LoadingDialog(getActivity());
        }
        waitingDialog.showMessage(msg);
    }

    public void hideWaiting() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideWaiting();
        // detachView nulls the view and clears the presenter's subscriptions, so callbacks from
        // requests still running never reach this dead view.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
