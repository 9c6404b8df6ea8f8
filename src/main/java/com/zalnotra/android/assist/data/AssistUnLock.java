package com.zalnotra.android.assist.data;

/**
 * The answer to an assist unlock; its presence means success.
 */
public class AssistUnLock {
}
