/*
 * Renders one skin reward row with a title, a description, a price line, a progress bar and a
 * receive button, and decides what a tap does. bindData picks one of three layouts by the skin's
 * type. It checks whether the user's coins, or the watched-video count, reach the requirement, and
 * stores the answer as a "1" or "0" tag on the root view. The click listener reads that tag. An
 * unlocked row opens a web page. A locked row asks ActionGate for permission and then requests a
 * video settlement, showing a loading dialog while the request runs.
 */
package com.zalnotra.android.index.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.game.app.ad.manager.ActionGate;
import lib.game.app.ad.manager.ToastHelper;
import lib.game.app.constant.AppEvent;
import app.main.core.index.view.dialog.LoadingDialog;
import lib.game.app.widget.RoundOutlineProvider;
import app.util.AppInfoManager;
import app.util.ImageLoader;
import app.util.StatusBarHelper;
import app.util.TextHelper;
import app.user.callback.ResultCallback;
import app.user.presenter.UserManager;
import app.user.session.UserSession;

import com.zalnotra.android.h5.WebViewActivity;
import com.zalnotra.android.index.data.Settlement;
import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.view.activity.SettleAccountsActivity;
import com.sieve.afflict.bracelet.R;

public class SkinView extends LinearLayout {
    /**
     * Pixel height of the icon box, set once to 79/106 of 106dp, which is about 79dp.
     */
    public final int iconHeight;
    public LoadingDialog loadingDialog;

    public SkinView(Context context) {
        this(context, null);
    }

    public SkinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_skin_item, this);
        // Multiplying before dividing keeps integer precision: at 2 px per dp, 212 * 79 / 106
        // gives 158 px.
        iconHeight = StatusBarHelper.getInstance().dpToPx(106.0F) * 79 / 106;
    }

    public void dismissLoading() {
        try {
            // Clearing the reference after dismissal makes the next showLoading build a fresh
            // dialog.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void setDescVisible(boolean visible) {
        findViewById(R.id.tv_desc).setVisibility(visible ? VISIBLE : GONE);
    }

    public void showLoading(String msg) {
        try {
            // One dialog is reused until dismissLoading clears it, so a second call only changes
            // the message on screen.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.showMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void setTagVisible(boolean visible) {
        findViewById(R.id.ic_tag).setVisibility(visible ? VISIBLE : GONE);
    }

    public void bindData(int pos, int count, SkinInfo skinInfo) {
        // A null item returns at once, leaving the row showing whatever was bound before.
        if (skinInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_work_num)).setText(String.format(UserManager.getInstance().getStrings().getSkin_exchange_num(), skinInfo.getExchange()));
        TextView titleView = findViewById(R.id.tv_title);
        TextView receiveView = findViewById(R.id.tv_receive);
        RelativeLayout receiveLayout = findViewById(R.id.rl_receive);
        TextView descView = findViewById(R.id.tv_desc);
        descView.setText(TextUtils.isEmpty(skinInfo.getDescription()) ? "" : skinInfo.getDescription());
        // An empty or null description hides the text view rather than leaving a blank gap.
        descView.setVisibility(TextUtils.isEmpty(skinInfo.getDescription()) ? GONE : VISIBLE);
        TextView priceView = findViewById(R.id.tv_price);
        TextView tipsView = findViewById(R.id.tv_tips);
        View tagView = findViewById(R.id.ic_tag);
        View lineView = findViewById(R.id.line);
        ProgressBar progressBar = findViewById(R.id.pb_progress);
        TextView progressView = findViewById(R.id.tv_progress);
        // The divider is hidden only on the last row, for example position 4 when count is 5.
        lineView.setVisibility(pos == count - 1 ? GONE : VISIBLE);

        // progress stays 100 and enable stays "0" unless a branch below changes them. A met
        // requirement keeps 100 and sets enable to "1".
        int progress = 100;
        String enable = "0";
        // The coin total is a string; it is inserted unchanged into the price line and parsed
        // separately for the comparison.
        String goldCoin = UserSession.getInstance().getTotalCoin();
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_skin_item_play);
        if ("1".equals(skinInfo.getType())) { //金币解锁
            // Only this branch falls back to the app's default title when the skin's title is
            // empty.
            titleView.setText(TextUtils.isEmpty(skinInfo.getTitle()) ? AppInfoManager.getInstance().getDefaultTitle() : skinInfo.getTitle());
            priceView.setText(TextHelper.fromHtml("金币: <font color='#FFAA00'>" + goldCoin + "</font>/" + skinInfo.getNeed()));
            tagView.setVisibility(GONE);

            int coinCount = TextHelper.parseInt(goldCoin, 0);
            int needCount = TextHelper.parseInt(skinInfo.getNeed(), 0);
            // Meeting the requirement removes the button icon and switches to the exchange
            // background and the receive text.
            if (coinCount >= needCount) {
                receiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                receiveLayout.setBackgroundResource(R.drawable.bg_skin_exchange);
                receiveView.setText(UserManager.getInstance().getStrings().getSkin_revice());
                enable = "1";
            } else {
                receiveView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                receiveLayout.setBackgroundResource(R.drawable.bg_skin_draw);
                receiveView.setText(UserManager.getInstance().getStrings().getSkin_get());
                // Truncated percentage: 30 coins of 120 gives 0.25 * 100 = 25, which shows as 25%.
                progress = (int) ((float) coinCount / needCount * 100.0F);
            }
            tipsView.setVisibility(GONE);
        } else if ("2".equals(skinInfo.getType())) { //视频解锁
            titleView.setText(skinInfo.getTitle());
            tagView.setVisibility(VISIBLE);
            int progressCount = TextHelper.parseInt(skinInfo.getProgress(), 0);
            int needCount = TextHelper.parseInt(skinInfo.getNeed(), 0);
            // In this branch the watched-video progress decides the unlock, not the coin total.
            if (progressCount >= needCount) {
                receiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                receiveLayout.setBackgroundResource(R.drawable.bg_skin_exchange);
                receiveView.setText(UserManager.getInstance().getStrings().getSkin_exchange());
                tipsView.setVisibility(GONE);
                priceView.setText(TextHelper.fromHtml("视频: <font color='#FF8711'>" + skinInfo.getProgress() + "</font>/" + skinInfo.getNeed()));
                enable = "1";
            } else {
                receiveView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                receiveLayout.setBackgroundResource(R.drawable.bg_skin_draw);
                receiveView.setText(UserManager.getInstance().getStrings().getSkin_get());
                priceView.setText(TextHelper.fromHtml("<font color='#FF8711'>" + skinInfo.getProgress() + "</font>/" + skinInfo.getNeed()));
                tipsView.setVisibility(VISIBLE);
                // The tip formats the required count into the skin reward string from UserManager.
                tipsView.setText(String.format(UserManager.getInstance().getStrings().getSkin_reward(), skinInfo.getNeed()));
                progress = (int) ((float) progressCount / needCount * 100.0F);
            }
        } else { //默认
            titleView.setText(skinInfo.getTitle());
            priceView.setText(TextHelper.fromHtml("金币: <font color='#FFAA00'>" + goldCoin + "</font>/" + skinInfo.getNeed()));
            tagView.setVisibility(GONE);
            int coinCount = TextHelper.parseInt(goldCoin, 0);
            int needCount = TextHelper.parseInt(skinInfo.getNeed(), 0);
            tipsView.setVisibility(GONE);
            if (coinCount >= needCount) {
                receiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                receiveLayout.setBackgroundResource(R.drawable.bg_skin_exchange);
                receiveView.setText(UserManager.getInstance().getStrings().getSkin_revice());
                enable = "1";
            } else {
                receiveView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                receiveLayout.setBackgroundResource(R.drawable.bg_skin_draw);
                receiveView.setText(UserManager.getInstance().getStrings().getSkin_get());
                progress = (int) ((float) coinCount / needCount * 100.0F);
            }
        }

        // The bar and its label share one integer, for example 25 and "25%".
        progressBar.setProgress(progress);
        progressView.setText(progress + "%");
        titleView.getPaint().setFakeBoldText(true);

        ImageView iconView = findViewById(R.id.ic_icon);
        FrameLayout frameLayout = findViewById(R.id.icon_containe);
        // Applies the precomputed icon height to the container on every bind.
        frameLayout.getLayoutParams().height = iconHeight;
        // View outline providers exist only from API 21, so the rounded 5dp outline is set only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int radius = StatusBarHelper.getInstance().dpToPx(5.0F);
            iconView.setOutlineProvider(new RoundOutlineProvider(radius));
        }
        // Type "1" rows always show the launcher icon, and every other type loads the cover image.
        if ("1".equals(skinInfo.getType())) {
            iconView.setImageResource(R.drawable.ic_launcher);
        } else {
            ImageLoader.getInstance().loadImageDefault(iconView,skinInfo.getCover());
        }

        View rootView = findViewById(R.id.root);
        // The unlock state is kept on the root view's tag, so the click listener acts on the most
        // recent bind.
        rootView.setTag("0".equals(enable) ? "0" : "1");
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(view.getTag())) {
                    String url = skinInfo.getJump_url();
                    // An item with no jump URL of its own falls back to the app config's
                    // completion URL. If both are empty, the tap does nothing.
                    if (TextUtils.isEmpty(url)) {
                        url = UserManager.getInstance().getAppConfig().getComplete_jump_url();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        Intent h5Intent = new Intent(getContext(), WebViewActivity.class);
                        h5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        h5Intent.putExtra("url", url);
                        getContext().startActivity(h5Intent);
                    }

                } else {
                    // Locked rows first go through ActionGate with the settle event and the skin
                    // action. A false result ends the tap without any settlement request.
                    ActionGate.getInstance().check(AppEvent.SETTLE_EVENT, AppEvent.SKIN_ACTION, new ActionGate.GateCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (!result) {
                                return;
                            }
                            // The loading dialog stays up until either the success or the failure
                            // callback dismisses it.
                            showLoading("请稍等...");
                            UserManager.getInstance().settleVideo(null, AppEvent.SETTLE_EVENT, new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    dismissLoading();
                                    if (data != null && data instanceof Settlement) {
                                        Settlement settlement = (Settlement) data;
                                        // Only a settlement that has a template opens the result
                                        // screen, passing the template's reward coin amount as
                                        // "gold".
                                        if (settlement.getSettlement_template() != null) {
                                            Intent intent = new Intent(getContext(), SettleAccountsActivity.class);
                                            intent.putExtra("gold", settlement.getSettlement_template().getReward_coin());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getContext().startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errCode, String errMsg) {
                                    dismissLoading();
                                    // A failure shows the callback's error message as a toast
                                    // after the dialog closes.
                                    ToastHelper.getInstance().showToast(getContext(), errMsg);
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
