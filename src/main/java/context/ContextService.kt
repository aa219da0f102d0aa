package context

import android.content.Context

/** Gives Koin-created classes the application context (a Koin factory). */
class ContextService(val context: Context)
