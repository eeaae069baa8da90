// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.plugin.platform.q_2: the controller
// of platform views. Project code creates one and calls g(boolean), which switches software
// rendering of platform views; no platform views are drawn here, so only the flag is kept.
package io.flutter.plugin.platform;

public class q_2 {
    private boolean softwareRendering;

    public void g(boolean useSoftwareRendering) {
        softwareRendering = useSoftwareRendering;
    }
}
