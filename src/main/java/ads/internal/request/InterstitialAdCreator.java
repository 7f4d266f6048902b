package ads.internal.request;

import android.content.Context;

/**
 * Each override yields the interstitial by a different route: the factory's ad manager, the given
 * service's manager, or a plain InterstitialAd2 after recording its format.
 */
public final class InterstitialAdCreator extends AdRequestBase {
   public final AdFactory factory;
   public final Context context;
   public final AdConfig adConfig;
   public final String adUnitId;
   public final AdExtras extras;

   public InterstitialAdCreator(AdFactory factory, Context context, AdConfig adConfig, String adUnitId, AdExtras extras) {
      super();
      this.factory = factory;
      this.context = context;
      this.adConfig = adConfig;
      this.adUnitId = adUnitId;
      this.extras = extras;
   }

   @Override
   public final Object loadAd() {
      return this.factory.adManagerCreator.newAdManager(this.context, this.adConfig, this.adUnitId, this.extras, 2);
   }

   @Override
   public final Object loadAdFromService(AdService service) {
      // Unlike loadAd, the context is passed wrapped here.
      return service.createInterstitialAdManager(new g.i.b.d.d.b<>(this.context), this.adConfig, this.adUnitId, this.extras, 211512000);
   }

   @Override
   public final Object createInterstitial() {
      AdFactory.recordAdFormat(this.context, "interstitial");
      return new InterstitialAd2();
   }
}
