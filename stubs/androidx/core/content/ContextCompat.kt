// Stand-in de androidx.core.content.ContextCompat (AAR fora do Maven Central).
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic fun getColor(c: Context, id: Int): Int = c.getColor(id)
}
