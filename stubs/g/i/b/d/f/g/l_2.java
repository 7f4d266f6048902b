package g.i.b.d.f.g;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

// Stands in for the billing library's empty immutable list (obfuscated name).
public final class l_2 {
    public static final List<Purchase> q = Collections.emptyList();
}
