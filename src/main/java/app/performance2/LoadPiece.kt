/*
 * Screen event asking for the given performance piece to be loaded.
 */
package app.performance2

import app.performance.PerformancePiece

internal data class LoadPiece(val performancePiece: PerformancePiece) : PerformanceEvent
