/*
 * Supplies the React host: each get call builds a new ApplicationReactHost around the application
 * passed to the constructor.
 */
package unnamed;

import android.app.Application;

import java.util.function.Supplier;

/** Creates the application's React host. */
public final class ReactHostInitializer implements Supplier<Object> {
    public final Application application;
    public final int kind;

    public ReactHostInitializer(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new ApplicationReactHost(application);
    }
}
