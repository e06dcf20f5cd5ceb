/*
 * Produces the FilterItemModel list for one instrument id, reading static data through the
 * ScopeRunner's repository. invoke builds a fresh copy through e and runs h with Unit.INSTANCE. h
 * loads the instrument and then takes one of two branches. It either queries the InstrumentFamily
 * table directly and returns a one-element list, or it filters the full instrument list down to
 * related ids. Any throwable raised inside h leaves through rethrow unchanged.
 */
package app.flow;

import android.database.Cursor;

import com.velratix.metronaut.core.database.AppDatabase;

import dao.StaticDataDaoImpl;
import data.StaticDataRepository;
import domain.StaticDataSource;

import io.sentry.H_2;
import io.sentry.SpanStatus;
import io.sentry.v0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.D_2;
import kotlin.collections.F_2;
import kotlin.collections.P;
import kotlin.jvm.functions.Function2;

import app.model.DeviceImage;
import search.FilterItemModel;
import search.ItemKind;
import staticdata.Instrument;
import staticdata.InstrumentFamily;

public final class InstrumentListLoader extends Sb.i_2 implements Function2 {
  public final int instrumentId;
  public final ScopeRunner owner;

  public InstrumentListLoader(
      ScopeRunner owner,
      int instrumentId,
      Qb.c_2 continuation
  ) {
    this.owner = owner;
    this.instrumentId = instrumentId;
    super(2, continuation);
  }

  /**
   * Builds the filter items for the instrument: its family when it belongs to one, otherwise the
   * instrument itself together with its close instruments, in the order given by {@link IdOrdering}.
   */
  @Override
  public final Object h(Object result) {
    try {
      w8.f_2.N(result);
      ScopeRunner owner = this.owner;
      StaticDataRepository repository = (StaticDataRepository) owner.repository;
      int instrumentId = this.instrumentId;
      // The instrument is loaded first because its instrumentFamily field decides which branch
      // runs.
      Instrument instrument = repository.loadInstrument(instrumentId);
      StaticDataSource source = owner.repository;
      Integer familyId = instrument.instrumentFamily;
      List items;
      if (familyId != null) {
        int familyPk = familyId;
        StaticDataDaoImpl dao = ((StaticDataRepository) source).staticDataDao;
        // When v0_2.c() gives null, span stays null and every later span call is skipped by a null
        // check.
        H_2 parentSpan = v0_2.c();
        H_2 span;
        if (parentSpan != null) {
          span = parentSpan.w("db.sql.room", "com.velratix.metronaut.core.database.dao.StaticDataDao");
        } else {
          span = null;
        }
        // The query has one parameter. Position 1 receives familyPk, so family 12 selects the row
        // whose pk is 12.
        u3.r_2 query = u3.r_2.d(1, "SELECT * FROM InstrumentFamily WHERE pk == ?");
        query.b0(1, familyPk);
        AppDatabase database = dao.database;
        database.b();
        Cursor cursor = o7.p_2.g(database, query, false);
        InstrumentFamily family;
        try {
          try {
            int pkColumn = o7.i_2.d(cursor, "pk");
            int titleColumn = o7.i_2.d(cursor, "title");
            int defaultOrderColumn = o7.i_2.d(cursor, "defaultOrder");
            int staticDataIdColumn = o7.i_2.d(cursor, "staticDataId");
            int backgroundColorColumn = o7.i_2.d(cursor, "image_backgroundColor");
            int placeholderColumn = o7.i_2.d(cursor, "image_placeholder");
            int assetColumn = o7.i_2.d(cursor, "image_asset");
            int x1Column = o7.i_2.d(cursor, "image_x1");
            int x2Column = o7.i_2.d(cursor, "image_x2");
            int x3Column = o7.i_2.d(cursor, "image_x3");
            int urlColumn = o7.i_2.d(cursor, "image_url");
            // Only the first row is read. With no rows, family stays null and the not-found
            // exception below is thrown.
            if (cursor.moveToFirst()) {
              int pk = cursor.getInt(pkColumn);
              String title = cursor.getString(titleColumn);
              int defaultOrder = cursor.getInt(defaultOrderColumn);
              int staticDataId = cursor.getInt(staticDataIdColumn);
              // Image columns may be SQL NULL and are mapped to Java null. The title and the int
              // columns are read without any null check.
              String backgroundColor = cursor.isNull(backgroundColorColumn) ? null : cursor.getString(backgroundColorColumn);
              String placeholder = cursor.isNull(placeholderColumn) ? null : cursor.getString(placeholderColumn);
              String asset = cursor.isNull(assetColumn) ? null : cursor.getString(assetColumn);
              String x1 = cursor.isNull(x1Column) ? null : cursor.getString(x1Column);
              String x2 = cursor.isNull(x2Column) ? null : cursor.getString(x2Column);
              String x3 = cursor.isNull(x3Column) ? null : cursor.getString(x3Column);
              String url = cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn);
              DeviceImage image = new DeviceImage(backgroundColor, placeholder, asset, x1, x2, x3, url);
              family = new InstrumentFamily(pk, title, image, defaultOrder, staticDataId);
            } else {
              family = null;
            }
          } catch (Exception e) {
            // An Exception while reading marks the span INTERNAL_ERROR and attaches the exception.
            // It is then rethrown so the outer handler still releases the cursor and query.
            if (span != null) {
              span.c(SpanStatus.INTERNAL_ERROR);
              span.o(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          // Failure path: closes the cursor, calls span.y() and query.e(), then rethrows. The
          // success path repeats the cursor and query steps but calls span.q(OK) instead.
          cursor.close();
          if (span != null) {
            span.y();
          }
          query.e();
          throw e;
        }
        cursor.close();
        if (span != null) {
          span.q(SpanStatus.OK);
        }
        query.e();
        // Checked only after the cursor and query are released, so a missing family cannot leave
        // them open. The message is built from familyPk and the two text pieces.
        if (family == null) {
          String message = W.c_2.k(familyPk, "Instrument family with id=", " not found");
          throw new Exception(message);
        }
        Object companion = FilterItemModel.Companion;
        ItemKind kind = ItemKind.INSTRUMENT_FAMILY;
        int familyKey = family.primaryKey;
        String familyTitle = family.title;
        items = D_2.b(new FilterItemModel(familyKey, kind, familyTitle));
      } else {
        // relatedIds combines the instrument's own id with its closeInstruments list, or with P.d
        // when that list is null.
        List originals = D_2.b(new Integer(instrumentId));
        List closeInstrumentIds = instrument.closeInstruments;
        List relatedIds = CollectionsKt.U(originals, closeInstrumentIds == null ? P.d : closeInstrumentIds);
        ArrayList allInstruments = ((StaticDataRepository) source).loadInstruments();
        ArrayList instruments = new ArrayList<>();
        // Keeps each stored instrument whose primaryKey appears in relatedIds. For example, if
        // relatedIds is [5, 9, 2] and the stored keys are 2, 5 and 7, instruments 2 and 5 are kept
        // and id 9 simply drops out.
        for (Object item : allInstruments) {
          int primaryKey = ((Instrument) item).primaryKey;
          if (relatedIds.contains(new Integer(primaryKey))) {
            instruments.add(item);
          }
        }
        // Filtering follows the stored order, so ordering is reapplied here with IdOrdering built
        // from relatedIds.
        Iterable sorted = CollectionsKt.d0(instruments, new IdOrdering(0, relatedIds));
        int capacity = F_2.l(sorted, 10);
        ArrayList models = new ArrayList<>(capacity);
        for (Instrument element : (Iterable<Instrument>) sorted) {
          Object companion = FilterItemModel.Companion;
          int primaryKey = element.primaryKey;
          ItemKind kind = ItemKind.INSTRUMENT;
          String title = element.title;
          models.add(new FilterItemModel(primaryKey, kind, title));
        }
        items = models;
      }
      return items;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    sd.H_2 scope = (sd.H_2) p1;
    // Runs on a fresh instance from e rather than on this one. p2 must be the continuation, and p1
    // is cast to sd.H_2 but not used further.
    return ((InstrumentListLoader) e((Qb.c_2) p2, scope)).h(Unit.INSTANCE);
  }

  @Override
  public final Qb.c_2 e(Qb.c_2 continuation, Object value) {
    // The value argument is ignored. The copy keeps owner and instrumentId and takes only the new
    // continuation.
    return new InstrumentListLoader(owner, instrumentId, continuation);
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
    // throwable, checked or not, propagate as is. The return type only exists so that callers can
    // write throw.
    throw (T) thrown;
  }
}
