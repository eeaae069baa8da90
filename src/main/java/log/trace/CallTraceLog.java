/*
 * Mutable record of one traced bridge call, with boxed or string fields that may be null. toString
 * writes them as comma-separated key=value pairs in a fixed order. Null fields print as "null",
 * and namespace prints under the key ns.
 */
package log.trace;

public final class CallTraceLog {

    public String callId;
    public Long timestamp;
    public Integer phase;
    public String bridgeType;
    public String namespace;
    public String method;
    public String route;
    public String url;
    public String code;
    public String msg;
    public Long duration;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // These four keys, and metricType below, always print as null because no field backs them.
        sb.append("pathTime1=null, phaseTime2=null, phaseTime3=null, phaseTime4=null, ");
        sb.append("callId=").append(callId).append(", ");
        sb.append("timestamp=").append(timestamp).append(", ");
        sb.append("metricType=null, ");
        sb.append("phase=").append(phase).append(", ");
        sb.append("bridgeType=").append(bridgeType).append(", ");
        sb.append("ns=").append(namespace).append(", ");
        sb.append("method=").append(method).append(", ");
        sb.append("route=").append(route).append(", ");
        sb.append("url=").append(url).append(", ");
        sb.append("code=").append(code).append(", ");
        sb.append("msg=").append(msg).append(", ");
        sb.append("duration=").append(duration);
        return sb.toString();
    }
}
