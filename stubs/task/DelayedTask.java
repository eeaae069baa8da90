// Stand-in for Tencent HTTPDNS's scheduled task (shipped R8-renamed as task.DelayedTask): kind 0
// fetches the service config again when its time to live has run out.
package task;

import kotlin.reflect.full.CommonUtils;

public final class DelayedTask implements Runnable {
    private final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            CommonUtils.fetchDnsConfig();
        }
    }
}
