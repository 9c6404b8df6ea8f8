package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.index.data.ChannelInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * What the app knows of itself and of the device: OAID, device id, channel, name, assets.
 */
public class AppInfoManager {

    public static volatile AppInfoManager instance;
    public volatile String oaid;

    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * The OAID once it is known; before that an id made on the first launch and kept.
     */
    public String getDeviceId() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String id = PrefsHelper.getInstance().getString("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefsHelper.getInstance().putString("device_id", id);
        }
        return id;
    }

    /**
     * The channel is a JSON object of ChannelInfo's fields; null when empty or unreadable.
     */
    public ChannelInfo getChannelInfo(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        try {
            return new Gson().fromJson(channel, ChannelInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppName() {
        Context context = GameApplication.getInstance();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The title of a coin skin that has none of its own. */
    public String getDefaultTitle() {
        return getAppName();
    }

    public String readAssetText(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
