/*
 * Creates Handlers whose messages are marked asynchronous, choosing how to build them by platform
 * level, and builds one for the main looper as soon as the object initializes.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    /**
     * Any exception during this creation is swallowed, leaving holder null rather than failing the
     * object's initialization.
     */
    private val holder: HandlerHolder? = runCatching {
        HandlerHolder(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28, the true argument of this hidden constructor asks for asynchronous
                // messages; if the constructor is missing, a plain synchronous Handler is returned
                // instead.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                    .newInstance(looper, null, true)
            } catch (noSuchMethod: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-hidden API.

                Handler(looper)
            }
        }
    }
}
