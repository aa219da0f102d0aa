package repository

import android.content.Context

/** App settings storage (a Koin single). */
class SettingsRepository(val context: Context)
