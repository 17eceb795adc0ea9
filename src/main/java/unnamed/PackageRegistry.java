/*
 * Returns the app's module packages, built once through PackageLoader's shared lazy value.
 */
package unnamed;

import java.util.List;

public final class PackageRegistry {
    public static List<ModulePackage> getPackages() {
        return (List<ModulePackage>) PackageLoader.lazyInstance.getValue();
    }
}
