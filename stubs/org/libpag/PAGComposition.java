// Stand-in for libpag's org.libpag.PAGComposition: a layer holding other layers. No animation is
// decoded here, so a composition holds no layers and removing them changes nothing.
package org.libpag;

public class PAGComposition extends PAGLayer {

    public void removeAllLayers() {
    }
}
