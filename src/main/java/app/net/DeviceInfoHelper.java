/*
 * Builds the device and channel parameter map sent with network requests, checks network
 * availability, and starts the OAID SDK. initOaidSdk stores the OAID through AppInfoManager when
 * the SDK reports a supplier. It then rebuilds the whole map with getDeviceParams and hands it to
 * CommonParams, so the shared parameters are computed again after the identifier arrives. All
 * access goes through a lazily created singleton.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.util.AppInfoManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.index.data.ChannelInfo;

import common.base.core.net.params.CommonParams;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHelper {
    public static volatile DeviceInfoHelper instance = null;
    public static final String TAG = "NetUtils";

    /**
     * Double-checked locking: the volatile field lets other threads see the fully constructed
     * instance once they skip the lock.
     */
    public static DeviceInfoHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoHelper.class) {
                if (instance == null) {
                    instance = new DeviceInfoHelper();
                }
            }
        }
        return instance;
    }

    public void initOaidSdk(Context context) {
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                // With no supplier the callback does nothing, so the stored OAID and the shared
                // parameters stay as they were.
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    AppInfoManager.getInstance().setOaid(oaid);
                    // Refresh the shared request parameters now that the OAID is known
                    CommonParams.update(getInstance().getDeviceParams());
                }
            }
        });
    }

    public Map<String, String> getDeviceParams() {
        Map<String, String> baseParam = new HashMap<>();
        // The brand is prefixed only when the model does not already contain it, and the check is
        // case-sensitive. Brand acme, model acme X1, release 12 gives "acme X1 12"; model X1 also
        // gives "acme X1 12"; brand Acme with model acme X1 gives "Acme acme X1 12".
        String mobileInfo = (Build.MODEL.contains(Build.BRAND) ? "" : (Build.BRAND + " "))
                + Build.MODEL + " " + Build.VERSION.RELEASE;

        baseParam.put("device_id", AppInfoManager.getInstance().getDeviceId());
        baseParam.put("package_name", "com.sieve.afflict.bracelet");
        baseParam.put("sys_version", mobileInfo);
        baseParam.put("app_version", String.valueOf(10700));
        ChannelInfo channelInfo = AppInfoManager.getInstance().getChannelInfo(GameApplication.getInstance().getChannel());
        // Without channel info, site_id falls back to getAppGroup, soft_id to "0", and node_id and
        // node_url are left out of the map entirely.
        if (channelInfo != null) {
            baseParam.put("site_id", channelInfo.getSite_id());
            baseParam.put("soft_id", channelInfo.getSoft_id());
            baseParam.put("node_id", channelInfo.getNode_id());
            baseParam.put("node_url", channelInfo.getNode_url());
        } else {
            baseParam.put("site_id", getAppGroup());
            baseParam.put("soft_id", "0");
        }
        baseParam.put("app_name",AppInfoManager.getInstance().getAppName());
        return baseParam;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) GameApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service or any exception thrown during the lookup ends in false, the same as
        // having no active network.
        try {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public String getAppGroup() {
        return "app_group";
    }

}
