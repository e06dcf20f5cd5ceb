// The library branch of ActionDispatcher (kind 4): Koin's start with the application's context
// and modules, inlined from Koin. It is a copy of library internals that stays out of the build
// (README says so); MetronautApplication starts Koin itself.

import F8.s0_2
import app.cache.i_2
import android.app.Application
import com.velratix.metronaut.MetronautApplication
import java.util.concurrent.ConcurrentHashMap
import app.billing.check.l

            4 -> {
                val koinApplication = argument as Zd.a_2
                val application = captured as MetronautApplication
                val level = fe.a_2.INFO
                val koin = koinApplication.a
                if ((koin.v_3 as s0_2).c1(level)) {
                    (koin.v_3 as s0_2).h1(level, "[init] declare Android Context")
                }
                // The second argument passed to Sd.b_2 is the only difference between these
                // branches.
                if (application is Application) {
                    koin.F(listOf(l.Q(Sd.b_2(application, 0))), true, false)
                } else {
                    koin.F(listOf(l.Q(Sd.b_2(application, 1))), true, false)
                }
                // The logger set here replaces the one that printed the context message, so the
                // level check below runs against it.
                koin.v_3 = Td.a_2(level, 0)
                val modules = listOf(application.koinModule)
                // Both branches load the same modules; timing and the definition count are only
                // computed when the logger accepts this level.
                if ((koin.v_3 as s0_2).c1(level)) {
                    val startNanos = System.nanoTime()
                    koin.F(modules, koinApplication.b, false)
                    // Nanoseconds divided by 1E06 give fractional milliseconds, so 2,500,000 ns
                    // logs as 2.5 ms.
                    val elapsedMs = (System.nanoTime() - startNanos) / 1E06
                    val definitionCount = ((koin.i as i_2).i as ConcurrentHashMap<*, *>).size
                    (koin.v_3 as s0_2).X0(level, "Started $definitionCount definitions in $elapsedMs ms")
                } else {
                    koin.F(modules, koinApplication.b, false)
                }
                return Unit
            }
