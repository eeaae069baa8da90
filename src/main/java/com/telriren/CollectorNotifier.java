package com.telriren;

/** Tells a collector's recorder that the collector has finished. */
public final class CollectorNotifier {
    private CollectorNotifier() {
    }

    public static void notifyFinished(CollectorBase collector) {
        ResultRecorder recorder = collector.recorder;
        if (recorder != null) {
            recorder.record(collector);
        }
    }
}
