// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.plugin.editing.f: the spell-check
// plugin. Project code calls a(locale, text, result). No spell checker session runs on this host,
// so the text gets no suggestions: the answer is an empty list.
package io.flutter.plugin.editing;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

public class f {

    public void a(String locale, String text, MethodChannel.Result result) {
        result.success(new ArrayList<>());
    }
}
