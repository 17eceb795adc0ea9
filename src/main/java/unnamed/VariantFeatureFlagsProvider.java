package unnamed;

/** The feature flags of the experimental (0) and canary (1) release levels. */
public final class VariantFeatureFlagsProvider extends BaseFeatureFlagsProvider {
    public VariantFeatureFlagsProvider(int kind) {
        super(kind);
    }
}
