package com.zalnotra.android.adv.data;

/**
 * The config's video_ad_popup; nothing reads its fields yet.
 */
public class Tips {
}
