// Stand-in for React Native's feature flags: the native side keeps the provider it is given.
package com.facebook.react.internal.featureflags

interface ReactNativeFeatureFlagsProvider

object ReactNativeFeatureFlagsCxxInterop {
  @JvmStatic var provider: ReactNativeFeatureFlagsProvider? = null
    private set

  @JvmStatic fun override(provider: Any) {
    this.provider = provider as ReactNativeFeatureFlagsProvider
  }
}
