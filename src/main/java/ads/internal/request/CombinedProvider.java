package ads.internal.request;

import ads.internal.request.eh1;
import ads.internal.request.hn2;
import ads.internal.request.i33;
import ads.internal.request.o33;
import ads.internal.request.xx1;

public final class CombinedProvider implements i33 {
    public final o33<hn2> firstProvider;
    public final o33<eh1> secondProvider;

    public CombinedProvider(o33<hn2> firstProvider, o33<eh1> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object zzb() {
        hn2 firstDependency = this.firstProvider.zzb();
        return new xx1(firstDependency, this.secondProvider.zzb());
    }
}
