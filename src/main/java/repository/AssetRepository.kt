package repository

import android.content.Context

/** Bundled assets (a Koin single). */
class AssetRepository(val context: Context)
