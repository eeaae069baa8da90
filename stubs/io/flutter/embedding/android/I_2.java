// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.embedding.android.I_2: the key
// responder that synthesizes key events for the engine (project code calls its c(...) with down
// state, physical key, logical key and time). No engine reads key data here, so the synthesized
// event has no receiver.
package io.flutter.embedding.android;

public class I_2 {

    public void c(boolean isDown, long physicalKey, long logicalKey, long timestamp) {
    }
}
