/*
 * Background task that picks an identifier for RiskInfoCollector. It stores the advertising ID in
 * a static field, or a device id from ClickUtils when ad tracking is limited, when the lookup
 * throws, or when the id equals a fixed constant. A matching source tag goes with it. When done,
 * onPostExecute starts the BeaconTask chain in mode 1.
 */
package network.telemetry;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import tracking.RiskInfoCollector;

import com.ixvelia.utils.ClickUtils;

public final class AdIdFetchTask extends AsyncTask
{
    public final RiskInfoCollector owner;

    public AdIdFetchTask(RiskInfoCollector collector)
    {
        owner = collector;
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        Void args[] = (Void[])params;
        RiskInfoCollector collector = owner;
        Object store = collector.store;
        try
        {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo((Context)collector.context);
            String source;
            // With limited ad tracking, the device id is used and tagged "android_idfv".
            if (info.isLimitAdTrackingEnabled())
            {
                RiskInfoCollector.riskifiedCookie = ClickUtils.INSTANCE.getDeviceId((Context)collector.context);
                source = "android_idfv";
            } else
            {
                RiskInfoCollector.riskifiedCookie = info.getId();
                // A fixed constant id is also replaced by the device id. The early return skips
                // the source assignment below because it is set here.
                if (RiskInfoCollector.riskifiedCookie.equals("00000000-0000-0000-0000-000000000000"))
                {
                    RiskInfoCollector.riskifiedCookie = ClickUtils.INSTANCE.getDeviceId((Context)collector.context);
                    RiskInfoCollector.source = "android_idfv";
                    return null;
                }
                source = "android_idfa";
            }
            RiskInfoCollector.source = source;
        }
        catch (Exception exception)
        {
            // Any failure, such as the ads service being unavailable, falls back to the device id.
            exception.toString();
            RiskInfoCollector.riskifiedCookie = ClickUtils.INSTANCE.getDeviceId((Context)collector.context);
            RiskInfoCollector.source = "android_idfv";
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        Void done = (Void)result;
        RiskInfoCollector collector = owner;
        Object store = collector.store;
        // Mode 1 checks the saved startup file before the beacon payload is built.
        new BeaconTask(collector, 1).execute(new Void[0]);
    }
}
