/*
 * Single Function0 class whose index picks what invoke builds: state holders, Unit, a
 * KoinContextImpl, enum and sealed-type serializers, and account route descriptors. Each call
 * builds its result anew, except where a case returns a shared instance or descriptor.
 */
package app.onboarding2;

import app.deeplink3.DeepLinkState;
import app.koin.KoinContextImpl;
import app.model.Author;
import app.model.AuthorSerializer;
import app.model.Card;
import app.model.CardSerializer;
import app.model.Collection2;
import app.model.CollectionSerializer;
import app.model.CountdownMode;
import app.model.Entity;
import app.model.Onboarding;
import app.model.OnboardingSerializer;
import app.model.Opus;
import app.model.OpusSerializer;
import app.model.Placeholder;
import app.model.PlaceholderSerializer;
import app.model.Stats;
import app.model.StatsSerializer;
import app.model.StatsType;
import app.model.Student;
import app.model.StudentSerializer;
import app.model.Suggestion;
import app.model.SuggestionSerializer;
import app.model.Title;
import app.model.TitleSerializer;
import app.score.Clef;
import app.model.user.UserGenre;
import app.model.user.UserLevel;
import app.navroute.Navigation;
import app.serializers.ItemTypeSerializer;

import com.velratix.metronaut.core.navigation.AccountNavRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import search.FilterKind;

public final class ProviderFactory implements Function0 {
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Indices 0 and 18 both give a new holder seeded with null.
            case 0: return W.e_2.L(null);
            // Indices 1 to 5 and 8 return Unit.
            case 1: return Unit.a;
            case 2: return Unit.a;
            case 3: return Unit.a;
            case 4: return Unit.a;
            case 5: return Unit.a;
            case 6: return W.e_2.L(Boolean.FALSE);
            // Holder built by W.e_2.J from 0.
            case 7: return W.e_2.J(0);
            case 8: return Unit.a;
            case 9: return new KoinContextImpl();
            case 10: return ItemTypeSerializer.Instance;
            // The serial-name array is matched to CountdownMode.values() by position, so both must
            // keep three entries in the same order; each entry has null annotations.
            case 11: return Jd.f0_2.e("com.velratix.metronaut.core.model.CountdownMode", CountdownMode.values(), new String[]{"none", "acoustic", "visual"}, new Annotation[][]{null, null, null});
            case 12:
                // Sealed serializer whose subclass array and serializer array are paired by
                // position: Author with AuthorSerializer, through Title with TitleSerializer. A
                // new subtype needs an entry in both arrays at the same index.
                return new Fd.f_2("com.velratix.metronaut.core.model.Entity", Reflection.getOrCreateKotlinClass(Entity.class), new fc.d_2[]{Reflection.getOrCreateKotlinClass(Author.class), Reflection.getOrCreateKotlinClass(Card.class), Reflection.getOrCreateKotlinClass(Collection2.class), Reflection.getOrCreateKotlinClass(Onboarding.class), Reflection.getOrCreateKotlinClass(Opus.class), Reflection.getOrCreateKotlinClass(Placeholder.class), Reflection.getOrCreateKotlinClass(Stats.class), Reflection.getOrCreateKotlinClass(Student.class), Reflection.getOrCreateKotlinClass(Suggestion.class), Reflection.getOrCreateKotlinClass(Title.class)}, new Fd.a_2[]{AuthorSerializer.instance, CardSerializer.INSTANCE, CollectionSerializer.INSTANCE, OnboardingSerializer.INSTANCE, OpusSerializer.INSTANCE, PlaceholderSerializer.instance, StatsSerializer.INSTANCE, StudentSerializer.INSTANCE, SuggestionSerializer.INSTANCE, TitleSerializer.INSTANCE}, new Annotation[0]);
            // Built without custom names, unlike the CountdownMode and Clef cases.
            case 13: return Jd.f0_2.f("com.velratix.metronaut.core.model.StatsType", StatsType.values());
            // Navigation and DeepLinkState use empty subclass and serializer arrays.
            case 14: return new Fd.f_2("com.velratix.metronaut.deeplink.navigation.Navigation", Reflection.getOrCreateKotlinClass(Navigation.class), new fc.d_2[0], new Fd.a_2[0], new Annotation[0]);
            // Eight serial names for eight Clef constants, matched by position.
            case 15: return Jd.f0_2.e("com.velratix.metronaut.core.model.performance.Clef", Clef.values(), new String[]{"G2", "G2+1", "G2-1", "C3", "C4", "F4", "F4-1", "F4+1"}, new Annotation[][]{null, null, null, null, null, null, null, null});
            case 16: return Jd.f0_2.f("com.velratix.metronaut.core.model.search.FilterKind", FilterKind.values());
            case 17: return new Fd.f_2("com.velratix.metronaut.deeplink.ui.DeepLinkState", Reflection.getOrCreateKotlinClass(DeepLinkState.class), new fc.d_2[0], new Fd.a_2[0], new Annotation[0]);
            case 18: return W.e_2.L(null);
            case 19: return Jd.f0_2.f("com.velratix.metronaut.core.model.user.UserGenre", UserGenre.values());
            case 20: return Jd.f0_2.f("com.velratix.metronaut.core.model.user.UserLevel", UserLevel.values());
            // Indices 21 to 29 give account route descriptors in a fixed order.
            case 21: return AccountNavRoute.getDescriptor();
            case 22: return AccountNavRoute.Overview.getDescriptor();
            case 23: return AccountNavRoute.Profile.getDescriptor();
            case 24: return AccountNavRoute.Settings.getDescriptor();
            case 25: return AccountNavRoute.TeacherStudents.getDescriptor();
            case 26: return AccountNavRoute.UserGenre.getDescriptor();
            case 27: return AccountNavRoute.UserInstrument.getDescriptor();
            case 28: return AccountNavRoute.UserLevel.getDescriptor();
            // Any index above 28, or below 0, lands here: both 29 and -1 return the UserStatus
            // descriptor.
            default: return AccountNavRoute.UserStatus.getDescriptor();
        }
    }
}
