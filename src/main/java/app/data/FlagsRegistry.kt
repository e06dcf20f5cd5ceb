/*
 * Collects unrelated operations in one class whose only state is the constructor value kind, which
 * only getFlag reads. They include a task that is already complete, a resolver that yields
 * nothing, rewrapping of registrar components with named factories, and a value read chosen by
 * kind. There is also one step that turns the text at an encoder position into codewords, and a
 * companion function that picks a type projection for an erased type parameter. No method calls
 * another or relies on an earlier call, so they can be used in any order.
 */
package app.data

import app.analytics.cache.FlagProvider
import app.analytics.cache.FlagResolver
import app.repository.FlagSource
import attributes.ErasureAttributes
import attributes.Flexibility
import com.google.android.gms.internal.measurement.D3
import com.google.android.gms.internal.measurement.E3
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import components.RegistrarComponent
import descriptors.TypeParameterDescriptor
import encoder.EncoderState
import encoder.SymbolEncoder
import encoding.EncodingUtils
import erasure.ArrayVisitor
import resolve.DescriptorUtils
import tasks.TaskContinuation
import tasks.TaskResults
import types.ContainingScope
import types.Projections
import types.SimpleType
import types.SimpleTypeProjection
import types.TypeProjection
import types.Variance
import wrappers.NamedComponentFactory

/**
 * The value of kind is fixed at construction and decides which branch getFlag takes, with any
 * value outside 6 to 27 going to the default branch.
 */
class FlagsRegistry(
  val kind: Int,
) : FlagSource, kotlin.coroutines.h_2, TaskContinuation, FlagProvider, FlagResolver, SymbolEncoder {

  /**
   * Ignores its argument and always hands back a task that is already completed with true.
   */
  override fun mapVoidToTask(o: Any?): Task<*> = TaskResults.completed(true)

  /**
   * Both arguments are ignored and every call yields null.
   */
  override fun resolve(key: String?, value: String?): String? = null

  /**
   * Output keeps the same order and size as registrar.components, one entry per component.
   */
  fun wrapComponents(registrar: ComponentRegistrar): List<RegistrarComponent<*>> {
    // Every field of a named component is copied as is except the factory, which is swapped for
    // NamedComponentFactory(0, name, c) wrapping the original component; a component whose name is
    // null is returned unchanged.
    return registrar.components.map { c ->
      val name: String = c.name
        ?: return@map c
      RegistrarComponent(
        name,
        c.interfaces,
        c.dependencies,
        c.instantiation,
        c.type,
        NamedComponentFactory(0, name, c),
        c.events,
      )
    }
  }

  /**
   * In each branch the first line calls get() on a holder and casts it, throwing
   * ClassCastException if the type differs, then discards the value; the second line reads through
   * a() and casts the result to Boolean, Long or String?, becoming the return value.
   */
  override fun getFlag(): Any? = when (kind) {
    6 -> {
      o4_2.e.get() as q4_2
      q4_2.j.a() as Boolean
    }
    7 -> {
      u4_2.e.get() as w4_2
      w4_2.b.a() as Boolean
    }
    8 -> {
      b4_2.e.get() as d4_2
      d4_2.a.a() as Boolean
    }
    9 -> {
      a3_2.e.get() as c3_2
      c3_2.a.a() as Boolean
    }
    10 -> {
      P3_2.e.get() as R3_2
      R3_2.a.a() as Boolean
    }
    11 -> {
      D3.e.get() as F3_2
      F3_2.c.a() as Boolean
    }
    12 -> {
      Z2_2.e.get() as b3_2
      b3_2.L.a() as Long
    }
    13 -> {
      Z2_2.e.get() as b3_2
      b3_2.N.a() as Long
    }
    14 -> {
      Z2_2.e.get() as b3_2
      b3_2.A.a() as Long
    }
    // The value is read as Long and then narrowed with toInt, so its upper 32 bits are dropped;
    // kinds 18, 24 and 25 do the same.
    15 -> {
      Z2_2.e.get() as b3_2
      (b3_2.Y.a() as Long).toInt()
    }
    16 -> {
      Z2_2.e.get() as b3_2
      b3_2.B.a() as Long
    }
    17 -> {
      i4_2.e.get() as k4_2
      k4_2.e.a() as Long
    }
    18 -> {
      Z2_2.e.get() as b3_2
      (b3_2.s.a() as Long).toInt()
    }
    19 -> {
      Z2_2.e.get() as b3_2
      b3_2.J.a() as Long
    }
    20 -> {
      Z2_2.e.get() as b3_2
      b3_2.E.a() as String?
    }
    21 -> {
      Z2_2.e.get() as b3_2
      b3_2.y.a() as String?
    }
    22 -> {
      Z2_2.e.get() as b3_2
      b3_2.x.a() as Boolean
    }
    23 -> {
      E3.e.get() as G3_2
      G3_2.b.a() as Boolean
    }
    24 -> {
      f3_2.e.get() as h3_2
      (h3_2.a.a() as Long).toInt()
    }
    25 -> {
      Z2_2.e.get() as b3_2
      (b3_2.P.a() as Long).toInt()
    }
    26 -> {
      J3_2.e.get() as L3_2
      L3_2.a.a() as Boolean
    }
    27 -> {
      K3_2.e.get() as M3_2
      M3_2.a.a() as Boolean
    }
    else -> {
      o4_2.e.get() as q4_2
      q4_2.h.a() as Boolean
    }
  }

  /**
   * Consumes text from context.message starting at context.position and advances that position
   * only by the characters it has encoded; the local position is used just for counting.
   */
  override fun decodeNumeric(context: EncoderState) {
    var position = context.position
    val message = context.message
    val length = message.length

    // Count the consecutive digits from the current position
    var count = 0
    // Counts the run of digits from the current position, stopping at the first non-digit or the
    // end of the message, so an empty remainder leaves count at 0.
    if (position < length) {
      var current = message[position]
      while (EncodingUtils.isDigit(current) && position < length) {
        count++
        position++
        if (position < length) {
          current = message[position]
        }
      }
    }

    // A pair of digits takes one codeword holding 130 plus their value; for "42" that is 2 + 4 *
    // 10 + 130 = 172, and position moves on by 2.
    if (count >= 2) {
      val first = message[context.position]
      val second = message[context.position + 1]
      if (!EncodingUtils.isDigit(first) || !EncodingUtils.isDigit(second)) {
        throw IllegalArgumentException("not digits: $first$second")
      }
      // Two digits are packed into one codeword
      context.writeCodeword(((second.code - 48) + (first.code - 48) * 10 + 130).toChar())

      // Shifting to next character
      context.position = context.position + 2
      return
    }

    // Fewer than two leading digits fall through to here, so currentChar is a single non-digit or
    // a lone digit.
    var currentChar = context.currentChar().code

    // Learning what mode to switch to
    val mode: Int
    // The lookahead is given 0 as the current mode; result 0 keeps encoding one character here,
    // while 1 to 5 each write their own codeword and hand over to another mode.
    when (val newMode = EncodingUtils.lookAheadTest(context.position, 0, message)) {
      0 -> {
        // An extended character writes 235 and then its code minus 127, so code 200 gives 235 and
        // 73; any other writes its code plus 1, so 'A' (65) gives 66.
        if (EncodingUtils.isExtendedAscii(currentChar.toChar())) {
          context.writeCodeword(235.toChar())
          currentChar -= 127
          context.writeCodeword(currentChar.toChar())
        } else {
          context.writeCodeword((currentChar + 1).toChar())
        }
        context.position = context.position + 1
        return
      }

      // Branches 1 to 5 leave position unchanged, so the character is encoded later under the mode
      // set below.
      1 -> {
        // Inserting related mode
        context.writeCodeword(230.toChar())
        mode = 1
      }

      2 -> {
        // Inserting related mode
        context.writeCodeword(239.toChar())
        mode = 2
      }

      3 -> {
        // Inserting related mode
        context.writeCodeword(238.toChar())
        mode = 3
      }

      4 -> {
        // Inserting related mode
        context.writeCodeword(240.toChar())
        mode = 4
      }

      5 -> {
        // Inserting related mode
        context.writeCodeword(231.toChar())
        mode = 5
      }

      else -> throw IllegalStateException("Illegal mode: $newMode")
    }
    // Reached only after one of branches 1 to 5 assigned mode.
    context.mode = mode
  }

  companion object {
   /**
    * Returns an out projection of erasedUpperBound if typeAttr fails the cast; otherwise the
    * flexibility of the attributes decides which projection to build.
    */
   @JvmStatic
   fun toProjection(
     parameter: TypeParameterDescriptor,
     typeAttr: ErasureAttributes,
     typeParameterUpperBoundEraser: ArrayVisitor,
     erasedUpperBound: ContainingScope
  ): TypeProjection {

    var attr = typeAttr as? ErasureAttributes
      ?: return SimpleTypeProjection(erasedUpperBound, Variance.OUT_VARIANCE)

    // Without preserveFlexibility the attributes are rebuilt with INFLEXIBLE, so the branch below
    // sees that flexibility rather than the incoming one.
    if (!attr.preserveFlexibility) {
      attr = attr.withFlexibility(Flexibility.INFLEXIBLE)
    }

    // Ordinals 0 and 1 share one path, ordinal 2 gets an invariant projection of erasedUpperBound,
    // and any further ordinal throws.
    return when (attr.flexibility.ordinal) {

      0,
      1 -> {
        // A parameter whose variance does not allow out gets an invariant projection of the
        // built-ins default bound; otherwise a bound whose constructor has parameters is projected
        // out, and all other cases defer to projectionFromTypeFields.
        val projection =
          if (!parameter.variance.isOutAllowed) {
            val replacementType: SimpleType =
              DescriptorUtils.builtIns(parameter)
                .defaultBound()

            SimpleTypeProjection(replacementType, Variance.INVARIANT)
          } else if (
            erasedUpperBound.typeConstructor().parameters.isNotEmpty()
          ) {
            SimpleTypeProjection(erasedUpperBound, Variance.OUT_VARIANCE)
          } else {
            Projections.projectionFromTypeFields(parameter, attr)
          }

        projection
      }

      2 -> {
        SimpleTypeProjection(
          erasedUpperBound,
          Variance.INVARIANT,
        )
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }

  }
}
