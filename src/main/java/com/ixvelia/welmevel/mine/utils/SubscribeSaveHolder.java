/*
 * Pairs a fixed SubscribeSaveEntity with a mutable boolean flag, which starts false.
 */
package com.ixvelia.welmevel.mine.utils;

import com.ixvelia.welmevel.mine.entity.SubscribeSaveEntity;

public final class SubscribeSaveHolder {
    public boolean flag;
    public final SubscribeSaveEntity saveEntity;

    public SubscribeSaveHolder(SubscribeSaveEntity subscribeSaveEntity) {
        this.saveEntity = subscribeSaveEntity;
    }
}
