/*
 * Pairs a fixed SubscribeSaveEntity with a mutable checked flag that starts as false.
 */
package com.ixvelia.welmevel.mine.utils;

import com.ixvelia.welmevel.mine.entity.SubscribeSaveEntity;

public final class SubscribeSaveWrapper {
    public final SubscribeSaveEntity entity;
    public boolean checked;

    public SubscribeSaveWrapper(SubscribeSaveEntity entity) {
        this.entity = entity;
    }

}
