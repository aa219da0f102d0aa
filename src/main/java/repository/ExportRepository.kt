package repository

import android.content.Context

/** Exported images storage (a Koin single). */
class ExportRepository(val context: Context)
