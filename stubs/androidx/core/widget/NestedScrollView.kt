// Stand-in de androidx.core.widget.NestedScrollView (AAR fora do Maven Central): um ScrollView.
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

open class NestedScrollView @JvmOverloads constructor(c: Context, a: AttributeSet? = null) : ScrollView(c, a)
