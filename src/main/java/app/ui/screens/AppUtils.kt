/*
 * Gathers static helpers in one companion object. They fall into five groups. The first uses
 * Kotlin reflection to build a type from a classifier and to choose a JVM method or field caller
 * for a property's getter or setter. The second dispatches key events for activities, dialogs and
 * views below API 28. The third reads Bundle values and passes each key and value to a logger at
 * DEBUG. The fourth covers bit packing, hashing and theme lookup, and the fifth is Compose UI
 * functions. createPropertyGetter falls back to createGetterImpl for field access, and both rely
 * on getOwnerInstance and isNotNullable. The key-dispatch helpers share companion fields as a
 * reflection cache whose LookedUp flags turn true after the first attempt, found or not, so no
 * lookup is repeated. Most composables follow one shape: a fixed-key composer call, 3-bit change
 * slots per argument packed into dirty masks, matching r calls, and an argument-capturing object
 * stored in the d field of the scope from composer.t().
 */
package app.ui.screens

import R.E1_2
import R.K1_2
import R.N1_2
import R.O1_2
import R.T2_2
import R.U1_2
import R.c2_2
import R.c3_2
import R.d3_2
import R.n2_2
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KTypeProjection

/**
 * Subclasses must supply addMember and handleConflict. attachOverridden has a default that passes
 * the overridden collection unchanged to member.o0, and subclasses may override it.
 */
abstract class AppUtils {
    open fun attachOverridden(member: oc.d_2, overridden: Collection<*>) {
        member.o0(overridden)
    }

    abstract fun addMember(member: oc.d_2)

    abstract fun handleConflict(first: oc.d_2, second: oc.d_2)

    companion object {
        @JvmField
        var menuKeyEventLookedUp = false

        @JvmField
        var onMenuKeyEventMethod: Method? = null

        @JvmField
        var dialogKeyListenerLookedUp = false

        @JvmField
        var dialogKeyListenerField: Field? = null

        @JvmField
        var firstValue: v0.e_2? = null

        @JvmField
        var secondValue: v0.e_2? = null

        @JvmField
        var thirdValue: v0.e_2? = null

        @JvmField
        var reflectedField: Field? = null

        @JvmField
        var reflectedFieldLookedUp = false

        @JvmField
        var reflectedClass: Class<*>? = null

        @JvmField
        var reflectedClassLookedUp = false

        @JvmField
        var secondReflectedField: Field? = null

        @JvmField
        var secondReflectedFieldLookedUp = false

        @JvmField
        var thirdReflectedField: Field? = null

        @JvmField
        var thirdReflectedFieldLookedUp = false

        @JvmStatic
        fun packTwoInts(n1: Int, n2: Int): Long {
            return n1.toLong() shl 32 or (n2.toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun createSimpleType(
            classifier: fc.e_2,
            arguments: List<KTypeProjection>,
            isMarkedNullable: Boolean,
            annotations: List<*>
        ): ic.p0_2 {
            // Only an ic.z_2 classifier with a non-null descriptor can become a type. Every other
            // classifier, and a z_2 without a descriptor, ends in the ic.s0_2 thrown at the
            // bottom, whose message includes the classifier and its runtime class.
            val classImpl = classifier as? ic.z_2
            if (classImpl != null) {
                val descriptor = classImpl.descriptor
                if (descriptor != null) {
                    val typeConstructor = descriptor.F()
                    val parameters = typeConstructor.parameters
                    // The argument list must match the type parameters one to one. A class with
                    // two parameters given one argument throws "Class declares 2 type parameters,
                    // but 1 were provided."
                    if (parameters.size != arguments.size) {
                        throw IllegalArgumentException(
                            "Class declares " + parameters.size + " type parameters, but " + arguments.size +
                                " were provided."
                        )
                    }
                    val attributes = if (annotations.isEmpty()) ed.L_2.i else ed.L_2.i
                    val typeParameters = typeConstructor.parameters
                    val projections = ArrayList<ed.I_2>(arguments.size)
                    arguments.forEachIndexed { index, projection ->
                        val type = projection.b as ic.p0_2?
                        val kotlinType = type?.d
                        val variance = projection.a
                        // A null variance gives -1, the star case, which is built from the type
                        // parameter at the same index and ignores projection.b. Otherwise the
                        // switch map turns the variance ordinal into 1, 2 or 3. Those three cases
                        // need a non-null type, so a projection with a variance but no type fails
                        // at the !! there.
                        val varianceIndex = if (variance == null) -1 else gc.a_2.`$SwitchMap$fc$E_2`[variance.ordinal]
                        val typeProjection = when (varianceIndex) {
                            -1 -> ed.I_2(typeParameters[index] as oc.Z_2)
                            1 -> ed.I_2(kotlinType!!, ed.i0_2.INVARIANT)
                            2 -> ed.I_2(kotlinType!!, ed.i0_2.IN_VARIANCE)
                            3 -> ed.I_2(kotlinType!!, ed.i0_2.OUT_VARIANCE)
                            else -> throw Nb.p_2(0)
                        }
                        // Projections are added in argument order, so projection i always lines up
                        // with type parameter i. isMarkedNullable is passed through unchanged to
                        // ed.A_2.d.
                        projections.add(typeProjection)
                    }
                    return ic.p0_2(ed.A_2.d(attributes, typeConstructor, projections, isMarkedNullable), null)
                }
            }
            throw ic.s0_2(
                "Cannot create type for an unsupported classifier: " + classifier + " (" + classifier.javaClass + ")"
            )
        }

        // Builds the caller for a property's getter when isGetter is true and for its setter when
        // it is false. If E_2.d.b accepts the M value of property.k(), jc.A_2.a is returned at
        // once. Otherwise the JVM signature from ic.x0_2.b picks one of four branches. Each branch
        // finds a Method or Field or throws ic.s0_2 with a property-specific message. It then
        // chooses between a caller bound to getOwnerInstance(property) and an unbound one,
        // depending on property.i().
        @JvmStatic
        fun createPropertyGetter(property: ic.h0_2, isGetter: Boolean): jc.g_2 {
            val caller: jc.g_2
            if (app.classloader.E_2.d.b(property.k().M)) {
                caller = jc.A_2.a
            } else {
                val signature = ic.x0_2.b(property.k().f())
                val accessor: jc.g_2
                if (signature is ic.l) {
                    var method: Method? = null
                    val proto = signature.g
                    val methodSignature: Lc.c_2? = if (isGetter) {
                        // Flag bits in proto.e decide which accessor signature exists: bit 4 for
                        // the getter (proto.w) and bit 8 for the setter (proto.A). With e = 12
                        // both are present. With e = 4 a setter request gets null here and falls
                        // through to the inline-class or field fallback below.
                        if ((proto.e and 4) == 4) proto.w else null
                    } else if ((proto.e and 8) == 8) {
                        proto.A
                    } else {
                        null
                    }
                    // Both names are resolved through the signature's name resolver h, and
                    // container.b yields a Method or null. A null result is not an error yet,
                    // because the fallbacks below handle it.
                    if (methodSignature != null) {
                        val container = property.k().B
                        val nameResolver = signature.h
                        method = container.b(nameResolver.m(methodSignature.i), nameResolver.m(methodSignature.v))
                    }
                    // Without a method, the inline-class route is tried only when Qc.i_2.d accepts
                    // the descriptor and its visibility equals oc.r_2.d. Anything else must have a
                    // backing Field in property.k().O, or the call throws "No accessors or field
                    // is found".
                    if (method == null) {
                        if (Qc.i_2.d(property.k().f()) && property.k().f().visibility == oc.r_2.d) {
                            // Properties of inline classes are read through the class's unbox method.
                            val inlineClass: Class<*>? = o7.m_2.W(property.k().f().r_3())
                            val unboxMethod: Method? =
                                if (inlineClass == null) null else o7.m_2.F(inlineClass, property.k().f())
                            if (unboxMethod == null) {
                                throw ic.s0_2(
                                    "Underlying property of inline class " + property.k() + " should have a field"
                                )
                            }
                            // The bound form captures the owner instance. The unbound form
                            // receives a one-element list holding the unbox method's declaring
                            // class.
                            accessor = if (property.i()) {
                                jc.x_2(unboxMethod, getOwnerInstance(property))
                            } else {
                                jc.y_2(unboxMethod, listOf(unboxMethod.declaringClass))
                            }
                        } else {
                            val field = property.k().O.value as Field?
                                ?: throw ic.s0_2("No accessors or field is found for property " + property.k())
                            accessor = createGetterImpl(property, isGetter, field)
                        }
                    } else if (!Modifier.isStatic(method.modifiers)) {
                        accessor = if (property.i()) {
                            jc.r_2(method, getOwnerInstance(property))
                        } else {
                            jc.v_2(method, 0)
                        }
                    } else if (property.k().f().annotations.y(ic.z0_2.a)) {
                        accessor = if (property.i()) jc.s_2(method) else jc.v_2(method, 1)
                    } else if (property.i()) {
                        accessor = jc.t_2(method, getOwnerInstance(property))
                    } else {
                        accessor = jc.v_2(method, 2)
                    }
                } else if (signature is ic.j_2) {
                    // Here the signature already carries the Field in e, so no method lookup
                    // happens and createGetterImpl builds the caller directly.
                    accessor = createGetterImpl(property, isGetter, signature.e)
                } else {
                    if (signature !is ic.k) {
                        if (signature !is ic.m_2) {
                            throw Nb.p_2(0)
                        }
                        // A missing setter signature in f is an error only when a setter is
                        // requested; getters always use e.
                        val accessorSignature: ic.i_2
                        if (isGetter) {
                            accessorSignature = signature.e
                        } else {
                            accessorSignature = signature.f
                                ?: throw ic.s0_2("No setter found for property " + property.k())
                        }
                        val container = property.k().B
                        val jvmSignature = accessorSignature.c
                        val method = container.b(jvmSignature.A, jvmSignature.B)
                            ?: throw ic.s0_2("No accessor found for property " + property.k())
                        Modifier.isStatic(method.modifiers)
                        // This branch returns directly, so its caller does not pass through the
                        // o7.m_2.w step at the end. Static and instance methods alike get jc.r_2
                        // or jc.v_2(method, 0).
                        if (property.i()) {
                            return jc.r_2(method, getOwnerInstance(property))
                        }
                        return jc.v_2(method, 0)
                    }
                    // Reaching this point means the signature is ic.k. Its e method serves as the
                    // getter and its f method as the setter, and an absent f throws when a setter
                    // is asked for.
                    val javaMethod: Method
                    if (isGetter) {
                        javaMethod = signature.e
                    } else {
                        javaMethod = signature.f
                            ?: throw ic.s0_2("No source found for setter of Java method property: " + signature.e)
                    }
                    accessor = if (property.i()) {
                        jc.r_2(javaMethod, getOwnerInstance(property))
                    } else {
                        jc.v_2(javaMethod, 0)
                    }
                }
                // Every accessor from the branches above, except the two early returns, is handed
                // with property.j() and false to o7.m_2.w. That result is what callers receive.
                caller = o7.m_2.w(accessor, property.j(), false)
            }
            return caller
        }

        // Chooses a field-based caller. The static-field callers are used only when the field is
        // static and skipStaticAccess stays false; otherwise the instance-style callers are used
        // even for a static field. Setters also receive isNotNullable(property). Example: a
        // static, unannotated field read as a getter gives jc.l(field, false, 2), and the same
        // field written by a setter gives jc.p_2(field, notNullable, false, 2).
        @JvmStatic
        fun createGetterImpl(property: ic.h0_2, isGetter: Boolean, field: Field): jc.w_2 {
            val descriptor = property.k().f()
            val containingDeclaration = descriptor.r_3()
            var skipStaticAccess = false
            // skipStaticAccess turns true in two cases, and both require that Qc.e_2.l accepts the
            // containing declaration. In the first, the declaration's own container is neither
            // INTERFACE nor ANNOTATION_CLASS. In the second, the descriptor is a cd.r_2 whose g0
            // passes Mc.h_2.d.
            if (Qc.e_2.l(containingDeclaration)) {
                val outerClass = containingDeclaration.r_3()
                if (!Qc.e_2.n(outerClass, oc.g_2.INTERFACE) && !Qc.e_2.n(outerClass, oc.g_2.ANNOTATION_CLASS) ||
                    descriptor is cd.r_2 && Mc.h_2.d(descriptor.g0)
                ) {
                    skipStaticAccess = true
                }
            }
            if (!skipStaticAccess && Modifier.isStatic(field.modifiers)) {
                if (property.k().f().annotations.y(ic.z0_2.a)) {
                    if (isGetter) {
                        if (property.i()) {
                            return jc.k(field, false)
                        }
                        return jc.l(field, true, 1)
                    }
                    if (property.i()) {
                        val notNullable = isNotNullable(property)
                        return jc.o_2(field, notNullable, false)
                    }
                    val notNullable = isNotNullable(property)
                    return jc.p_2(field, notNullable, true, 1)
                }
                // For a static field without the ic.z0_2.a annotation, property.i() is not
                // consulted, so bound and unbound properties get the same caller with 2 as its
                // last argument.
                if (isGetter) {
                    return jc.l(field, false, 2)
                }
                val notNullable = isNotNullable(property)
                return jc.p_2(field, notNullable, false, 2)
            }
            val caller: jc.w_2
            // Non-static path: when property.i() is true the owner instance is captured; otherwise
            // the caller is built with 0 as its last argument.
            if (isGetter) {
                caller = if (property.i()) {
                    jc.j_2(field, getOwnerInstance(property))
                } else {
                    jc.l(field, true, 0)
                }
            } else if (property.i()) {
                val notNullable = isNotNullable(property)
                caller = jc.n_2(field, notNullable, getOwnerInstance(property))
            } else {
                val notNullable = isNotNullable(property)
                caller = jc.p_2(field, notNullable, true, 0)
            }
            return caller
        }

        @JvmStatic
        fun applyAmplitude(plugin: G4.i_2, amplitude: w4.d_2) {
            plugin.c(amplitude)
        }

        // Waits until none of the pointers is pressed any more.
        @JvmStatic
        suspend fun runUntilFinalState(scope: B0.O) {
            // The first check scans the changes already held in scope.A.W.a without suspending. If
            // no entry has d set, the function returns at once.
            val current = scope.A.W.a
            var anyPressed = false
            for (index in 0 until current.size) {
                if ((current[index] as B0.x_2).d) {
                    anyPressed = true
                    break
                }
            }
            if (!anyPressed) {
                return
            }
            // Each round passes B0.l.Final to scope.a and scans the d flags of the returned
            // changes. The loop ends on the first list with no entry set and otherwise repeats,
            // with no limit on the number of rounds.
            while (true) {
                val changes = (scope.a(B0.l.Final) as B0.k).a
                var stillPressed = false
                for (index in 0 until changes.size) {
                    if ((changes[index] as B0.x_2).d) {
                        stillPressed = true
                        break
                    }
                }
                if (!stillPressed) {
                    return
                }
            }
        }

        @JvmStatic
        suspend fun runInScope(scope: B0.Q_2, block: Function2<*, *, *>) {
            // The caller's coroutine context is captured here, so the A.d0_2 object handed to
            // scope.L0 carries that context together with block.
            val context = coroutineContext
            scope.L0(A.d0_2(null, context, block))
        }

        // Returns whether the key event was consumed. A null component gives false, and on API 28
        // and later the event goes straight to component.superDispatchKeyEvent. Below 28, an
        // Activity and a Dialog each run their own chain and return result, which starts as true
        // and changes only through event.dispatch. Any other callback tries D1.a0_2.b on the view
        // first and then the component.
        @JvmStatic
        fun dispatchKeyEventCompat(
            component: D1.k?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = false
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event)
            }
            var result = true
            if (callback is Activity) {
                // onUserInteraction runs first for every event, so it runs even when the action
                // bar step consumes the key.
                callback.onUserInteraction()
                val window = callback.window
                if (window.hasFeature(8)) {
                    val actionBar: ActionBar? = callback.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        // When the window has feature 8, the key code is 82 and there is an action
                        // bar, onMenuKeyEvent is looked up reflectively at most once per process.
                        // A missing method leaves onMenuKeyEventMethod null, and every later event
                        // skips this step.
                        if (!menuKeyEventLookedUp) {
                            try {
                                onMenuKeyEventMethod =
                                    actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                            }
                            menuKeyEventLookedUp = true
                        }
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                // A non-null return is cast to Boolean. IllegalAccessException and
                                // InvocationTargetException are swallowed and leave handled false,
                                // so the event falls through to the window.
                                val invoked = method.invoke(actionBar, event)
                                if (invoked != null) {
                                    handled = invoked as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return result
                        }
                    }
                }
                // The window gets the event next. D1.a0_2.b sees the decor view only if the window
                // returns false. Only if that call also returns false does event.dispatch run,
                // with the activity as receiver and the decor view's dispatcher state.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!D1.a0_2.b(decorView, event)) {
                        result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
                return result
            }
            if (callback is Dialog) {
                // The private mOnKeyListener field of Dialog is looked up once and made
                // accessible. If it is absent, dialogKeyListenerField stays null and every later
                // dialog event skips the listener step.
                if (!dialogKeyListenerLookedUp) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    dialogKeyListenerLookedUp = true
                }
                val field = dialogKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // The listener sees the event first. If its onKey returns true, window and decor
                // dispatch are skipped and true is returned. An IllegalAccessException while
                // reading the field counts as having no listener.
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    val window = callback.window
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!D1.a0_2.b(decorView, event)) {
                            result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                }
                return result
            }
            // For callbacks that are neither Activity nor Dialog, a non-null view gets the first
            // chance through D1.a0_2.b. The component is tried only when that returns false or
            // view is null.
            return view != null && D1.a0_2.b(view, event) || component.superDispatchKeyEvent(event)
        }

        // Returns true when a view reference is stored under the event's key code, whether or not
        // that view is still reachable or attached. On API 28 and later it returns false without
        // reading or creating any tag.
        @JvmStatic
        fun dispatchKeyToTaggedViews(view: View, event: KeyEvent): Boolean {
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                // The view keeps its pending key state in a tag.
                var state = view.getTag(2131362463) as D1.Z_2?
                if (state == null) {
                    // A missing state is created with all three fields null and stored on the view
                    // before use, so later calls on the same view share its SparseArray and
                    // last-event reference.
                    state = D1.Z_2()
                    state.a = null
                    state.b = null
                    state.c = null
                    view.setTag(2131362463, state)
                }
                val lastEvent = state.c
                // The last event is compared by identity, so a given KeyEvent instance is
                // processed at most once per view; a repeat returns false without touching the
                // map. The WeakReference does not keep the event alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    state.c = WeakReference(event)
                    if (state.b == null) {
                        state.b = SparseArray()
                    }
                    val viewsByKeyCode = state.b
                    var reference: WeakReference<*>? = null
                    // For action 1 the entry for this key code is taken and removed, so later
                    // events with the same code find nothing. Other actions only read the entry
                    // and leave it in place.
                    if (event.action == 1) {
                        val indexOfKey = viewsByKeyCode.indexOfKey(event.keyCode)
                        if (indexOfKey >= 0) {
                            reference = viewsByKeyCode.valueAt(indexOfKey) as WeakReference<*>
                            viewsByKeyCode.removeAt(indexOfKey)
                        }
                    }
                    if (reference == null) {
                        reference = viewsByKeyCode.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131362464) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    bb.b_2.w(listeners[last])
                                    throw NullPointerException()
                                }
                            }
                        }
                        handled = true
                    }
                }
            }
            return handled
        }

        @JvmStatic
        fun preloadWithContext(context: Context, continuation: Za.s_2) {
            // A new coroutine object is built on EmptyCoroutineContext with the given
            // continuation. It is passed twice to o7.p_2.i, in both leading positions, together
            // with the Wa.k block made from context.
            val block = Wa.k(context, null)
            val coroutine = sd.F0_2(EmptyCoroutineContext, continuation, 0)
            o7.p_2.i(coroutine, coroutine, block)
        }

        @JvmStatic
        fun selectFirstValue(graph: l3.H_2): l3.E_2 {
            return qd.u_2.m(qd.q.e(graph, l3.b_2.Q)) as l3.E_2
        }

        @JvmStatic
        fun getOwnerInstance(property: ic.h0_2): Any? {
            val owner: ic.n0_2 = property.k()
            return o7.m_2.p(owner.N, owner.f())
        }

        // Returns the application's manifest metaData bundle, which is null when the manifest
        // declares none. A failed package lookup is not caught and surfaces as
        // NameNotFoundException. A null buildInfo only leads to the u8.a_2.J call with that
        // message, and the lookup still runs.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun loadAppMetaData(context: Context, logger: io.sentry.C_2, buildInfo: io.sentry.android.core.u_2?): Bundle? {
            if (buildInfo == null) {
                u8.a_2.J(logger, "The ILogger object is required.")
            }
            // API 33 added a getApplicationInfo overload that takes a flags object, built here by
            // B9.h_2.c(). Earlier releases use the int overload with 128.
            return (if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getApplicationInfo(context.packageName, B9.h_2.c())
            } else {
                context.packageManager.getApplicationInfo(context.packageName, 128)
            }).metaData
        }

        // mask bit 2 replaces shape with app.colorspace.L_2.a, and mask bit 4 turns on clip only
        // for a positive elevation. Since clip can be true only when elevation is above zero, the
        // shadow element is added exactly when elevation > 0; otherwise modifier comes back
        // unchanged. Example: elevation 4f with mask 6 gives the default shape with clipping, and
        // elevation 0f returns modifier for any mask. With bit 2 clear, shape must be a non-null
        // app.colorspace.Q_2 or the cast fails.
        @JvmStatic
        fun shadowModifier(modifier: i0.r_2, elevation: Float, shape: H.e_2?, mask: Int): i0.r_2 {
            val actualShape: app.colorspace.Q_2 = if ((mask and 2) != 0) app.colorspace.L_2.a else shape as app.colorspace.Q_2
            val clip = if ((mask and 4) != 0) elevation.compareTo(0f) > 0 else false
            val color = app.colorspace.C_2.a
            return if (elevation.compareTo(0f) > 0 || clip) {
                modifier.h0(ShadowGraphicsLayerElement(elevation, actualShape, clip, color, color))
            } else {
                modifier
            }
        }

        // Each Bundle reader here passes DEBUG, the "%s read: %s" pattern, the key and the value
        // it returns to logger.K. That value includes any default, so a missing key is reported
        // with its fallback.
        @JvmStatic
        fun readBooleanFromBundle(bundle: Bundle, logger: io.sentry.C_2, key: String, defaultValue: Boolean): Boolean {
            val value = bundle.getBoolean(key, defaultValue)
            logger.K(io.sentry.K0_2.DEBUG, "%s read: %s", key, value)
            return value
        }

        @JvmStatic
        fun readDoubleFromBundle(bundle: Bundle, logger: io.sentry.C_2, key: String): Double? {
            // A missing key gives -1.0f widened to -1.0, so this never returns null. Widening
            // keeps the float's binary value: 0.1f comes back as 0.10000000149011612.
            val value = bundle.getFloat(key, -1.0f).toDouble()
            logger.K(io.sentry.K0_2.DEBUG, "%s read: %s", key, value)
            return value
        }

        @JvmStatic
        fun readStringListFromBundle(bundle: Bundle, logger: io.sentry.C_2, key: String): List<String>? {
            val value = bundle.getString(key)
            logger.K(io.sentry.K0_2.DEBUG, "%s read: %s", key, value)
            if (value != null) {
                // Kotlin's split keeps every empty piece and trims nothing: "a, b,,c" gives ["a",
                // " b", "", "c"], and "" gives [""]. The list from Arrays.asList is fixed-size, so
                // add or remove on it throws UnsupportedOperationException.
                return Arrays.asList(*value.split(",").toTypedArray())
            }
            return null
        }

        @JvmStatic
        fun readLongFromBundle(bundle: Bundle, logger: io.sentry.C_2, key: String, defaultValue: Long): Long {
            // The value is read as an Int, and defaultValue is narrowed with toInt first. A
            // default outside the Int range wraps, so 4294967297L becomes 1.
            val value = bundle.getInt(key, defaultValue.toInt()).toLong()
            logger.K(io.sentry.K0_2.DEBUG, "%s read: %s", key, value)
            return value
        }

        @JvmStatic
        fun readStringFromBundle(bundle: Bundle, logger: io.sentry.C_2, key: String, defaultValue: String?): String? {
            // getString with a default returns defaultValue both when the key is absent and when
            // null is explicitly stored under it.
            val value = bundle.getString(key, defaultValue)
            logger.K(io.sentry.K0_2.DEBUG, "%s read: %s", key, value)
            return value
        }

        // Returns "" when Ta.c_2.a rejects input or when SHA-1 is unavailable. The input is
        // encoded with the platform default charset, so non-ASCII text can hash differently where
        // defaults differ. Each byte is masked with 0xff before %02x, so byte -1 becomes 255 and
        // prints "ff", where the unmasked Int would print "ffffffff". A SHA-1 digest has 20 bytes,
        // so a result is 40 lower-case hex digits.
        @JvmStatic fun sha1Hex(input: String?): String = if (!Ta.c_2.a(input)) "" else run { val hash = if (!Ta.c_2.a("SHA-1") || !Ta.c_2.a(input)) ByteArray(0) else try { MessageDigest.getInstance("SHA-1").also { it.update(input!!.toByteArray(Charset.defaultCharset())) }.digest() } catch (e: NoSuchAlgorithmException) { ByteArray(0) }; val sb = StringBuilder(hash.size * 2); for (b in hash) sb.append(String.format(Locale.US, "%02x", b.toInt() and 0xff)); sb.toString() }

        // Unknown or missing theme names fall back to "sweden".
        @JvmStatic
        fun colorSchemeForTheme(themeName: String?): Y5.e_2 {
            if (themeName == null) {
                return colorSchemeForTheme("sweden")
            }
            // Names must equal d exactly, case included, and the first matching entry wins. The
            // switch map turns that entry's ordinal into cases 1–7, each building a Y5.e_2 from
            // five Y5.b_2 values. Case 8 and "no match" both recurse with "sweden".
            val theme = Y5.d_2.i.firstOrNull { it.d == themeName }
            return when (if (theme == null) -1 else Y5.c_2.`$SwitchMap$Y5$d_2`[theme.ordinal]) {
                -1, 8 -> colorSchemeForTheme("sweden")
                1 -> Y5.e_2(Y5.b_2.s, Y5.b_2.w, Y5.b_2.c, Y5.b_2.d, Y5.b_2.c)
                2 -> Y5.e_2(Y5.b_2.r, Y5.b_2.c, Y5.b_2.c, Y5.b_2.d, Y5.b_2.r)
                3 -> Y5.e_2(Y5.b_2.v, Y5.b_2.q, Y5.b_2.c, Y5.b_2.d, Y5.b_2.v)
                4 -> Y5.e_2(Y5.b_2.t, Y5.b_2.q, Y5.b_2.c, Y5.b_2.d, Y5.b_2.c)
                5 -> Y5.e_2(Y5.b_2.w, Y5.b_2.q, Y5.b_2.c, Y5.b_2.d, Y5.b_2.c)
                6 -> Y5.e_2(Y5.b_2.u, Y5.b_2.c, Y5.b_2.c, Y5.b_2.d, Y5.b_2.u)
                7 -> Y5.e_2(Y5.b_2.q, Y5.b_2.c, Y5.b_2.c, Y5.b_2.d, Y5.b_2.q)
                else -> throw Nb.p_2(0)
            }
        }

        @JvmStatic
        fun invalidateNode(node: H0.A_2) {
            H0.o_2.f(node).Q()
        }

        // There are several cases. With a null target: null keys give null, one key returns the
        // stored entry itself (possibly null) with no new object, and several keys give a new
        // e3.g_2 that receives each looked-up entry through a() in key order. With a non-null
        // target, every looked-up entry is passed to target.a() in place and target is returned.
        // An empty keys array returns target unchanged, null included. Example: target null, keys
        // ["x", "y"] builds a new object and calls a() with entries["x"], then entries["y"].
        @JvmStatic
        fun mergeEntries(target: e3.g_2?, keys: Array<String>?, entries: Map<String, *>): e3.g_2? {
            if (target == null) {
                if (keys == null) {
                    return null
                }
                if (keys.size == 1) {
                    return entries[keys[0]] as e3.g_2?
                }
                if (keys.size > 1) {
                    val merged = e3.g_2()
                    for (key in keys) {
                        merged.a(entries[key] as e3.g_2?)
                    }
                    return merged
                }
            } else {
                if (keys != null && keys.size == 1) {
                    target.a(entries[keys[0]] as e3.g_2?)
                    return target
                }
                if (keys != null && keys.size > 1) {
                    for (key in keys) {
                        target.a(entries[key] as e3.g_2?)
                    }
                }
            }
            return target
        }

        // The two Float values that o0.e_2.d and o0.e_2.e give for packedOffset are rounded with
        // Math.round, which rounds half up (2.5f → 3, -2.5f → -2). The first goes into the high 32
        // bits and the second, masked, into the low 32, the same layout as packTwoInts. Example:
        // 1.6f and -0.4f round to 2 and 0, giving 0x0000000200000000.
        @JvmStatic
        fun roundToPackedInts(packedOffset: Long): Long {
            val roundedX = Math.round(o0.e_2.d(packedOffset))
            return (Math.round(o0.e_2.e(packedOffset)).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32)
        }

        // Returns -1 when the Activity animation style does not set the attribute. The resource id
        // must be read before recycle, since the TypedArray must not be used after it is recycled.
        @JvmStatic
        fun getActivityAnimationResId(context: Context, attribute: Int): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attribute))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        // defaults bit 0x20 drops error and bit 0x400 substitutes F0.l.a for contentScale; no bit
        // affects placeholder. When placeholder and the resolved error are both null, S3.p_2.Y is
        // passed instead of an A.j_2 built from them. The two composer.W calls match the two
        // composer.r(false) calls at the end, so any added W call needs its own r. No object is
        // stored in a scope here.
        @JvmStatic
        fun asyncImage(
            model: Any?,
            modifier: i0.r_2,
            placeholder: u0.b_2?,
            error: u0.b_2?,
            contentScale: F0.m_2?,
            composer: W.r_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            composer.W(2027616330)
            val errorPainter = if ((defaults and 0x20) != 0) null else error
            val alignment = i0.b_2.w
            val scale = if ((defaults and 0x400) != 0) F0.l.a else contentScale
            val imageLoader = z0.c_2.G(S3.v_2.a, composer)
            composer.W(-245964807)
            w8.f_2.b(
                model,
                imageLoader,
                modifier,
                if (placeholder == null && errorPainter == null) S3.p_2.Y else A.j_2(placeholder, errorPainter, null, 7),
                null,
                alignment,
                scale,
                1.0f,
                null,
                1,
                composer,
                0x238 or ((((changed shl 3) and 0x1c00) or 0x248238) and 0x1c00) or
                    ((((changed1 shl 3) and 0x70) shl 18) and 0x1c00000),
                0
            )
            composer.r(false)
            composer.r(false)
        }

        @JvmStatic
        fun widgetItem(
            modifier: i0.r_2?,
            index: Int,
            entity: app.model.D_2,
            widget: app.model.C0_2,
            itemCount: Int,
            sectionIndex: Int,
            isSelected: Boolean,
            onEvent: L5.n_2,
            composer: W.r_2,
            changed: Int,
            defaults: Int
        ) {
            composer.X(630294234)
            // defaults bit 1 replaces modifier with i0.o_2.d. The resolved modifier, not the
            // argument, goes to z0.c_2.d and into the object stored in scope.d.
            val actualModifier: i0.r_2? = if ((defaults and 1) != 0) i0.o_2.d else modifier
            // The two L5.f_2 objects differ only in their last argument, 0 and 1. Both carry
            // widget, sectionIndex and index, so each callback is tied to this item's position.
            z0.c_2.d(
                actualModifier,
                index,
                widget,
                entity,
                itemCount,
                isSelected,
                L5.f_2(onEvent, widget, sectionIndex, index, 0),
                L5.f_2(onEvent, widget, sectionIndex, index, 1),
                composer,
                (changed and 0xe) or 0x1200 or (changed and 0x70) or (changed and 0xe000) or
                    ((changed shr 3) and 0x70000)
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d = L5.g_2(
                    actualModifier, index, entity, widget, itemCount, sectionIndex, isSelected, onEvent, changed,
                    defaults
                )
            }
        }

        // Passes onClick, modifier, an enabled flag equal to !loading && !disabled, colours from
        // R.X_2.a and the resolved padding to E1_2.d, with content from J5.g_2. defaults bits
        // 0x20, 0x40, 0x80, 0x100 and 0x200 select built-in values for fontWeight, textStyle,
        // contentPadding, isLoading and isDisabled. The object stored in scope.d receives the
        // resolved values, not the raw arguments.
        @JvmStatic
        fun titleButton(
            modifier: i0.r_2,
            title: String,
            containerColor: Long,
            disabledContainerColor: Long,
            textColor: Long,
            fontWeight: V0.k?,
            textStyle: Q0.L_2?,
            contentPadding: C.j0_2?,
            isLoading: Boolean,
            isDisabled: Boolean,
            onClick: Function0<*>,
            composer: W.r_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            composer.X(-1201899749)
            // Each argument owns a 3-bit slot in dirty, starting at bit 1: modifier 0xe, title
            // 0x70, containerColor 0x380, disabledContainerColor 0x1c00, textColor 0xe000,
            // fontWeight 0x70000, textStyle 0x380000, contentPadding 0x1c00000, isLoading
            // 0xe000000 and isDisabled 0x70000000. A slot is filled only when changed left it
            // zero. It gets the slot's low bit (2, 16, 128, …) when the composer check returns
            // false and the middle bit (4, 32, 256, …) when it returns true.
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(title)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(containerColor)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                // disabledContainerColor is never handed to the composer. When the caller left its
                // slot empty, the slot always gets 0x400, its low bit, so this argument alone
                // never stops the body from being skipped.
                dirty = dirty or 0x400
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.f(textColor)) 16384 else 8192)
            }
            val fontWeightDefault = defaults and 0x20
            // A defaulted argument's slot gets both lower bits (0x30000 here, and 0xc00000,
            // 0x6000000 and 0x30000000 below) without any composer call. The skip mask reads only
            // each slot's lowest and highest bit, so a defaulted slot passes the skip test like an
            // unchanged one.
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.g(fontWeight)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                // textStyle has no such shortcut. With defaults bit 0x40 set, composer.g is not
                // called and the slot still gets its low bit, 524288.
                dirty = dirty or (if ((defaults and 0x40) == 0 && composer.g(textStyle)) 1048576 else 524288)
            }
            val paddingDefault = defaults and 0x80
            if (paddingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 8388608 else 4194304)
            }
            val loadingDefault = defaults and 0x100
            if (loadingDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.h(isLoading)) 67108864 else 33554432)
            }
            val disabledDefault = defaults and 0x200
            if (disabledDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.h(isDisabled)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composer.i(onClick)) 4 else 2) else changed1
            var disabledColor = disabledContainerColor
            var loading = isLoading
            var disabled = isDisabled
            val actualFontWeight: V0.k?
            val actualStyle: Q0.L_2?
            val actualPadding: C.j0_2?
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer.A()) {
                composer.P()
                actualFontWeight = fontWeight
                actualStyle = textStyle
                actualPadding = contentPadding
            } else {
                composer.R()
                val finalDirty: Int
                // When changed bit 0 is set and composer.z() returns false, the passed values are
                // kept instead of defaulted. disabledContainerColor's slot is cleared from the
                // dirty value, and textStyle's slot is cleared too when defaults bit 0x40 is set.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.P()
                    actualFontWeight = fontWeight
                    actualStyle = textStyle
                    actualPadding = contentPadding
                    finalDirty = if ((defaults and 0x40) != 0) dirty and 0x381c00.inv() else dirty and 0x1c00.inv()
                } else {
                    // On this path disabledColor is always replaced by p0.t_2.b(containerColor,
                    // 0.5f), whatever disabledContainerColor was. Only the skip path and the
                    // branch above keep the passed value.
                    disabledColor = p0.t_2.b(containerColor, 0.5f)
                    var defaultedDirty = dirty and 0x1c00.inv()
                    actualFontWeight = if (fontWeightDefault != 0) V0.k.A else fontWeight
                    if ((defaults and 0x40) != 0) {
                        actualStyle = (composer.l(d3_2.a) as c3_2).k
                        defaultedDirty = dirty and 0x381c00.inv()
                    } else {
                        actualStyle = textStyle
                    }
                    // The built-in padding puts 10 in the first and third positions and 0 in the
                    // second and fourth.
                    actualPadding = if (paddingDefault != 0) {
                        val horizontal = 10f
                        val vertical = 0f
                        C.k0_2(horizontal, vertical, horizontal, vertical)
                    } else {
                        contentPadding
                    }
                    if (loadingDefault != 0) {
                        loading = false
                    }
                    if (disabledDefault != 0) {
                        disabled = false
                    }
                    finalDirty = defaultedDirty
                }
                composer.s()
                val enabled = !loading && !disabled
                val colors: R.W_2 = R.X_2.a(containerColor, 0L, disabledColor, composer, 10)
                // Slots are remapped for E1_2.d. onClick's slot from dirty1 stays at 0xe.
                // modifier's slot moves from bits 1–3 to 4–6 through shl 3, so a dirty value of 4
                // becomes 32. contentPadding stays at 0x1c00000, and 0x30000000 is a fixed value
                // in the tenth argument's slot.
                E1_2.d(
                    onClick,
                    modifier,
                    enabled,
                    (composer.l(O1_2.a) as N1_2).b,
                    colors,
                    null,
                    null,
                    actualPadding,
                    null,
                    e0.f_2.b(
                        -2103876853,
                        J5.g_2(disabled, loading, title, textColor, actualFontWeight, actualStyle),
                        composer
                    ),
                    composer,
                    (dirty1 and 0xe) or 0x30000000 or ((finalDirty shl 3) and 0x70) or (finalDirty and 0x1c00000),
                    352
                )
            }
            // The stored object receives disabledColor, actualFontWeight, actualStyle,
            // actualPadding, loading and disabled as resolved above, together with the original
            // changed, changed1 and defaults.
            val scope = composer.t()
            if (scope != null) {
                scope.d = J5.f_2(
                    modifier, title, containerColor, disabledColor, textColor, actualFontWeight, actualStyle,
                    actualPadding, loading, disabled, onClick, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun onboardingTitle(onboarding: app.model.K_2, composer: W.r_2, changed: Int) {
            // There is no dirty check and no skip branch, so title and style are read and T2_2.b
            // runs on every call.
            composer.X(-1059750901)
            val title = onboarding.b
            val modifier = androidx.compose.foundation.layout.a_2.l(i0.o_2.d, 16f, 0f, 0f, 0f, 14)
            val style = (composer.l(d3_2.a) as c3_2).g
            T2_2.b(
                title, modifier, 0L, 0L, null, V0.k.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 196656, 0, 65500
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d = J5.Y_2(changed, 1, onboarding)
            }
        }

        @JvmStatic
        fun sliderWithLabels(modifier: i0.r_2, value: Float, onEvent: Function1<*, *>, composer: W.r_2, changed: Int) {
            composer.X(189812101)
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.d(value)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (composer.i(onEvent)) 256 else 128) else dirty
            // 146 (0x92) is the low bit of each of the three slots with bit 0 clear. With 0x2db
            // masking bit 0 and each slot's outer bits, the body is skipped only when all three
            // arguments got the low-bit value and composer.A() is true.
            if ((dirtyAll and 0x2db) == 146 && composer.A()) {
                composer.P()
            } else {
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0f, 0f, 16f, 0f, 11)
                val boxPolicy = C.q.e(i0.b_2.d, false)
                val boxKey = composer.P
                val boxLocals = composer.n()
                val boxModifier = i0.a_2.d(composer, paddedModifier)
                val nodeConstructor = H0.k.b
                // hasApplier is computed once and reused for the two inner columns. Without a
                // W.f_2 applier, each emission point calls W.e_2.G() and then throws
                // NullPointerException.
                val hasApplier = composer.a is W.f_2
                if (!hasApplier) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                // Each node emission here follows a fixed order. First composer.Z. Then composer.m
                // with the node constructor when composer.O is true, or composer.i0 otherwise.
                // Next W.e_2.T sets the measure policy and the locals, and n.C_2.m sets the key
                // hash only when composer.O is true or composer.K() differs from the key. W.e_2.T
                // then sets the modifier. A matching composer.r(true) follows after the node's
                // content.
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = H0.k.g
                W.e_2.T(composer, boxPolicy, setMeasurePolicy)
                val setLocals = H0.k.f
                W.e_2.T(composer, boxLocals, setLocals)
                val setKeyHash = H0.k.j
                if (composer.O || composer.K() != boxKey) {
                    n.C_2.m(boxKey, composer, boxKey, setKeyHash)
                }
                val setModifier = H0.k.d
                W.e_2.T(composer, boxModifier, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val base = i0.o_2.d
                val labelWidth = 72f
                val startLabelModifier = boxScope.a(androidx.compose.foundation.layout.c_2.n(base, labelWidth), i0.b_2.v)
                val centerAlignment = i0.b_2.R
                val arrangement = C.j_2.c
                val startColumnPolicy = C.u_2.a(arrangement, centerAlignment, composer, 48)
                val startColumnKey = composer.P
                val startColumnLocals = composer.n()
                val startColumnModifier = i0.a_2.d(composer, startLabelModifier)
                if (!hasApplier) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                W.e_2.T(composer, startColumnPolicy, setMeasurePolicy)
                W.e_2.T(composer, startColumnLocals, setLocals)
                if (composer.O || composer.K() != startColumnKey) {
                    n.C_2.m(startColumnKey, composer, startColumnKey, setKeyHash)
                }
                W.e_2.T(composer, startColumnModifier, setModifier)
                val startLabel = u7.l.Z(2131952413, composer)
                val colorSchemeLocal = R.l0_2.a
                val startLabelColor = (composer.l(colorSchemeLocal) as R.j0_2).q
                val typographyLocal = d3_2.a
                val startLabelStyle = (composer.l(typographyLocal) as c3_2).k
                T2_2.b(
                    startLabel, null, startLabelColor, 0L, null, null, null, 0L, null, b1.i_2(3), 0L, 0, false, 0, 0,
                    null, startLabelStyle, composer, 0, 0, 65018
                )
                composer.r(true)
                val sliderModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                    labelWidth,
                    0f,
                    2
                )
                val thumbColor = Y5.b_2.q
                val sliderColors: U1_2 = c2_2.c(thumbColor, thumbColor, thumbColor, composer, 1012)
                composer.V(-81599228)
                // The cached callback is rebuilt only when onEvent's slot in dirtyAll equals 256,
                // its middle bit, or when composer.K() returned W.n_2.a. composer.f0 then stores
                // the new object. The surrounding composer.V and composer.r(false) must stay
                // paired.
                val callbackChanged = (dirtyAll and 0x380) == 256
                var onValueChange = composer.K()
                if (callbackChanged || onValueChange == W.n_2.a) {
                    onValueChange = J5.O(21, onEvent)
                    composer.f0(onValueChange)
                }
                val valueChangeCallback = onValueChange as Function1<*, *>
                composer.r(false)
                // ((dirtyAll shr 3) and 0xe) moves value's slot from bits 4–6 into the first slot
                // of n2_2.a, where value is the first argument. 0x180 is a fixed value in the
                // third slot, where sliderModifier goes.
                n2_2.a(
                    value, valueChangeCallback, sliderModifier, false, null, 0, null, sliderColors, null, composer,
                    ((dirtyAll shr 3) and 0xe) or 0x180
                )
                val endLabelModifier = boxScope.a(androidx.compose.foundation.layout.c_2.n(base, labelWidth), i0.b_2.A)
                val endColumnPolicy = C.u_2.a(arrangement, centerAlignment, composer, 48)
                val endColumnKey = composer.P
                val endColumnLocals = composer.n()
                val endColumnModifier = i0.a_2.d(composer, endLabelModifier)
                if (!hasApplier) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                W.e_2.T(composer, endColumnPolicy, setMeasurePolicy)
                W.e_2.T(composer, endColumnLocals, setLocals)
                if (composer.O || composer.K() != endColumnKey) {
                    n.C_2.m(endColumnKey, composer, endColumnKey, setKeyHash)
                }
                W.e_2.T(composer, endColumnModifier, setModifier)
                val endTextModifier = androidx.compose.foundation.layout.c_2.n(base, labelWidth)
                val endLabel = u7.l.Z(2131952412, composer)
                val endLabelColor = (composer.l(colorSchemeLocal) as R.j0_2).q
                val endLabelStyle = (composer.l(typographyLocal) as c3_2).k
                T2_2.b(
                    endLabel, endTextModifier, endLabelColor, 0L, null, null, null, 0L, null, b1.i_2(3), 0L, 0, false,
                    0, 0, null, endLabelStyle, composer, 48, 0, 65016
                )
                composer.r(true)
                composer.r(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = a7.z_2(modifier, value, onEvent, changed)
            }
        }

        @JvmStatic
        fun listenSettingsContent(
            height: Float,
            sliderValue: Float,
            onEvent: Function1<*, *>,
            composer: W.r_2,
            changed: Int
        ) {
            composer.X(-1678763191)
            var dirty = if ((changed and 0xe) == 0) (if (composer.d(height)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.d(sliderValue)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (composer.i(onEvent)) 256 else 128) else dirty
            // Same three-slot skip test as in sliderWithLabels, here over height, sliderValue and
            // onEvent.
            if ((dirtyAll and 0x2db) == 146 && composer.A()) {
                composer.P()
            } else {
                // r7.i_2.H receives "performance_settings" and a map with type "listen" each time
                // the body runs, but not when the body is skipped.
                r7.i_2.H("performance_settings", null, mapOf(Pair("type", "listen")), null, null, composer, 6, 26)
                val base = i0.o_2.d
                val columnModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a_2.i(base, 16f),
                    height
                )
                val columnPolicy = C.u_2.a(C.j_2.c, i0.b_2.Q, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.n()
                val materialized = i0.a_2.d(composer, columnModifier)
                val nodeConstructor = H0.k.b
                if (composer.a !is W.f_2) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                W.e_2.T(composer, columnPolicy, H0.k.g)
                W.e_2.T(composer, columnLocals, H0.k.f)
                val setKeyHash = H0.k.j
                if (composer.O || composer.K() != columnKey) {
                    n.C_2.m(columnKey, composer, columnKey, setKeyHash)
                }
                W.e_2.T(composer, materialized, H0.k.d)
                val title = u7.l.Z(2131952351, composer)
                composer.V(-854735955)
                // Same callback caching as in sliderWithLabels, here for the J5.P(23, onEvent)
                // object passed as the third argument to F3.j_2.f.
                val callbackChanged = (dirtyAll and 0x380) == 256
                var onBack = composer.K()
                if (callbackChanged || onBack == W.n_2.a) {
                    onBack = J5.P(23, onEvent)
                    composer.f0(onBack)
                }
                val backCallback = onBack as Function0<*>
                composer.r(false)
                F3.j_2.f(null, title, backCallback, null, composer, 0, 9)
                E1_2.e(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                    null,
                    E1_2.m((composer.l(R.l0_2.a) as R.j0_2).c, composer, 0),
                    null,
                    null,
                    e0.f_2.b(-1322168223, app.performance2.B_2(sliderValue, onEvent), composer),
                    composer,
                    196614,
                    26
                )
                composer.r(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = app.performance2.A_2(height, sliderValue, onEvent, changed)
            }
        }

        // Has no skip test and always runs its body. The list object is a J6.c_2 from p3.a_2.g,
        // resolved with the scope from p3.a_2.o. The detail object is a J6.k created by u7.l.V
        // against the ViewModelStoreOwner's store. These two resolved objects are what the object
        // stored in scope.d receives.
        @JvmStatic
        fun teacherStudentsScreen(
            handler: K6.b_2,
            studentsViewModel: J6.c_2?,
            studentViewModel: J6.k?,
            onNavigateBack: E6.i_2,
            composer: W.r_2,
            changed: Int
        ) {
            composer.X(234091182)
            val empty = W.n_2.a
            val koinScope = p3.a_2.o(composer, 414512006, composer, 1274527078, false)
            composer.W(511388516)
            // The cached result is reused unless composer.g(null) or composer.g(koinScope) returns
            // true, or composer.K() returned W.n_2.a. The two composer.W calls around this are
            // matched by the two composer.r(false) calls after it.
            val invalid = composer.g(null) or composer.g(koinScope)
            val cached = composer.K()
            val resolved = if (invalid || cached == empty) {
                p3.a_2.g(J6.c_2::class.java, koinScope, null, null, composer)
            } else {
                cached
            }
            composer.r(false)
            composer.r(false)
            val listViewModel = resolved as J6.c_2
            composer.W(-1614864554)
            // If c2.b_2.a yields no owner, the call throws IllegalStateException before the detail
            // object is created.
            val owner = c2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = fc.L_2.x(owner, composer)
            val currentScope = Yd.b_2.a(composer)
            val created = u7.l.V(J6.k::class, owner.viewModelStore, extras, currentScope, null)
            composer.r(false)
            val detailViewModel = created as J6.k
            val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
            var scopeHolder = composer.K()
            // The W.z_2 holder around a scope from W.e_2.A is built only when composer.K() returns
            // W.n_2.a, and is stored with composer.f0. Later runs reuse that holder and its d
            // scope.
            if (scopeHolder == empty) {
                val compositionScope = W.e_2.A(EmptyCoroutineContext, composer)
                scopeHolder = W.z_2(compositionScope)
                composer.f0(scopeHolder)
            }
            val coroutineScope = (scopeHolder as W.z_2).d
            val windowInfo = u8.a_2.I(composer)
            r7.i_2.H("TeacherStudents", W4.d_2.k, null, null, null, composer, 70, 28)
            K1_2.a(
                null,
                e0.f_2.b(-2007854742, J5.E_2(onNavigateBack, 2), composer),
                null,
                null,
                null,
                0,
                (composer.l(R.l0_2.a) as R.j0_2).p,
                0L,
                null,
                e0.f_2.b(
                    -1032213953,
                    J6.f_2(windowInfo, detailViewModel, handler, coroutineScope as xd.f_2, listViewModel, context),
                    composer
                ),
                composer,
                805306416
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d = C6.c_2(handler, listViewModel, detailViewModel, onNavigateBack, changed, 2)
            }
        }

        @JvmStatic
        fun userStatusSelection(
            userStatus: q5.m_2,
            onUserStatusSelected: Function1<*, *>,
            navigationSource: S6.r_2,
            composer: W.r_2,
            changed: Int
        ) {
            composer.X(-520304661)
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(userStatus)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onUserStatusSelected)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x380) == 0) {
                dirty or (if (composer.g(navigationSource)) 256 else 128)
            } else {
                dirty
            }
            // This is the sliderWithLabels skip test in inverted form. The body runs when any slot
            // differs from its low-bit value or composer.A() is false, and the else branch at the
            // bottom is the skip.
            if ((dirtyAll and 0x2db) != 146 || !composer.A()) {
                val configuration = composer.l(AndroidCompositionLocals_androidKt.a) as Configuration
                val windowInfo = u8.a_2.I(composer)
                val widthClass = windowInfo.a
                val isCompact = widthClass is T5.h_2
                val screenWidth = windowInfo.c
                // A compact width (T5.h_2) leaves 16 on each side, so a 400-wide window gives 368.
                // Otherwise the column takes 60% of the width, capped at 450: 600 gives 360 and
                // 1000 gives 450.
                val contentWidth = if (isCompact) screenWidth - 16f * 2 else Math.min(screenWidth * 0.6f, 450f)
                val showConfirmDialog =
                    F3.j_2.I(arrayOf<Any>(), null, H5.a_2(29), composer, 3080, 6) as W.a0_2
                val pendingStatus =
                    F3.j_2.I(arrayOf<Any>(), null, S6.G0_2(0), composer, 3080, 6) as W.a0_2
                r7.i_2.H("onboardingStatusSelection", null, null, null, null, composer, 6, 30)
                val base = i0.o_2.d
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val boxPolicy = C.q.e(i0.b_2.d, false)
                val boxKey = composer.P
                val boxLocals = composer.n()
                val boxModifier = i0.a_2.d(composer, fillMaxSize)
                val nodeConstructor = H0.k.b
                val hasApplier = composer.a is W.f_2
                if (!hasApplier) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = H0.k.g
                W.e_2.T(composer, boxPolicy, setMeasurePolicy)
                val setLocals = H0.k.f
                W.e_2.T(composer, boxLocals, setLocals)
                val setKeyHash = H0.k.j
                if (composer.O || composer.K() != boxKey) {
                    n.C_2.m(boxKey, composer, boxKey, setKeyHash)
                }
                val setModifier = H0.k.d
                W.e_2.T(composer, boxModifier, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val alignment = if (windowInfo.b is T5.i_2) i0.b_2.w else i0.b_2.e
                val columnModifier = o9.d_2.m(
                    boxScope.a(androidx.compose.foundation.layout.c_2.n(base, contentWidth), alignment),
                    o9.d_2.k(composer)
                )
                val columnPolicy = C.u_2.a(C.j_2.c, i0.b_2.Q, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.n()
                val materialized = i0.a_2.d(composer, columnModifier)
                if (!hasApplier) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                W.e_2.T(composer, columnPolicy, setMeasurePolicy)
                W.e_2.T(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnKey) {
                    n.C_2.m(columnKey, composer, columnKey, setKeyHash)
                }
                W.e_2.T(composer, materialized, setModifier)
                // The top gap is 32 when a.a_2.F(configuration) holds and widthClass is not
                // T5.i_2; otherwise it is 80.
                C.c_2.a(
                    composer,
                    androidx.compose.foundation.layout.c_2.d(
                        base,
                        if (a.a_2.F(configuration) && widthClass !is T5.i_2) 32f else 80f
                    )
                )
                T2_2.b(
                    u7.l.Z(2131951712, composer), null, Y5.b_2.m, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, (composer.l(d3_2.a) as c3_2).h, composer, 0, 0, 65530
                )
                C.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, 36f))
                composer.V(-752958444)
                val empty = W.n_2.a
                val iterator = S6.I0_2.a.iterator()
                while (iterator.hasNext()) {
                    val option = iterator.next() as S6.H0_2
                    composer.V(1715737886)
                    // Each option's callback is rebuilt in four cases: userStatus's slot shows 4,
                    // onUserStatusSelected's slot shows 32, composer.g returns true for the option
                    // or either state object, or nothing is cached yet. Each pass has its own
                    // composer.V(1715737886) and composer.r(false) pair, so the cached entries
                    // line up per option.
                    val invalid = ((dirtyAll and 0xe) == 4) or composer.g(option) or composer.g(showConfirmDialog) or
                        composer.g(pendingStatus) or ((dirtyAll and 0x70) == 32)
                    var onSelect = composer.K()
                    if (invalid || onSelect == empty) {
                        onSelect = J5.v_2(userStatus, option, onUserStatusSelected, showConfirmDialog, pendingStatus)
                        composer.f0(onSelect)
                    }
                    val selectCallback = onSelect as Function1<*, *>
                    composer.r(false)
                    z0.c_2.i(
                        option,
                        selectCallback,
                        userStatus === option.a,
                        navigationSource == S6.r_2.Account,
                        composer,
                        0
                    )
                }
                composer.r(false)
                C.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, 16f))
                composer.r(true)
                composer.V(344220984)
                // The dismiss and confirm objects are built only while showConfirmDialog.value is
                // true. Dismiss depends only on showConfirmDialog, while confirm also depends on
                // pendingStatus and onUserStatusSelected's slot. Both go to F3.j_2.a.
                if (showConfirmDialog.value as Boolean) {
                    composer.V(344223958)
                    val dialogChanged = composer.g(showConfirmDialog)
                    var onDismiss = composer.K()
                    if (dialogChanged || onDismiss == empty) {
                        onDismiss = A6.c_2(showConfirmDialog, 3)
                        composer.f0(onDismiss)
                    }
                    val dismissCallback = onDismiss as Function0<*>
                    composer.r(false)
                    composer.V(344226230)
                    val confirmChanged = composer.g(pendingStatus) or ((dirtyAll and 0x70) == 32) or
                        composer.g(showConfirmDialog)
                    var onConfirm = composer.K()
                    if (confirmChanged || onConfirm == empty) {
                        onConfirm = H5.c_2(pendingStatus, onUserStatusSelected, showConfirmDialog, 2)
                        composer.f0(onConfirm)
                    }
                    val confirmCallback = onConfirm as Function0<*>
                    composer.r(false)
                    F3.j_2.a(dismissCallback, confirmCallback, composer, 0)
                }
                composer.r(false)
                composer.r(true)
            } else {
                composer.P()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = J5.a_2(userStatus, onUserStatusSelected, navigationSource, changed, 11)
            }
        }

        @JvmStatic
        fun widgetHeader(
            modifier: i0.r_2,
            widget: app.model.C0_2,
            index: Int,
            onEvent: L5.n_2,
            composer: W.r_2,
            changed: Int
        ) {
            composer.X(-174792235)
            val title = widget.c
            // A null title emits nothing, but scope.d is still set, with 1 as the last argument
            // against 2 at the normal end.
            if (title == null) {
                val endScope = composer.t()
                if (endScope != null) {
                    endScope.d = L5.d_2(modifier, widget, index, onEvent, changed, 1)
                }
                return
            }
            val verticalAlignment = i0.b_2.O
            val rowPolicy = C.q0_2.b(C.j_2.a, verticalAlignment, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.n()
            val materialized = i0.a_2.d(composer, modifier)
            val nodeConstructor = H0.k.b
            if (composer.a !is W.f_2) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, rowPolicy, H0.k.g)
            W.e_2.T(composer, rowLocals, H0.k.f)
            val setKeyHash = H0.k.j
            if (composer.O || composer.K() != rowKey) {
                n.C_2.m(rowKey, composer, rowKey, setKeyHash)
            }
            W.e_2.T(composer, materialized, H0.k.d)
            val titleStyle = (composer.l(d3_2.a) as c3_2).i
            T2_2.b(
                title, null, 0L, 0L, null, V0.k.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 196608, 0, 65502
            )
            val weight = 1.0f
            // weight is the constant 1.0f, so this check always passes. ec.k.b receives the weight
            // and Float.MAX_VALUE before the result goes into LayoutWeightElement with true.
            if (!(weight.toDouble() > 0.0)) {
                throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
            }
            C.c_2.a(composer, LayoutWeightElement(ec.k.b(weight, Float.MAX_VALUE), true))
            composer.V(-1450072933)
            val count = widget.f
            // The count element appears only when widget.f is non-null. Its toInt value goes to
            // L5.i_2 for the content, and H5.c_2 receives onEvent, widget and a g5.o_2 built from
            // widget and index.
            if (count != null) {
                val intValue = count.toInt()
                val action = g5.o_2(widget, index, 0)
                E1_2.j(
                    H5.c_2(onEvent, widget, action, 1), null, false, null, null, null, null, null, null,
                    e0.f_2.b(-2097709558, L5.i_2(intValue), composer), composer, 805306368, 510
                )
            }
            composer.r(false)
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                scope.d = L5.d_2(modifier, widget, index, onEvent, changed, 2)
            }
        }

        @JvmStatic
        fun widgetItems(widget: app.model.C0_2, index: Int, onEvent: L5.n_2, composer: W.r_2, changed: Int) {
            val horizontalPadding = O5.a_2.d
            composer.X(-1470031911)
            val items = widget.d ?: emptyList<Any?>()
            val type = widget.b
            val typeIndex = if (type == null) -1 else L5.h_2.`$SwitchMap$h5$A0_2`[type.ordinal]
            val subtype = widget.a
            // Switch-map cases 1–8 give FLOW_ROW. Case 9 gives FLOW_ROW only when the subtype's
            // own switch-map value is 1, so case 9 with a null subtype (-1) is ROW. A null type
            // and every other case give ROW.
            val layout = when (typeIndex) {
                1, 2, 3, 4, 5, 6, 7, 8 -> T5.b_2.FLOW_ROW
                9 -> if ((if (subtype == null) -1 else L5.h_2.`$SwitchMap$h5$B0_2`[subtype.ordinal]) == 1) {
                    T5.b_2.FLOW_ROW
                } else {
                    T5.b_2.ROW
                }
                else -> T5.b_2.ROW
            }
            // Only switch-map case 7 turns spacing off, with noSpacing true and a c1.e_2 built
            // from 0f. Every other type, null included, uses O5.a_2.c.
            val spacingConfig: Pair<Boolean, c1.e_2> =
                if ((if (type != null) L5.h_2.`$SwitchMap$h5$A0_2`[type.ordinal] else -1) == 7) {
                    Pair(true, c1.e_2(0f))
                } else {
                    Pair(false, c1.e_2(O5.a_2.c))
                }
            val noSpacing = spacingConfig.first
            val spacing = spacingConfig.second.d
            val base = i0.o_2.d
            val fillWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val boxPolicy = C.q.e(i0.b_2.d, false)
            val boxKey = composer.P
            val boxLocals = composer.n()
            val materialized = i0.a_2.d(composer, fillWidth)
            val nodeConstructor = H0.k.b
            if (composer.a !is W.f_2) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, boxPolicy, H0.k.g)
            W.e_2.T(composer, boxLocals, H0.k.f)
            val setKeyHash = H0.k.j
            if (composer.O || composer.K() != boxKey) {
                n.C_2.m(boxKey, composer, boxKey, setKeyHash)
            }
            W.e_2.T(composer, materialized, H0.k.d)
            val windowInfo = u8.a_2.I(composer)
            val isCardType = type in listOf<app.model.A0_2?>(app.model.A0_2.OPUS, app.model.A0_2.SUGGESTION, app.model.A0_2.AUTHOR) ||
                type == app.model.A0_2.COLLECTION && subtype == app.model.B0_2.COLLECTION_SEARCH_ALL
            // Card-like widgets share the row width on wider screens.
            val itemWidthFraction = if (isCardType && windowInfo.c.compareTo(1400f) > 0) {
                0.33f
            } else if (isCardType && windowInfo.a !is T5.h_2) {
                0.499f
            } else {
                1.0f
            }
            // Ordinal 1 calls C.M_2.a with itemWidthFraction and C.j_2.g(spacing). Ordinal 0 calls
            // x7.f_2.h with contentPadding and a fixed O5.a_2.c gap. Any other ordinal runs
            // composer.V and composer.r(false) and then throws.
            val ordinal = layout.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    composer.V(384820789)
                    composer.r(false)
                    throw Nb.p_2(0)
                }
                composer.V(384821807)
                C.M_2.a(
                    androidx.compose.foundation.layout.a_2.k(base, horizontalPadding, 0f, 2),
                    null,
                    C.j_2.g(spacing),
                    3,
                    0,
                    null,
                    e0.f_2.b(
                        1437036732,
                        L5.j_2(items, itemWidthFraction, widget, index, noSpacing, onEvent),
                        composer
                    ),
                    composer,
                    1575936,
                    50
                )
                composer.r(false)
            } else {
                composer.V(384848400)
                val contentPadding = androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0f, 2)
                x7.f_2.h(
                    null, null, contentPadding, false, C.j_2.g(O5.a_2.c), null, null, false,
                    L5.e_2(items, widget, index, noSpacing, onEvent), composer, 24576, 235
                )
                composer.r(false)
            }
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                scope.d = A6.b_2(widget, index, onEvent, changed)
            }
        }

        @JvmStatic
        fun widgetSection(
            modifier: i0.r_2,
            widget: app.model.C0_2,
            index: Int,
            onEvent: L5.n_2,
            composer: W.r_2,
            changed: Int
        ) {
            composer.X(-1675163992)
            val columnPolicy = C.u_2.a(C.j_2.c, i0.b_2.Q, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val materialized = i0.a_2.d(composer, modifier)
            val nodeConstructor = H0.k.b
            if (composer.a !is W.f_2) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, columnPolicy, H0.k.g)
            W.e_2.T(composer, columnLocals, H0.k.f)
            val setKeyHash = H0.k.j
            if (composer.O || composer.K() != columnKey) {
                n.C_2.m(columnKey, composer, columnKey, setKeyHash)
            }
            W.e_2.T(composer, materialized, H0.k.d)
            val horizontalPadding = O5.a_2.d
            val title = widget.c
            composer.V(-1482728792)
            // widgetHeader runs only for a non-null title. Its flags keep the index and onEvent
            // slots (0x380, 0x1c00), which sit at the same positions in widgetHeader, and put the
            // fixed 0x46 in place of the modifier and widget slots.
            if (title != null) {
                widgetHeader(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.k(i0.o_2.d, horizontalPadding, 0f, 2),
                        0f,
                        0f,
                        0f,
                        16f,
                        7
                    ),
                    widget,
                    index,
                    onEvent,
                    composer,
                    (changed and 0x380) or 0x46 or (changed and 0x1c00)
                )
            }
            composer.r(false)
            // widgetItems has no modifier argument, so every slot moves down one place through shr
            // 3. index and onEvent keep their bits, so an onEvent slot of 0x800 here becomes 0x100
            // there. widget's slot is the fixed 0x8, and 0xc00 is a fixed value above the three
            // argument slots.
            val shifted = changed shr 3
            widgetItems(widget, index, onEvent, composer, (shifted and 0x380) or ((shifted and 0x70) or 0xc08))
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                scope.d = L5.d_2(modifier, widget, index, onEvent, changed, 0)
            }
        }

        @JvmStatic
        fun isNotNullable(property: ic.h0_2): Boolean {
            return !ed.f0_2.f(property.k().f().b())
        }
    }
}
