package unnamed;

/** React Native's release level; the order picks the feature flags provider. */
public enum ReleaseChannel {
    STABLE,
    EXPERIMENTAL,
    CANARY
}
