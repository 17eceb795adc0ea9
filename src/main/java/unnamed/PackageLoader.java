package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Loads the app's module packages on first use. */
public final class PackageLoader implements Supplier<List<ModulePackage>> {
    public static final LazyValue lazyInstance = new LazyValue(new PackageLoader());

    /** None of this app's modules ships a package of its own. */
    @Override
    public List<ModulePackage> get() {
        return new ArrayList<>();
    }
}
