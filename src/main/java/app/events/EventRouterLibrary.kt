// The library branches of EventRouter (kinds 0, 1, 2 and 9 to 14): Compose text input, focus and
// view-tree callbacks, Ktor's OkHttp engine and Amplitude's event storage. They are copies of
// library internals that stay out of the build (README says so); EventRouter keeps the app's
// own branches.

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

    /**
     * Kind 0 returns whether the key event was consumed: a printable ACTION_DOWN key becomes a
     * text command, and any other key goes through key-command mapping instead.
     */
    0 -> run {
      val keyEvent = (event as z0.b_2).a
      val input = receiver as I.E0
      val textCommand = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
        val deadKeys = input.i
        val unicodeChar = keyEvent.unicodeChar

        // En död tangent sparas och kombineras med nästa tecken.
        val resolvedCodePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
          // A dead key stores its accent with the flag bit masked off and produces no text for
          // this press.
          deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
          null
        } else {
          val pendingDeadKey = deadKeys.a
          if (pendingDeadKey != null) {
            deadKeys.a = null
            // The following key is combined with the stored accent through getDeadChar, and the
            // stored accent is cleared either way; when no combined character exists, getDeadChar
            // gives 0 and the plain character is used instead.
            val combined = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodeChar)
            if (combined != 0) combined else unicodeChar
          } else {
            unicodeChar
          }
        }

        // The code point becomes a string through appendCodePoint, so a character outside the
        // basic plane becomes a surrogate pair.
        resolvedCodePoint?.let { W0.a_2(StringBuilder().appendCodePoint(it).toString(), 1) }
      } else {
        null
      }
      val selectionState = input.f
      val editable = input.d
      var consumed = false
      // Text is applied only when editable is true; otherwise consumed stays false and the key is
      // not consumed.
      if (textCommand != null) {
        if (editable) {
          input.a(listOf(textCommand))
          selectionState.a = null
          consumed = true
        }
      } else if (oc.p_2.g(z0.c_2.K(keyEvent), 2)) {
        val keyCommand = input.j.v(keyEvent)
        if (keyCommand != 0) {
          // Command codes 18 to 25 and 44 to 48 count as edits and are skipped when the field is
          // not editable, while 1 to 17 and 26 to 43 run either way; for example, code 20 on a
          // read-only field leaves consumed false.
          val isEditCommand = when (keyCommand) {
            in 1..17, in 26..43 -> false
            in 18..25, in 44..48 -> true
            else -> throw NullPointerException()
          }
          if (!isEditCommand || editable) {
            // handled starts as true and is passed into the action, and its final value becomes
            // the result.
            val handled = Ref.BooleanRef()
            handled.element = true
            val action = I.D0_2(keyCommand, input, handled)
            val layoutResult = input.a.d()
            val value = input.c
            val selection = M.N(value, input.g, layoutResult, selectionState)
            action.invoke(selection)
            // A new value is built and passed on only when either comparison finds a difference,
            // so a command that changes nothing sends no update.
            if (!Q0.K_2.a(selection.f, value.b) || selection.g != value.a) {
              input.k.invoke(W0.A_2.a(value, selection.g, selection.f, 4))
            }
            val undoManager = input.h
            if (undoManager != null) {
              undoManager.f = true
            }
            consumed = handled.element
          }
        }
      }
      consumed
    }

    1 -> run {
      val update = event as Function0<*>
      val listeners = (receiver as I0.z_2).U0
      if (!listeners.j(update)) listeners.c(update)
      Unit
    }

    2 -> run {
      val direction = (event as n0.b_2).a
      val view = receiver as I0.z_2
      // Two direction values return false at once; any other direction must map to an Android
      // direction, or error() throws.
      val isTab = n0.b_2.a(direction, 7) || n0.b_2.a(direction, 8)
      when {
        isTab -> false
        else -> {
          val androidDirection = n0.d_2.A(direction)
            ?: error("Invalid focus direction")
          val focusedBounds = view.w()
          // With focused bounds the search starts from that rect, and without them it starts from
          // the view's currently focused child.
          val foci = if (focusedBounds != null) app.colorspace.L_2.B(focusedBounds) else null
          val nextFocused = when {
            foci == null -> FocusFinder.getInstance().findNextFocus(view, view.findFocus(), androidDirection)
            else -> FocusFinder.getInstance().findNextFocusFromRect(view, foci, androidDirection)
          }
          when {
            // The result is whether focus moved; when no candidate is found it is false.
            nextFocused != null -> n0.d_2.w(nextFocused, androidDirection, foci)
            else -> false
          }
        }
      }
    }

    9 -> run {
      val direction = (event as n0.b_2).a
      val node = receiver as f1.m_2
      val view = f1.j_2.c(node)
      when {
        // Kind 9 returns the first result without moving focus when the view already has focus,
        // and otherwise it asks for focus from the computed rect in the mapped direction.
        view.isFocused || view.hasFocus() -> n0.o_2.b
        else -> {
          val focusOwner = (H0.o_2.g(node) as I0.z_2).focusOwner
          val owner = H0.o_2.g(node) as View
          val rect = f1.j_2.b(focusOwner, owner, view)
          val achieved = n0.d_2.w(view, n0.d_2.A(direction), rect)
          if (achieved) n0.o_2.b else n0.o_2.c
        }
      }
    }

    10 -> run {
      val direction = (event as n0.b_2).a
      val node = receiver as f1.m_2
      val view = f1.j_2.c(node)
      when {
        // Kind 10 returns the first result when the view has no focus; for a view that is not a
        // ViewGroup, the owner takes focus back, and check throws if it refuses.
        !view.hasFocus() -> n0.o_2.b
        else -> {
          val focusOwner = (H0.o_2.g(node) as I0.z_2).focusOwner
          val owner = H0.o_2.g(node) as View
          when {
            view !is ViewGroup -> {
              check(owner.requestFocus()) { "host view did not take focus" }
              n0.o_2.b
            }
            else -> {
              val rect = f1.j_2.b(focusOwner, owner, view)
              // An unmapped direction falls back to FOCUS_DOWN here, whereas kind 2 throws on one.
              val androidDirection = n0.d_2.A(direction) ?: View.FOCUS_DOWN
              val restoreView = node.R
              // The search starts from the remembered view node.R when it is set, and from the
              // rect otherwise.
              val focused = when {
                restoreView != null -> FocusFinder.getInstance().findNextFocus(
                  owner as ViewGroup, restoreView, androidDirection
                )
                else -> FocusFinder.getInstance().findNextFocusFromRect(owner as ViewGroup, rect, androidDirection)
              }
              when {
                // Focus moves to the found view only when the check on view and focused passes; in
                // every other case the owner takes focus.
                focused != null && f1.j_2.a(view, focused) -> {
                  focused.requestFocus(androidDirection, rect)
                  n0.o_2.c
                }
                else -> {
                  check(owner.requestFocus()) { "host view did not take focus" }
                  n0.o_2.b
                }
              }
            }
          }
        }
      }
    }

    11 -> run {
      val timeouts = event as jb.N?
      val config = (receiver as hb.i_2).w
      // Kind 11 derives a builder from a shared base client and gives it its own Dispatcher;
      // config.a runs before the timeouts, so the timeouts set below override any it sets.
      val builder = (hb.i_2.N.value as OkHttpClient).newBuilder()
      builder.dispatcher(Dispatcher())
      config.a.invoke(builder)
      // Long.MAX_VALUE betyder ingen gräns, vilket OkHttp anger med 0.
      timeouts?.let { t ->
        t.b?.let {
          val millis = it.toLong()
          // For example, 5000 stays 5000 ms, and a null field leaves the builder's existing value.
          builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
        }
        t.c?.let {
          val millis = it.toLong()
          // The second value sets both the read and the write timeout.
          val v = if (millis == Long.MAX_VALUE) 0L else millis
          builder.readTimeout(v, TimeUnit.MILLISECONDS)
          builder.writeTimeout(v, TimeUnit.MILLISECONDS)
        }
      }
      builder.build()
    }

    12 -> run {
      val id = (event as Number).toLong()
      val storage = receiver as y4.b_2
      // Kinds 12 to 14 call storage.z with the id and a different name string for each kind,
      // holding the storage's monitor so that calls on the same storage run one at a time.
      synchronized(storage) { storage.z(id, "events") }
      Unit
    }
    13 -> run {
      val id = (event as Number).toLong()
      val storage = receiver as y4.b_2
      synchronized(storage) { storage.z(id, "identifys") }
      Unit
    }
    14 -> run {
      val id = (event as Number).toLong()
      val storage = receiver as y4.b_2
      // Kind 14 makes the call only when storage.v is at least 4; otherwise it does nothing.
      synchronized(storage) { if (storage.v >= 4) storage.z(id, "identify_interceptor") }
      Unit
    }

  /**
   * Kind 0's reference names process by its mangled JVM name and signature.
   */
  constructor(input: I.E0) :
    super(1, input, I.E0::class.java, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0) {
    kind = 0
  }

  /**
   * One constructor serves kinds 12 to 14, and its name and signature follow the kind; any kind
   * other than 13 or 14 gets removeEvent.
   */
  constructor(storage: y4.b_2, kind: Int) :
    super(1, storage, y4.b_2::class.java, storageNameOf(kind), storageSignatureOf(kind), 0) {
    this.kind = kind
  }

    fun storageNameOf(kind: Int): String = when (kind) {
      13 -> "removeIdentify"
      14 -> "removeInterceptedIdentify"
      else -> "removeEvent"
    }

    fun storageSignatureOf(kind: Int): String = when (kind) {
      13 -> "removeIdentify(J)V"
      14 -> "removeInterceptedIdentify(J)V"
      else -> "removeEvent(J)V"
    }
