/*
 * Builds the adapter registry for the billboard ad network. It creates an AdapterRegistry for this
 * initializer's ad network and registers four components: rewarded, interstitial, banner and
 * native. Each component comes from a get() call on the matching field of the BillboardComponent
 * returned by getComponent().
 */
package ir.tapsell.mediation.adapter.billboard;

import adapters.AdapterRegistry;

import ads.AdType;

import billboard.BannerComponent;
import billboard.BillboardComponent;
import billboard.InterstitialComponent;
import billboard.NativeComponent;
import billboard.RewardedComponent;

public final class BillboardAdapterInitializer extends AbstractBillboardInitializer {
    @Override
    public AdapterRegistry createAdapterRegistry() {
        // getComponent() must return a BillboardComponent, or every cast below fails with
        // ClassCastException.
        AdapterRegistry registry = new AdapterRegistry(this.getAdNetwork());
        registry.register(AdType.REWARDED,
                (RewardedComponent) ((BillboardComponent) this.getComponent()).rewarded.get());
        registry.register(AdType.INTERSTITIAL,
                (InterstitialComponent) ((BillboardComponent) this.getComponent()).interstitial.get());
        registry.register(AdType.BANNER,
                (BannerComponent) ((BillboardComponent) this.getComponent()).banner.get());
        registry.register(AdType.NATIVE,
                (NativeComponent) ((BillboardComponent) this.getComponent()).nativeAd.get());
        return registry;
    }
}
