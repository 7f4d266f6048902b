package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import ads.internal.request.ap;

public final class zzc {
    public final ap a = new ap();
    public String b;

    /**
     * Each setter returns this so calls can be chained.
     */
    public final zzc zzc(Class<? extends CustomEvent> networkAdapterClass, Bundle networkExtras) {
        this.a.b(networkAdapterClass, networkExtras);
        return this;
    }

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.a(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> adapterClass, Bundle networkExtras) {
        // Extras are keyed by the adapter's fully qualified class name.
        this.a.b.putBundle(adapterClass.getName(), networkExtras);
        return this;
    }

    public final zzc zzd(String query) {
        // Stored in b.
        this.b = query;
        return this;
    }
}
