/*
 * Handles a view click with behaviour chosen by the kind code, which is fixed at construction.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public ClickDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 and 1 throw a NullPointerException through throw null, kind 2 does nothing, and
        // any other kind only reads the holder's field.
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                throw null;
            case 2:
                break;
            default:
                {
                    // Reading the field forces the holder class to initialize.
                    TypedValue typedValue = TypedValueHolder.typedValue;
                    break;
                }
        }
    }

    public ClickDispatcher(ClickHost host, int i) {
        this.kind = i;
    }
}
