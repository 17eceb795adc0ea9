package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.pritelio.xiaoda.MainApplication;

import java.util.ArrayList;
import java.util.List;

/** The React activity: shows the React root of the app's host and hands back presses to its callbacks. */
public abstract class ReactActivityBase extends Activity {
    public final List<BackPressCallback> backPressCallbacks = new ArrayList<>();
    public EdgeToEdgeHelper edgeToEdgeHelper;

    public ApplicationReactHost getReactHost() {
        return ((MainApplication) getApplication()).getReactHost();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getReactHost().createRootView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactHost().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        getReactHost().onHostDestroy(this);
        super.onDestroy();
    }

    /** Each registered callback gets the press; without one the default handling runs. */
    @Override
    public void onBackPressed() {
        if (backPressCallbacks.isEmpty()) {
            invokeDefaultOnBackPressed();
        }
        for (BackPressCallback callback : backPressCallbacks) {
            callback.handleOnBackPressed();
        }
    }

    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
