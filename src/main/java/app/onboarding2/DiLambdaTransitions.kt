// DiLambda's navigation transitions (kinds 0, 1, 13 to 16), out of the build: AnimatedContentTransitionScope's
// slide transitions and the None transitions through Compose's lowered default-argument bridges (README says more).

            0 -> {
                p1 as w.m_2<*>
                // Branches 0, 1, 15 and 16 share this shape: 0 and 15 call h, while 1 and 16 call
                // i. The second argument is 1, 1, 2 or 3, and the third is built the same way in
                // all four.
                w.m_2.h(p1, 1, x.e_2.j(300, 0, null, 6))
            }
            1 -> {
                p1 as w.m_2<*>
                w.m_2.i(p1, 1, x.e_2.j(300, 0, null, 6))
            }
            13 -> {
                p1 as w.m_2<*>
                // Branches 13 and 14 ignore p1 after the cast and return a fixed member, w.G_2.b
                // or w.H_2.b.
                w.G_2.b
            }
            14 -> {
                p1 as w.m_2<*>
                w.H_2.b
            }
            15 -> {
                p1 as w.m_2<*>
                w.m_2.h(p1, 2, x.e_2.j(300, 0, null, 6))
            }
            16 -> {
                p1 as w.m_2<*>
                w.m_2.i(p1, 3, x.e_2.j(300, 0, null, 6))
            }
