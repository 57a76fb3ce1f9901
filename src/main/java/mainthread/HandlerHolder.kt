package mainthread

import android.os.Handler

/**
 * Holds the main thread's handler that MainHandlers creates.
 */
class HandlerHolder(val handler: Handler)
