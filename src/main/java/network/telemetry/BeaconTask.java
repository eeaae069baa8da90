/*
 * One AsyncTask class runs three steps, chosen by mode and chained through onPostExecute. Mode 1
 * reads a saved startup file to set the static enabled flag; it then sends client info to
 * "/startup" unless enabled, and starts mode 0. Mode 0 builds the collector's URL-encoded device
 * query string once, guarded by ready, posts it unless enabled, and starts mode 2. Mode 2 fetches
 * the IP address, compares it with a saved file, and, if a send is due, issues one request with
 * cookie, page, cart, shop and time parameters. State is shared through RiskInfoCollector's static
 * fields and the owner instance.
 */
package network.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.caverock.androidsvg.F0_2;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import tracking.RiskInfoCollector;

import app.callback.CallbackAdapter;

import app.callback2.ResponseHandler;

import unnamed.StringConcatExtension;

public final class BeaconTask extends AsyncTask
{
    public final int mode;
    public final RiskInfoCollector owner;

    private final void reset()
    {
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        switch (mode)
        {
        case 0:
        {
            Void args[] = (Void[])params;
            RiskInfoCollector collector = owner;
            Object store = collector.store;
            // ready is static, so the payload is built at most once per process across all
            // instances.
            if (!RiskInfoCollector.ready)
            {
                // extra starts empty, and each step appends a "key=value&" pair with the value
                // passed through collector.encode.
                collector.extra = new String();
                try
                {
                    PackageInfo packageinfo = ((Context)collector.context).getPackageManager().getPackageInfo(((Context)collector.context).getPackageName(), 0);
                    collector.extra = (new StringBuilder()).append((String)collector.extra).append("app_version=").append(collector.encode(packageinfo.versionName)).append("&").toString();
                    collector.extra = (new StringBuilder()).append((String)collector.extra).append("model=").append(collector.encode(Build.MODEL)).append("&").toString();
                }
                catch (PackageManager.NameNotFoundException namenotfoundexception) { }
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("beacon_version=").append(collector.encode("1.11.0")).append("&").toString();
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("riskified_cookie=").append(collector.encode(RiskInfoCollector.riskifiedCookie)).append("&").toString();
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("name=").append(collector.encode(Build.PRODUCT)).append("&").toString();
                collector.extra = StringConcatExtension.appendValue((new StringBuilder()).append((String)collector.extra).append("system_version="), "&", Build.VERSION.SDK_INT);
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("system_name=").append(collector.encode("android_unknown")).append("&").toString();
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("shop=").append(collector.encode((String)collector.shopDomain)).append("&").toString();
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("lang=").append(collector.encode(((Context)collector.context).getResources().getConfiguration().locale.toString())).append("&").toString();
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("cart_id=").append(collector.encode((String)collector.cartId)).append("&").toString();
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("source=").append(collector.encode(RiskInfoCollector.source)).append("&").toString();
                // Milliseconds since boot, including time spent asleep.
                collector.extra = (new StringBuilder()).append((String)collector.extra).append("uptime=").append(SystemClock.elapsedRealtime()).append("&").toString();
                try
                {
                    // Any exception here, such as a missing service, drops only the carrier fields
                    // that were not yet appended.
                    TelephonyManager telephonymanager = (TelephonyManager)((Context)collector.context).getSystemService("phone");
                    collector.extra = (new StringBuilder()).append((String)collector.extra).append("carrierName=").append(collector.encode(telephonymanager.getNetworkOperatorName())).append("&").toString();
                    collector.extra = (new StringBuilder()).append((String)collector.extra).append("isoCountryCode=").append(collector.encode(telephonymanager.getNetworkCountryIso())).append("&").toString();
                    collector.extra = (new StringBuilder()).append((String)collector.extra).append("mobileNetworkCode=").append(collector.encode(telephonymanager.getSimOperator())).append("&").toString();
                }
                catch (Exception exception) { }
                String packageName = ((Context)collector.context).getPackageName();
                PackageManager packagemanager = ((Context)collector.context).getPackageManager();
                try
                {
                    PackageInfo installInfo = packagemanager.getPackageInfo(packageName, 0);
                    // Install time in milliseconds since the epoch.
                    long installTime = installInfo.firstInstallTime;
                    collector.extra = (new StringBuilder()).append((String)collector.extra).append("app_install=").append(installTime).append("&").toString();
                }
                catch (PackageManager.NameNotFoundException namenotfoundexception) { }
                String data = (String)collector.extra;
                // The payload is posted, and the startup file written, only when enabled is false;
                // ready is set either way.
                if (!RiskInfoCollector.enabled)
                {
                    collector.postData(data, "https://c.riskified.com/device_infos.json");
                    collector.writeStartupFile("rxbeacon_startup");
                }
                RiskInfoCollector.ready = true;
            }
            return null;
        }
        case 1:
        {
            Void args[] = (Void[])params;
            RiskInfoCollector collector = owner;
            String saved = RiskInfoCollector.readFile(collector, "rxbeacon_startup");
            // No saved file means not enabled, so mode 1's onPostExecute sends client info.
            if (saved == null)
            {
                RiskInfoCollector.enabled = false;
            } else
            {
                try
                {
                    // Saved as "<cart id>&<timestamp>"; a matching entry younger than a day counts.
                    String parts[] = saved.split("&");
                    // Each part is a name=value pair. Any malformed content throws and is
                    // swallowed, leaving enabled as it was.
                    String savedCartId = parts[0].split("=")[1];
                    String savedTime = parts[1].split("=")[1];
                    // toDays truncates, so only under 24 hours passes; 30 hours gives 1 and fails.
                    // A timestamp in the future gives a negative value and also passes.
                    if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - Long.parseLong(savedTime)) < 1L)
                    {
                        String cartId = (String)collector.cartId;
                        if (cartId != null && cartId.equals(savedCartId))
                        {
                            RiskInfoCollector.enabled = true;
                        }
                    }
                }
                catch (Exception exception) { }
            }
            return null;
        }
        default:
        {
            Void args[] = (Void[])params;
            RiskInfoCollector collector = owner;
            String saved = RiskInfoCollector.readFile(collector, "rxbeacon_img");
            Boolean shouldSend;
            try
            {
                Object shared = IpAddressFetcher.shared;
                Object store = collector.store;
                new ResponseHandler(18);
                // The IP is fetched and stored statically before the saved file is checked.
                RiskInfoCollector.ipAddress = (new IpAddressFetcher()).fetch();
                if (saved != null)
                {
                    String parts[] = saved.split("&");
                    String savedAddress = parts[0].split("=")[1];
                    String savedTime = parts[1].split("=")[1];
                    long now = System.currentTimeMillis();
                    // The same IP seen within a day means no send.
                    if (TimeUnit.MILLISECONDS.toDays(now - Long.parseLong(savedTime)) < 1L && RiskInfoCollector.ipAddress.equals(savedAddress))
                    {
                        return Boolean.FALSE;
                    }
                }
                // Otherwise the file is rewritten and a send is requested. Any failure, in the
                // fetch or the parsing, also leads to a send.
                collector.writeStartupFile("rxbeacon_img");
                shouldSend = Boolean.TRUE;
            }
            catch (Exception exception)
            {
                shouldSend = Boolean.TRUE;
            }
            return shouldSend;
        }
        }
    }

    @Override
    public final void onPostExecute(Object result)
    {
        switch (mode)
        {
        case 0:
        {
            Void done = (Void)result;
            RiskInfoCollector collector = owner;
            new BeaconTask(collector, 2).execute(new Void[0]);
            return;
        }
        case 1:
        {
            Void done = (Void)result;
            boolean enabled = RiskInfoCollector.enabled;
            RiskInfoCollector collector = owner;
            if (enabled)
            {
                Object store = collector.store;
            } else
            {
                collector.sendClientInfo("/startup");
            }
            new BeaconTask(collector, 0).execute(new Void[0]);
            return;
        }
        default:
            if ((Boolean)result)
            {
                RiskInfoCollector collector = owner;
                if (RiskInfoCollector.pageId == null)
                {
                    // A six-character page id from a random UUID, created once and reused by later
                    // sends.
                    RiskInfoCollector.pageId = UUID.randomUUID().toString().substring(0, 6);
                }
                // Builds "&c=<cookie>&p=<page>&a=<cart>&o=<shop>&rt=<current ms>".
                String query = StringConcatExtension.concat(StringConcatExtension.concat(StringConcatExtension.concat(StringConcatExtension.concat("&c=" + RiskInfoCollector.riskifiedCookie, "&p=")
                        .append(RiskInfoCollector.pageId).toString(), "&a=").append((String)collector.cartId).toString(), "&o=")
                        .append((String)collector.shopDomain).toString(), "&rt=").append(System.currentTimeMillis()).toString();
                CallbackAdapter adapter = new CallbackAdapter(12, query, (ResponseHandler)collector.store);
                new F0_2(adapter, 1).execute(new Void[0]);
            }
            return;
        }
    }

    @Override
    public void onPreExecute()
    {
        switch (mode)
        {
        case 0:
            break;
        default:
            super.onPreExecute();
            break;
        }
    }

    /**
     * Modes 0 and 1 have their own branches; any other value takes the default, or IP-check, path.
     */
    public BeaconTask(RiskInfoCollector collector, int mode)
    {
        this.mode = mode;
        owner = collector;
    }
}
