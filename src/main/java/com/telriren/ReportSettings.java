package com.telriren;

/** The report level of the config manager (0: the default level). */
public final class ReportSettings {
    private ReportSettings() {
    }

    public static volatile int level = 0;
}
