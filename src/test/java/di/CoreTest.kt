/*
 * Checks the app's wiring: Koin startup and resolution, the view model factories keyed by an
 * index, the module predicates, the descriptor checks in app.checks and small helpers.
 * Descriptor-based tests reach kotlin-reflect internals. The descriptor and classDescriptor
 * helpers pull FunctionDescriptor and ClassDescriptor objects out of the runtime KFunction and
 * KClass, and the samples above the test class give those descriptors known shapes.
 */
package di

import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import org.robolectric.RuntimeEnvironment
import app.checks.booleanTypeProvider
import app.checks.intTypeProvider
import app.checks.lastParameterShouldNotHaveDefaultValue
import app.checks.receiverTypeCheck
import app.checks.unitTypeProvider
import app.di.AppModule
import app.state.StringMapState
import event.ViewEvent
import ixvelio.app.magiccut.MagicCutApplication
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.util.ViewHelpers
import ixvelio.app.magiccut.util.ValueHelpers
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.declaredMemberExtensionFunctions
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawProjectionComputer
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel.LazyViewModel
import viewmodel.ViewModelFactory

/** Samples whose kotlin-reflect descriptors the app.checks rules are run on. */
class CheckSamples {
    /**
     * No parameter at all; the last-parameter rule reports it.
     */
    fun none() {}
    /**
     * One parameter without a default: the sample that passes that rule.
     */
    fun plain(a: Int) {}
    fun withDefault(a: Int = 1) {}
    fun withVararg(vararg a: Int) {}
    /**
     * Returns its own class and so passes the receiver rule; other returns String and fails it.
     */
    fun self(): CheckSamples = this
    fun other(): String = ""
    /**
     * A member extension, and its Int receiver matches its Int return type.
     */
    fun Int.ext(): Int = this
}

/**
 * Its type parameter has the upper bound that the erasure test expects.
 */
class Bounded<T : CharSequence>

@RunWith(RobolectricTestRunner::class)
class CoreTest {

    /**
     * Member extension functions are searched too, so ext can be found; the first function with
     * the name wins.
     */
    private fun descriptor(name: String): FunctionDescriptor {
        val fn = (CheckSamples::class.declaredFunctions + CheckSamples::class.declaredMemberExtensionFunctions)
            .first { it.name == name }
        // getDescriptor is called reflectively on the runtime KFunction object, because the public
        // interface does not expose it.
        return fn.javaClass.getMethod("getDescriptor").invoke(fn) as FunctionDescriptor
    }

    /**
     * The cast makes javaClass the KClass object's own implementation class, which is the one
     * carrying getDescriptor.
     */
    private fun classDescriptor(k: kotlin.reflect.KClass<*>): ClassDescriptor =
        (k as Any).javaClass.getMethod("getDescriptor").invoke(k) as ClassDescriptor

    @Test
    fun appStartsKoinAndEveryRegisteredClassResolves() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the manifest's application class, so its startup code, including
        // Koin, has already run.
        assertTrue(app is MagicCutApplication)
        assertSame(app, MagicCutApplication.getInstance())
        assertSame(app, appcontext.AppContextHolder.getContext())
        val koin = GlobalContext.get()
        assertSame(app, koin.get<Context>())
        // Every primary type registered in the running container, read through Koin's internal
        // registry.
        @OptIn(KoinInternalApi::class)
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        // Services and repositories resolve straight from the root scope; view models below.
        for (type in types.filterNot { ViewModel::class.java.isAssignableFrom(it.java) }) {
            assertTrue(type.simpleName, type.isInstance(koin.get<Any>(type)))
        }
        // Keeps an empty or shrunken registry from passing the loop vacuously.
        assertTrue(types.size >= 30)
    }

    @Test
    fun viewModelFactoryResolvesEachIndexThroughTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Every index from -1 to 12 yields a ViewModel; 99, outside that range, yields
        // LayerViewModel.
        for (index in -1..12) {
            val vm = ViewModelFactory(activity, index).invoke()
            assertTrue("index $index", vm is ViewModel)
        }
        assertTrue(ViewModelFactory(activity, 99).invoke() is layer.LayerViewModel)
        assertTrue(ViewModelFactory(activity, 8).invoke() is consent.ConsentViewModel)
        // Same store: the activity keeps one instance per class.
        assertSame(ViewModelFactory(activity, 12).invoke(), ViewModelFactory(activity, 13).invoke())
    }

    @Test
    fun lazyViewModelResolvesIndices0To14ForAFragment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val owner = { fragment }
        // Indices 0 to 14 all resolve for a fragment; 10 and 14 are checked by class below.
        for (index in 0..14) {
            val vm = LazyViewModel(fragment, null, owner, null, null, index).invoke()
            assertTrue("index $index", vm is ViewModel)
        }
        assertTrue(LazyViewModel(fragment, null, owner, null, null, 10).invoke() is consent.ConsentViewModel)
        assertTrue(LazyViewModel(fragment, null, owner, null, null, 14).invoke() is export.QuaternaryExportViewModel)
        // 11 and 13 return one shared instance.
        assertSame(
            LazyViewModel(fragment, null, owner, null, null, 11).invoke(),
            LazyViewModel(fragment, null, owner, null, null, 13).invoke(),
        )
    }

    @Test
    fun lazyViewModelElseBranchErasesATypeParameterToItsBound() {
        val bounded = classDescriptor(Bounded::class)
        val eraser = TypeParameterUpperBoundEraser(RawProjectionComputer(), TypeParameterErasureOptions(false, false))
        val attributes = JavaTypeAttributesKt.toAttributes(TypeUsage.COMMON, false, false, null)
        // Index 15 takes the eraser, Bounded's type parameter and the attributes, and returns the
        // erased type: T becomes its bound, CharSequence.
        val erased = LazyViewModel(
            eraser, bounded.declaredTypeParameters[0], ReflectJavaClassifierType(List::class.java),
            attributes, bounded.typeConstructor, 15,
        ).invoke() as KotlinType
        assertEquals("CharSequence", erased.toString())
    }

    @Test
    fun appModuleKind0BindsTheAppAsContextAndApplication() {
        val app = RuntimeEnvironment.getApplication() as MagicCutApplication
        // koinApplication builds a container apart from the global one, so each kind is checked in
        // isolation.
        val koin = koinApplication { modules(module { AppModule(app, 0)(this) }) }.koin
        assertSame(app, koin.get<Application>())
        assertSame(app, koin.get<Context>())
        // Kind 1 binds only Context.
        val other = koinApplication { modules(module { AppModule(app, 1)(this) }) }.koin
        assertSame(app, other.get<Context>())
        assertNull(other.getOrNull<Application>())
    }

    @Test
    fun moduleInitializerPredicates() {
        // Accepts sizes from 100 to 4032, as 100 and 4032 pass while 99 and 4033 fail; empty
        // input, letters and a sign fail too.
        val digits = ModuleInitializer.digitsValidator
        assertEquals(true, digits("1080"))
        assertEquals(true, digits("100"))
        assertEquals(true, digits("4032"))
        for (bad in listOf("99", "4033", "", "12a4", "-200")) assertEquals(bad, false, digits(bad))
        val view = View(RuntimeEnvironment.getApplication())
        assertEquals(true, ModuleInitializer.visibilityCheck(view))
        view.visibility = View.GONE
        assertEquals(false, ModuleInitializer.visibilityCheck(view))
        assertEquals(false, ModuleInitializer.editorTypeCheck(null))
        assertEquals(false, ModuleInitializer.typeCheck(view))
        assertEquals(Unit, ModuleInitializer.itemConsumer(ViewEvent()))
        // itemConsumer accepts a ViewEvent and returns Unit; a String makes it throw
        // ClassCastException.
        try {
            ModuleInitializer.itemConsumer("not an event")
            fail("a wrong argument must throw")
        } catch (expected: ClassCastException) {
        }
        try {
            ModuleInitializer.eventHandler(ViewEvent())
            fail("kind 8 takes only an ItemState")
        } catch (expected: ClassCastException) {
        }
    }

    @Test
    fun checksOnRealDescriptors() {
        // Each rule returns null when a descriptor passes and a message when it fails.
        val check = lastParameterShouldNotHaveDefaultValue
        assertNull(check(descriptor("plain")))
        // No parameters fails with a message beginning "last parameter"; a default value or a
        // vararg on the last parameter fails too.
        assertTrue(check(descriptor("none"))!!.startsWith("last parameter"))
        assertTrue(check(descriptor("withDefault")) != null)
        assertTrue(check(descriptor("withVararg")) != null)
        // self and ext return their receiver's type and pass; other returns String, which is not a
        // subtype of CheckSamples, and fails.
        assertNull(receiverTypeCheck(descriptor("self")))
        assertNull(receiverTypeCheck(descriptor("ext")))
        assertEquals("receiver must be a supertype of the return type", receiverTypeCheck(descriptor("other")))
        // The built-ins come from plain's module, and each provider returns the matching built-in
        // type.
        val builtIns = DescriptorUtilsKt.getBuiltIns(descriptor("plain"))
        assertEquals("Boolean", booleanTypeProvider(builtIns).toString())
        assertEquals("Int", intTypeProvider(builtIns).toString())
        assertEquals("Unit", unitTypeProvider(builtIns).toString())
    }

    @Test
    fun stringMapStateHoldsTheMap() {
        // The map flow starts at null and then holds whatever map is assigned.
        val state = StringMapState()
        assertNull(state.state.value)
        state.state.value = hashMapOf("a" to "b")
        assertEquals("b", state.state.value!!["a"])
        assertFalse(state.state.value!!.containsKey("c"))
    }

    class ArgsFragment : Fragment() {
        /**
         * A null key falls back to the property name, so title is stored under "title".
         */
        var title by ValueHelpers.argument("none", null)
        /**
         * An explicit key overrides the property name.
         */
        var count by ValueHelpers.argument(0, "count_key")
    }

    @Test
    fun helpersKeepArgumentsParseColoursAndTellOutlines() {
        val fragment = ArgsFragment()
        // Unset arguments read back as the given default.
        assertEquals("none", fragment.title)
        fragment.title = "T"
        fragment.count = 3
        assertEquals("T", fragment.requireArguments().getString("title"))
        assertEquals(3, fragment.requireArguments().getInt("count_key"))
        assertEquals(android.graphics.Color.RED, ValueHelpers.parseColor("#FF0000"))
        // Null, empty, too short or non-colour strings all parse to TRANSPARENT instead of
        // throwing.
        for (bad in listOf(null, "", "#12", "nope")) assertEquals(android.graphics.Color.TRANSPARENT, ValueHelpers.parseColor(bad))
        assertTrue(ViewHelpers.isNoOutline(LayerOutline.None))
        assertFalse(ViewHelpers.isNoOutline(LayerOutline.Default))
        // An outline of size 0 counts as no outline even when it is otherwise Default.
        assertTrue(ViewHelpers.isNoOutline(LayerOutline.Default.copy(size = 0)))
        assertEquals(7, ViewHelpers.bundle("a" to 7, "b" to "x").getInt("a"))
    }
}
