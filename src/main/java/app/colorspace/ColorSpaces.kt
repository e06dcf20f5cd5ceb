/*
 * Maps between the app's ColorSpaceSpec model and android.graphics.ColorSpace in both directions.
 * toColorSpace matches sixteen named specs to platform instances, builds custom RGB spaces through
 * ColorSpaceBridge, and otherwise falls back to sRGB. fromColorSpace matches the platform id
 * against each named ordinal, otherwise wraps a ColorSpace.Rgb into an RgbColorSpace, and
 * otherwise returns sRGB. A spec produced by fromColorSpace keeps its Android curves as lambdas
 * plus any parametric coefficients, so passing it back to toColorSpace rebuilds it by the
 * parametric path when coefficients exist and by the curve path when they do not.
 */
package app.colorspace

import android.graphics.ColorSpace
import app.colorspace.model.Chromaticity
import app.colorspace.model.ColorSpaceSpec
import app.colorspace.model.NamedColorSpaces
import app.colorspace.model.RgbColorSpace
import app.colorspace.model.TransferParams

/**
 * Utility functions for converting between ColorSpaceSpec types and Android's ColorSpace.
 */
object ColorSpaces {
  /**
   * Converts a ColorSpaceSpec to Android's ColorSpace.
   *
   * For built-in colorspaces (SRGB, LINEAR_SRGB, BT2020, etc.), returns the pre-configured
   * Android ColorSpace.Named instance. For custom colorspaces (RgbColorSpace), creates a new
   * ColorSpace.Rgb with the specified primaries, white point, and transfer functions.
   * Any other colorspace falls back to sRGB.
   *
   * @param colorSpace The colorspace specification to convert
   * @return The corresponding Android ColorSpace instance
   */
  fun toColorSpace(colorSpace: ColorSpaceSpec): ColorSpace {
    // Branches are tested top to bottom by equality, so an argument equal to a NamedColorSpaces
    // entry maps to the platform instance before the RgbColorSpace type check is reached, even if
    // it is itself an RgbColorSpace.
    return when (colorSpace) {
      NamedColorSpaces.SRGB -> {
        ColorSpace.get(ColorSpace.Named.SRGB)
      }

      NamedColorSpaces.ACES -> {
        ColorSpace.get(ColorSpace.Named.ACES)
      }

      NamedColorSpaces.ACESCG -> {
        ColorSpace.get(ColorSpace.Named.ACESCG)
      }

      NamedColorSpaces.ADOBE_RGB -> {
        ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
      }

      NamedColorSpaces.BT2020 -> {
        ColorSpace.get(ColorSpace.Named.BT2020)
      }

      NamedColorSpaces.BT709 -> {
        ColorSpace.get(ColorSpace.Named.BT709)
      }

      NamedColorSpaces.CIE_LAB -> {
        ColorSpace.get(ColorSpace.Named.CIE_LAB)
      }

      NamedColorSpaces.CIE_XYZ -> {
        ColorSpace.get(ColorSpace.Named.CIE_XYZ)
      }

      NamedColorSpaces.DCI_P3 -> {
        ColorSpace.get(ColorSpace.Named.DCI_P3)
      }

      NamedColorSpaces.DISPLAY_P3 -> {
        ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
      }

      NamedColorSpaces.EXTENDED_SRGB -> {
        ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
      }

      NamedColorSpaces.LINEAR_EXTENDED_SRGB -> {
        ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
      }

      NamedColorSpaces.LINEAR_SRGB -> {
        ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
      }

      NamedColorSpaces.NTSC_1953 -> {
        ColorSpace.get(ColorSpace.Named.NTSC_1953)
      }

      NamedColorSpaces.PRO_PHOTO_RGB -> {
        ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
      }

      NamedColorSpaces.SMPTE_C -> {
        ColorSpace.get(ColorSpace.Named.SMPTE_C)
      }

      is RgbColorSpace -> {
        val whitePoint = colorSpace.whitePoint.toArray()
        val transferParams = colorSpace.transferParams

        // Parametric coefficients are optional; when transferParams is null this stays null and
        // the curve-based constructor below is used instead. The coefficients are handed to the
        // bridge in the order b, c, d, e, f, g, a, so this call and the bridge signature must
        // agree on that order.
        val transferParameters =
          transferParams?.let {
            // prepareTransfer is called right before createTransferParameters, and
            // prepareCustomRgb right before each create call below; keep each pairing intact when
            // moving or adding calls.
            ColorSpaceBridge.prepareTransfer()
            ColorSpaceBridge.createTransferParameters(
              it.b,
              it.c,
              it.d,
              it.e,
              it.f,
              it.g,
              it.a
            )
          }

        if (transferParameters != null) {
          ColorSpaceBridge.prepareCustomRgb()
          ColorSpaceBridge.createRgb(
            colorSpace.name,
            colorSpace.primaries,
            whitePoint,
            transferParameters
          )
        } else {
          ColorSpaceBridge.prepareCustomRgb()
          // Without coefficients, the platform space is built from the spec's own oetf and eotf
          // wrapped as lambdas, plus its luminance range, so each conversion through the result
          // calls back into the spec's functions.
          ColorSpaceBridge.createRgbWithCurves(
            colorSpace.name,
            colorSpace.primaries,
            whitePoint,
            { colorSpace.oetf(it) },
            { colorSpace.eotf(it) },
            colorSpace.maxLuminance,
            colorSpace.minLuminance,
          )
        }
      }

      else -> {
        // Any spec that is neither a listed named entry nor an RgbColorSpace silently becomes
        // sRGB, so converting the result back with fromColorSpace reports SRGB rather than the
        // original spec.
        ColorSpace.get(ColorSpace.Named.SRGB)
      }
    }
  }

  /**
   * Converts Android's ColorSpace to a ColorSpaceSpec.
   *
   * For standard Android colorspaces (SRGB, BT2020, etc.), returns the pre-defined
   * equivalent. For other ColorSpace.Rgb instances, creates a custom RgbColorSpace wrapper;
   * anything else falls back to sRGB.
   *
   * @param colorSpace The Android ColorSpace to convert
   * @return The corresponding colorspace specification
   */
  fun fromColorSpace(colorSpace: ColorSpace): ColorSpaceSpec {
    // Platform named spaces use their enum ordinal as id, so comparing the id with each ordinal
    // identifies them; any other id falls through to the else branch.
    when (colorSpace.id) {
      ColorSpace.Named.SRGB.ordinal -> {
        return NamedColorSpaces.SRGB
      }

      ColorSpace.Named.ACES.ordinal -> {
        return NamedColorSpaces.ACES
      }

      ColorSpace.Named.ACESCG.ordinal -> {
        return NamedColorSpaces.ACESCG
      }

      ColorSpace.Named.ADOBE_RGB.ordinal -> {
        return NamedColorSpaces.ADOBE_RGB
      }

      ColorSpace.Named.BT2020.ordinal -> {
        return NamedColorSpaces.BT2020
      }

      ColorSpace.Named.BT709.ordinal -> {
        return NamedColorSpaces.BT709
      }

      ColorSpace.Named.CIE_LAB.ordinal -> {
        return NamedColorSpaces.CIE_LAB
      }

      ColorSpace.Named.CIE_XYZ.ordinal -> {
        return NamedColorSpaces.CIE_XYZ
      }

      ColorSpace.Named.DCI_P3.ordinal -> {
        return NamedColorSpaces.DCI_P3
      }

      ColorSpace.Named.DISPLAY_P3.ordinal -> {
        return NamedColorSpaces.DISPLAY_P3
      }

      ColorSpace.Named.EXTENDED_SRGB.ordinal -> {
        return NamedColorSpaces.EXTENDED_SRGB
      }

      ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> {
        return NamedColorSpaces.LINEAR_EXTENDED_SRGB
      }

      ColorSpace.Named.LINEAR_SRGB.ordinal -> {
        return NamedColorSpaces.LINEAR_SRGB
      }

      ColorSpace.Named.NTSC_1953.ordinal -> {
        return NamedColorSpaces.NTSC_1953
      }

      ColorSpace.Named.PRO_PHOTO_RGB.ordinal -> {
        return NamedColorSpaces.PRO_PHOTO_RGB
      }

      ColorSpace.Named.SMPTE_C.ordinal -> {
        return NamedColorSpaces.SMPTE_C
      }

      else -> if (colorSpace is ColorSpace.Rgb) {
        // Null when the Android space was built from arbitrary curves rather than parametric
        // coefficients; transferParams below is then null too.
        val params = colorSpace.transferParameters
        val whiteXy = colorSpace.whitePoint
        val chromaticity =
          if (whiteXy.size == 3) {
            val sum = whiteXy[0] + whiteXy[1] + whiteXy[2]
            Chromaticity(whiteXy[0] / sum, whiteXy[1] / sum)
          } else {
            Chromaticity(whiteXy[0], whiteXy[1])
          }
        val transferParams =
          params?.let {
            TransferParams(
              g = it.g,
              a = it.a,
              b = it.b,
              c = it.c,
              d = it.d,
              e = it.e,
              f = it.f,
            )
          }
        // The copied primaries, transform and luminance range are stored together with the
        // platform id in androidColorSpaceId.
        return RgbColorSpace(
          name = colorSpace.name,
          primaries = colorSpace.primaries,
          whitePoint = chromaticity,
          transform = colorSpace.transform,
          oetf = { colorSpace.oetf(it) },
          eotf = { colorSpace.eotf(it) },
          maxLuminance = ColorSpaceBridge.maxLuminance(colorSpace),
          minLuminance = ColorSpaceBridge.minLuminance(colorSpace),
          transferParams = transferParams,
          androidColorSpaceId = colorSpace.id,
        )
      } else {
        // Unknown colorspace type, return sRGB as fallback
        return NamedColorSpaces.SRGB
      }
    }
  }
}
