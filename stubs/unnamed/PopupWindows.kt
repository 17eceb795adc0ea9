// Stand-ins for androidx appcompat's list popup internals under machine names.
package unnamed

import android.os.Handler
import android.widget.PopupWindow

/** A list popup: its handler, its window and the runnable that resizes it. */
class dt2(@JvmField val u0: Handler, @JvmField val y0: PopupWindow?) { @JvmField val q0 = at2(this) }

class at2(private val owner: dt2) : Runnable { override fun run() { owner.y0?.update() } }
