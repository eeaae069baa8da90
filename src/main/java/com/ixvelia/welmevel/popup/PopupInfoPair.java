/*
 * Pairs a string key with its common popup info in one object whose two fields are fixed once
 * built.
 */
package com.ixvelia.welmevel.popup;

import com.ixvelia.welmevel.popup.entity.QueryPopupEntity;

public final class PopupInfoPair {
    public final String key;
    public final QueryPopupEntity.CommonPopupInfo info;

    public PopupInfoPair(String key, QueryPopupEntity.CommonPopupInfo info) {
        this.key = key;
        this.info = info;
    }
}
