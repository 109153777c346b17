/*
 * Handles a zzgcd task's outcome, calling zzbbv.e with the held context after success or a zzba
 * failure, each gated by its own zzbed flag.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzba;

final class ll implements zzgcd {
    final Context a;

    ll(Context context) {
        this.a = context;
    }

    @Override
    public final void zzb(Object response) {
        zzdyi value = (zzdyi) response;
        if (((Boolean) zzbed.j.e()).booleanValue()) {
            zzbbv.e(this.a);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgcd
    public final void zza(Throwable throwable) {
        // Failures of any other type do nothing, even with the flag on.
        if (((Boolean) zzbed.h.e()).booleanValue() && (throwable instanceof zzba)) {
            zzbbv.e(this.a);
        }
    }
}
