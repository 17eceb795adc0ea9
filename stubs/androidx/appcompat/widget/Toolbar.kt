// Stand-in for androidx.appcompat's Toolbar (its AAR's classes need resources this build does not
// merge): a ViewGroup whose title shows in a TextView child while it is not empty.
package androidx.appcompat.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

class Toolbar(context: Context) : ViewGroup(context) {
    private var titleView: TextView? = null

    var title: CharSequence? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                titleView?.let { removeView(it) }
                titleView = null
            } else {
                titleView = (titleView ?: TextView(context).also { addView(it) }).apply { text = value }
            }
        }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
