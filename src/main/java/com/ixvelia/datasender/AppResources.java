/*
 * Empty final holder class; its private constructor blocks outside instantiation.
 */
package com.ixvelia.datasender;

public final class AppResources {

    private AppResources() {

    }

}
