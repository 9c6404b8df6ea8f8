/*
 * A skin tab's id and name, as public fields with getters.
 */
package com.zalnotra.android.index.data;

public class SkinTab {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
