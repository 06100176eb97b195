// Stand-in de androidx.appcompat (AAR fora do Maven Central): a Activity do framework basta ao app.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()
