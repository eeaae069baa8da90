// Stand-in for a shrunk Tencent HTTPDNS type (R8-renamed into app.task): a lookup job that the
// SDK's dispatcher (app.task.DispatchTask kind 0) runs on its executor.
package app.task;

public interface DnsTask extends Runnable {
}
