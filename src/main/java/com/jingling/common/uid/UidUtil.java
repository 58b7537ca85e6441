/*
 * Gives one id per installation: readUid loads it from MMKVUtils once, and when the stored value
 * is empty or missing it makes a random UUID and stores that.
 */
package com.jingling.common.uid;

import com.jingling.mvvm.utils.data.MMKVUtils;

import java.util.UUID;

/**
 * A random id made on first use and kept in storage after that.
 */
public class UidUtil {

    private static final String KEY_UID = "common_uid";
    private static final UidUtil INSTANCE = new UidUtil();

    private String uid;

    public static UidUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads on first use can't each make and store a different UUID;
     * later calls return the cached field.
     */
    public synchronized String readUid() {
        if (uid == null) {
            uid = MMKVUtils.INSTANCE.getString(KEY_UID, "");
            if (uid.isEmpty()) {
                uid = UUID.randomUUID().toString();
                MMKVUtils.INSTANCE.put(KEY_UID, uid);
            }
        }
        return uid;
    }
}
