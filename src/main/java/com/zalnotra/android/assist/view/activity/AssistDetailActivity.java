/*
 * Unlocks one assist behind a reward video. The button runs the gate, and only a passed gate shows
 * the loading dialog and asks UserManager to unlock the assist named by the "id" extra. On success
 * the tips text turns to the success string. A failure dismisses the dialog and toasts the message
 * it got.
 */
package com.zalnotra.android.assist.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.main.core.index.view.dialog.LoadingDialog;
import app.user.callback.ResultCallback;
import app.user.presenter.UserManager;

import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.base.BaseActivity;
import com.zalnotra.android.user.data.Strings;

import lib.game.app.ad.manager.ActionGate;
import lib.game.app.ad.manager.ToastHelper;
import lib.game.app.constant.AppEvent;

/** Unlocks the assist of the "id" extra once its reward video has been watched. */
public class AssistDetailActivity extends BaseActivity {

    /**
     * Made anew for each passed gate and dismissed by whichever unlock callback fires.
     */
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView calls initViews right after inflating, so the views looked
        // up there already exist.
        setContentView(R.layout.activity_assist_detail);
    }

    @Override
    public void initViews() {
        final Strings strings = UserManager.getInstance().getStrings();
        final TextView tips = findViewById(R.id.tv_tips);
        tips.setText(strings.getDeblocking_tips());
        TextView button = findViewById(R.id.tv_btn);
        button.setText(strings.getAssist_deblocking_now());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot and action are the assist values; ActionGate shows its own toast on
                // each refusal it makes, so nothing more is shown here.
                ActionGate.getInstance().check(AppEvent.ASSIST_EVENT, AppEvent.ASSIST_ACTION, new ActionGate.GateCallback() {
                    @Override
                    public void onResult(boolean passed) {
                        // A refused gate leaves the screen as it was.
                        if (!passed) return;
                        loadingDialog = new LoadingDialog(AssistDetailActivity.this);
                        loadingDialog.showMessage(strings.getDeblocking_ing());
                        // The id comes from the launching intent; AssistTest expects it as the id
                        // param of the unlock request.
                        UserManager.getInstance().unlockAssist(getIntent().getStringExtra("id"), AppEvent.ASSIST_EVENT, new ResultCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                loadingDialog.dismiss();
                                tips.setText(strings.getAssist_deblocking_success());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                loadingDialog.dismiss();
                                ToastHelper.getInstance().showToast(AssistDetailActivity.this, msg);
                            }
                        });
                    }
                });
            }
        });
    }
}
