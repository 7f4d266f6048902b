package com.facebook.ads;

import android.content.Context;

// Plain stand-in for Meta's Audience Network SDK: it is not here, so it never becomes initialized and
// the init listener hears that at once.
public class AudienceNetworkAds {
    public static boolean isInitialized(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        /**
         * Takes a boolean here, where the SDK's listener gets an InitResult.
         */
        void onInitialized(boolean success);
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener != null) listener.onInitialized(false);
        }
    }
}
