/*
 * Empty final holder class whose private constructor blocks instantiation from outside.
 */
package com.ixvelia.datareporter;

public final class AppResources {

    private AppResources() {

    }

}
