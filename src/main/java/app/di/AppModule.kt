package app.di

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.binds
import ixvelio.app.magiccut.MagicCutApplication

// kind 0 registers the application under both Application and Context, any other kind only as Context.
class AppModule(
    private val application: MagicCutApplication,
    private val kind: Int,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind) {
            // Koin's single keeps one instance, so Context and Application lookups both resolve to
            // the same application object.
            0 -> module.single<Application> { application } binds arrayOf(Context::class, Application::class)
            else -> module.single<Context> { application }
        }
    }
}
