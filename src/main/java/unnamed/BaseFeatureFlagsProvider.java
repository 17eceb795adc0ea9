package unnamed;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider;

/** React Native's feature flags for the stable release level. */
public class BaseFeatureFlagsProvider implements ReactNativeFeatureFlagsProvider {
    public final int kind;

    public BaseFeatureFlagsProvider(int kind) {
        this.kind = kind;
    }
}
