/*
 * Shows a settlement reward screen whose title is a template string formatted with the "gold"
 * extra, plus an optional express ad and a spinning image. The main button closes this screen,
 * then asks ActionGate about the settle slot. If the gate passes, it settles again through
 * UserManager and, when the result carries a template, opens a new instance of this same activity
 * from the application context with the new reward coin. Back presses are swallowed, so the close
 * icon and the button are the exits.
 */
package com.zalnotra.android.index.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.game.app.ad.manager.ActionGate;
import lib.game.app.ad.manager.AdConfigStore;
import lib.game.app.ad.manager.ToastHelper;
import lib.game.app.constant.AppEvent;
import app.user.callback.ResultCallback;
import app.user.presenter.UserManager;
import app.util.StatusBarHelper;
import app.util.TextHelper;
import lib.game.app.widget.RoundOutlineProvider;

import com.zalnotra.android.GameApplication;
import com.zalnotra.android.adv.data.PostConfig;
import com.zalnotra.android.adv.view.ExpressAdView;
import com.zalnotra.android.base.BaseActivity;
import com.zalnotra.android.index.data.Settlement;
import com.sieve.afflict.bracelet.R;

public class SettleAccountsActivity extends BaseActivity {

    public ObjectAnimator rotationAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settle);

        // May be null if the launcher left it out; String.format renders a null argument as "null"
        // for a %s placeholder.
        String gold = getIntent().getStringExtra("gold");

        TextView title_tv = findViewById(R.id.tv_title);
        title_tv.getPaint().setFakeBoldText(true);
        // The formatted string is parsed as HTML, so the template can style the amount; with one
        // %s and gold "50", the markup shows 50 in its place.
        title_tv.setText(
                TextHelper.fromHtml(
                        String.format(
                                UserManager.getInstance().getStrings().getSettle_title(), gold)));
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no settle config the ad view is left as laid out; otherwise it is given rounded
        // corners where supported, sized, and loaded with the config's source, type and code.
        PostConfig ad_config = AdConfigStore.getInstance().getSettleConfig();
        if (ad_config != null) {
            ExpressAdView ev = findViewById(R.id.ad_view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ev.setOutlineProvider(new RoundOutlineProvider(StatusBarHelper.getInstance().dpToPx(8.0F)));
            }
            // The ad is 40 dp narrower than the screen; for example a 360 dp wide screen gives a
            // 320 dp ad.
            ev.setAdWidth(StatusBarHelper.getInstance().getScreenWidthDp() - 40.0F);
            ev.setAdSource(ad_config.getAd_source());
            ev.setAdType(ad_config.getAd_type());
            ev.setAdPost(ad_config.getAd_code());
            ev.loadAd();
        }

        TextView tv_btn = findViewById(R.id.tv_btn);
        tv_btn.getPaint().setFakeBoldText(true);
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen finishes before the gate and settle calls return, so their results
                // never touch it; a success starts a new instance instead.
                finish();
                ActionGate.getInstance().check(AppEvent.SETTLE_SLOT, AppEvent.SETTLE_ACTION, new ActionGate.GateCallback() {
                    @Override
                    public void onResult(boolean passed) {
                        if (!passed) return;

                        UserManager.getInstance().settleVideo(null, AppEvent.SETTLE_SLOT, new ResultCallback() {

                            @Override
                            public void onSuccess(Object result) {
                                // instanceof already excludes null; a non-Settlement result or one
                                // without a template ends silently with no new screen.
                                if (result != null && result instanceof Settlement) {
                                    Settlement settlement = (Settlement) result;
                                    if (settlement.getSettlement_template() != null) {

                                        Context context = GameApplication.getInstance().getContext();
                                        Intent intent = new Intent(context, SettleAccountsActivity.class);
                                        intent.putExtra("gold", settlement.getSettlement_template().getReward_coin());
                                        // NEW_TASK is needed because the start uses the
                                        // application context rather than an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);

                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                // The toast also uses the application context, since this activity
                                // has already finished by the time the failure arrives.
                                ToastHelper.getInstance().showToast(GameApplication.getInstance().getContext(), errMsg);
                            }

                        });

                    }
                });

            }
        });
        ((TextView) findViewById(R.id.tv_btn)).setText(UserManager.getInstance().getStrings().getSettle_btn());
        ((TextView) findViewById(R.id.tv_tips)).setText(UserManager.getInstance().getStrings().getSettle_tips());

        // One full turn every 3000 ms at constant speed and repeated forever; onDestroy cancels it
        // so the animator stops when the screen is destroyed.
        rotationAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_animator), "rotation", 0.0F, 360.0F);
        rotationAnimator.setDuration(3000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) is consumed and routed to the empty onBackPressed;
        // repeats from a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
