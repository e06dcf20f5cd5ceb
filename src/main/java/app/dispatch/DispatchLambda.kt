/*
 * Acts as a single one-argument function object whose behaviour is fixed by the integer kind given
 * at construction. Each invoke casts target and the incoming value to the types that branch
 * expects. Most branches pass the value to a sink, listener or resource held in target and return
 * Unit. A few compute and return a result instead, such as a deserialized class, an erased upper
 * bound or a filter verdict. A kind paired with a target of the wrong type fails with a
 * ClassCastException only when invoked.
 */
package app.dispatch

import android.os.CancellationSignal
import android.view.Choreographer
import bounds.TypeParameterCollector
import builtins.Key
import checker.Refiner
import client.HttpClient
import codec.Codec
import codec.Options
import codec.Request
import collect.ItemCollector
import collection.Disposer
import collection.IndexMap
import deserialization.ClassKey
import deserialization.Resolver2
import deserialized.DeserializedClass
import deserialized.NamedClassScope
import descriptors.PackageFragments
import descriptors.SourceElement
import descriptors.Symbol
import descriptors.TypeParameterDescriptor
import engine.Connection
import erasure.ArrayVisitor
import fragments.AccountHolder
import geometry.Packed
import geometry.Sized
import kotlin.jvm.internal.Lambda
import layout.ResultSink
import loader.LoadError
import loader.Loader
import metadata.TypeTable
import metadata.VersionRequirements
import names.FqName
import net.Holder
import okhttp3.Call
import okhttp3.ResponseBody
import packages.FragmentDescriptor
import plugins.Entry
import plugins.PluginRegistry
import resolve.Resolver
import resolve.Slot
import results.ResultValue
import saving.Filter
import state.Dispatchable
import state.FloatSink
import state.FrameClock
import state.IntSink
import state.LongSink
import state.ValueSink
import state.Wrapper
import tracking.Accumulator
import tracking.Gate
import tracking.Tracker
import types.ContainingScope
import types.StarProjections
import types.Substitutor
import types.TypeBoundsEntry
import types.TypeSubstitution
import types.TypeSubstitutor
import util.Attributes

/**
 * Lambda<Any?>(1) records an arity of one, and kind and target are read on every call but never
 * reassigned.
 */
class DispatchLambda(val kind: Int, val target: Any?) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Branches ending in Unit act only by side effect; the others return their computed value,
     * which may be null.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> { (target as Listener).onResult(value as ResultValue); Unit }
        // The signal is cancelled only when a non-null Throwable arrives; a null value leaves it
        // untouched.
        1 -> { if (value as Throwable? != null) (target as CancellationSignal).cancel(); Unit }
        2 -> { Codec.encode(value as Request, (target as Options).mode); Unit }
        3 -> {
            (value as Throwable?)?.let { (target as Loader).state.set(null, LoadError(it)) }
            // The path is removed from the shared set under the class-wide lock whether or not an
            // error was stored above.
            synchronized(Loader.lock) { Loader.activePaths.remove((target as Loader).file().absolutePath) }
            Unit
        }
        // value!! throws on null, so the collector never receives null.
        4 -> { (target as ItemCollector).add(value!!); Unit }
        // Shifting right by 32 keeps the high half of the packed Long, e.g. 0x0000000500000003
        // yields 5.
        5 -> { (target as IntSink).accept(((value as Packed).packedValue shr 32).toInt()); Unit }
        6 -> { (value as Number).toFloat(); (target as Sized).valueAt(56) }
        7 -> (value as Symbol).typeFactory().getPrimitiveArrayKotlinType(target as Key)
        // The value is ignored and the captured scope itself is returned.
        8 -> target as ContainingScope
        9 -> { (target as Holder).flag = true; Unit }
        10 -> {
            val slot = value as Slot
            (target as Resolver).resolve(Slot(null, slot.spec, slot.style, slot.flags, slot.key)).value
        }
        11 -> { FrameClock.choreographer.removeFrameCallback(target as Choreographer.FrameCallback); Unit }
        12 -> { ((target as Dispatchable) as Wrapper).dispatch(value); Unit }
        13 -> { (target as FloatSink).accept((value as Number).toFloat()); Unit }
        14 -> { (target as IntSink).accept((value as Number).toInt()); Unit }
        15 -> { (target as LongSink).accept((value as Number).toLong()); Unit }
        16 -> { (target as ValueSink).value = value; Unit }
        17 -> {
            // A Tracker is moved to state 4 before disposal; any other value is disposed
            // unchanged.
            if (value is Tracker) value.setState(4)
            (target as Disposer).dispose(value)
            Unit
        }
        18 -> {
            val fq = value as FqName
            val holder = target as AccountHolder
            // Yields null when nothing is found; a found result is initialized with the holder's
            // components before being returned.
            holder.lookup(fq)?.also { it.initialize(holder.components) }
        }
        19 -> run {
            // Class lookup: registered factories first, then the class data of a package fragment or outer class.
            val key = value as ClassKey
            val resolver = target as Resolver2
            val classId = key.classId
            val components = resolver.components
            // The first factory returning non-null wins, and later factories are not asked.
            for (factory in components.classFactories) {
                val created = factory.createClass(classId)
                if (created != null) return@run created
            }
            // Ignored ids are checked only after every factory has declined, so a factory can
            // still supply them.
            if (Resolver2.ignoredClassIds.contains(classId)) return@run null
            // Class data carried in the key takes precedence over the finder; if neither has it,
            // the lookup yields null.
            val classData = key.classData ?: components.classDataFinder.findClassData(classId) ?: return@run null
            val outerClassId = classId.outerClassId
            val nameTable = classData.nameTable
            val classProto = classData.classProto
            val binaryVersion = classData.binaryVersion
            // A top-level class gets a fresh context built from a package fragment, while a nested
            // class reuses its outer class's context.
            val context = if (outerClassId == null) {
                val packageFqName = classId.packageFqName
                val fragment = PackageFragments.of(components.packageFragmentProvider, packageFqName).firstOrNull { candidate ->
                    if (candidate !is FragmentDescriptor) return@firstOrNull true
                    val shortName = classId.shortClassName
                    val scope = candidate.memberScope()
                    scope is NamedClassScope && scope.classNames().contains(shortName)
                } ?: return@run null
                val typeTable = TypeTable(classProto.typeTable)
                val table = classProto.versionRequirementTable
                // An empty requirement table maps to the shared EMPTY instance.
                val requirements = if (table.requirementList.size == 0) VersionRequirements.EMPTY else VersionRequirements()
                components.createContext(fragment, nameTable, typeTable, requirements, binaryVersion, null)
            } else {
                // The outer class is resolved through the same resolver, and the nested class is
                // not found unless the outer one is deserialized and lists its short name.
                val outerClass = resolver.findClass(outerClassId, null) as? DeserializedClass ?: return@run null
                if (!outerClass.memberScope().classNames().contains(classId.shortClassName)) return@run null
                outerClass.context
            }
            DeserializedClass(context, classProto, nameTable, binaryVersion, classData.sourceElement)
        }
        // Falls back to NO_SOURCE so the result is never null.
        20 -> (target as FragmentDescriptor).source ?: SourceElement.NO_SOURCE
        21 -> {
            val scope = value as HttpClient
            // The installed-plugins map is created on first use and then shared by later installs
            // on the same client.
            val installed = scope.attributes.computeIfAbsent(PluginRegistry.installedPluginsKey) { Attributes() }
            val plugin = target as Entry
            // A configuration must exist for the plugin key, otherwise !! throws before anything
            // is installed.
            val config = scope.config.pluginConfigurations[plugin.key]!!
            val instance = plugin.prepare(config as (Any?) -> Unit)
            plugin.install(instance, scope)
            // The instance is recorded only after install returns.
            installed.put(plugin.key, instance)
            Unit
        }
        22 -> { (target as Connection).close(); Unit }
        23 -> (target as Substitutor).refine(value as Refiner).build()
        24 -> {
            // Erase the upper bound of a type parameter, substituting the parameters it refers to.
            val entry = value as TypeBoundsEntry
            val typeParameter = entry.typeParameter
            val eraser = target as ArrayVisitor
            val attributes = entry.attributes
            val visited = attributes.visitedTypeParameters
            // A parameter already on the visited path is not expanded again, which stops the
            // recursion through it.
            if (visited != null && visited.contains(typeParameter.original)) {
                eraser.fallbackType(attributes)
            } else {
                val defaultType = typeParameter.defaultType
                val collected = LinkedHashSet<TypeParameterDescriptor>()
                // Gathers the type parameters reachable from this parameter's default type; the
                // LinkedHashSet keeps encounter order and drops duplicates.
                TypeParameterCollector.collect(defaultType, defaultType, collected, visited)
                val projections = collected.associateBy({ it.typeConstructor }, { parameter ->
                    if (visited != null && visited.contains(parameter)) {
                        StarProjections.makeStarProjection(parameter, attributes)
                    } else {
                        val erased = eraser.erasedUpperBound(
                            parameter,
                            attributes.copy(
                                visitedTypeParameters = attributes.visitedTypeParameters?.plus(typeParameter)
                                    ?: setOf(typeParameter)
                            )
                        )
                        eraser.projectionComputer.computeProjection(parameter, attributes, eraser, erased)
                    }
                })
                val substitutor = TypeSubstitutor.create(TypeSubstitution.fromMap(projections))
                val bounds = eraser.substituteUpperBounds(substitutor, typeParameter.upperBounds, attributes)
                // An empty result uses the fallback type, and more than one bound fails the
                // require check.
                if (bounds.isNotEmpty()) {
                    require(bounds.size == 1) { "Should only be one computed upper bound if no need to intersect all bounds" }
                    bounds.single()
                } else {
                    eraser.fallbackType(attributes)
                }
            }
        }
        // With no validator, every value passes.
        25 -> (target as Filter).validator?.test(value) ?: true
        26 -> { (target as ResultSink).update(value as Sized); Unit }
        27 -> {
            val lead = target as Gate
            // While paused, the value is dropped without taking the lock.
            if (!lead.paused) {
                synchronized(lead.lock) {
                    // current and its scope must both be set whenever the gate is not paused,
                    // otherwise !! throws.
                    val accumulator = lead.current!!
                    val scope = accumulator.scope!!
                    val token = accumulator.token
                    var bucket = accumulator.bucket
                    // The bucket is created lazily and registered under the current scope, so
                    // later records in that scope reuse it.
                    if (bucket == null) {
                        bucket = IndexMap()
                        accumulator.bucket = bucket
                        accumulator.buckets.set(scope, bucket)
                    }
                    accumulator.record(value, token, scope, bucket)
                }
            }
            Unit
        }
        // A null body is skipped.
        28 -> { (target as ResponseBody?)?.close(); Unit }
        else -> { (target as Call).cancel(); Unit }
    }
}
