/*
 * Gathers items passed to accept into the shared payload. Kinds 0 and 1 add each LocalMedia path
 * to an ArrayList, and any other kind appends each c_2 URL plus a comma to a StringBuilder.
 */
package com.ixvelia.welmevel.web;

import com.idlefish.flutterboost.containers.c_2;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer{

    public final Serializable payload;
    public final int kind;

    public SwitchConsumer(Serializable payload, int kind){
        this.kind=kind;
        this.payload=payload;
    }

    @Override
    public final void accept(Object m){
        switch (kind){
            case 0:
            case 1:((ArrayList<String>)payload).add(((LocalMedia) m).getPath()); break;
            // Each URL is followed by a comma, so URLs a and b give "a,b," with a trailing comma.
            default: StringBuilder builder = (StringBuilder)payload;
                String path = ((c_2)m).getUrl();
                String urlStr =path+ ",";
                builder.append(urlStr); break;
        }
    }
}
