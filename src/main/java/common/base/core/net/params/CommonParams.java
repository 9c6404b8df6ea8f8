/*
 * update swaps in a fresh copy, so later changes to the caller's map don't reach it. get returns
 * the shared map itself, which starts empty.
 */
package common.base.core.net.params;

import java.util.HashMap;
import java.util.Map;

/**
 * The device params that every request carries.
 */
public final class CommonParams {

    public static volatile Map<String, String> params = new HashMap<>();

    public static void update(Map<String, String> deviceParams) {
        params = new HashMap<>(deviceParams);
    }

    public static Map<String, String> get() {
        return params;
    }
}
