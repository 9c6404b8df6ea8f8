// Stand-in for the OAID SDK (not served by any registry), written for this app.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

/**
 * The device's advertising id: made once per device (kept in the SDK's own preferences) and
 * handed to the listener at once.
 */
public final class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("mdid_sdk", Context.MODE_PRIVATE);
        final String oaid;
        if (prefs.contains("oaid")) {
            oaid = prefs.getString("oaid", null);
        } else {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
