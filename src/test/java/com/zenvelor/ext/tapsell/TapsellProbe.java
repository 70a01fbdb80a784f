package com.zenvelor.ext.tapsell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.startup.InitializationProvider;

import com.adobe.fre.ExtensionRuntime;
import com.melrivo.mt.AIRAppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class TapsellProbe {
    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        server.MediationServer mediation = server.MediationServer.start(System.out);
        RuntimeEnvironment.getApplication().getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE).edit()
                .putString("sdk-config", "{\"apiBaseUrl\":\"" + mediation.baseUrl() + "\"}").commit();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melrivo.mt.androidx-startup");
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        new ExtensionRuntime(activity, System.out).run(Files.readAllLines(Paths.get(System.getProperty("calls", "/tmp/T3.calls"))), air.AirStart::advance);
        System.out.println("REG " + app.core2.ComponentRegistry2.instancesByName.keySet());
    }
}
