// Stand-in de androidx.viewbinding (AAR fora do Maven Central).
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

interface ViewBinding {
    fun getRoot(): View
}

object ViewBindings {
    /** Procura o id nos filhos da raiz (e nos descendentes deles), não na própria raiz. */
    @JvmStatic fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) rootView.getChildAt(i).findViewById<T>(id)?.let { return it }
        return null
    }
}
