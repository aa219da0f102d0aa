package usecase

import android.content.Context

/** Image use cases; works on the application context (a Koin single). */
class ImageUseCase(val context: Context)
