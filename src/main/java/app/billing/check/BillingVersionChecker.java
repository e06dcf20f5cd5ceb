/*
 * Picks, at runtime, between reporting the billing library version and turning on billing logging.
 * checkOnce asks hasBillingVersionTwo whether the manifest metadata declares a Play Billing client
 * major version of 2 or more, and checks whether the IapLoggingLib2 feature is enabled. If both
 * hold, it enables BillingLogger with the application context; otherwise it calls
 * BillingVersionReporter.report. Both methods ask FensaTix first and send it any throwable they
 * catch.
 */
package app.billing.check;

import features.FeatureChecker;
import features.InstrumentCompanion;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

import app.fensatix.FensaTix;
import appcontext.ApplicationContextHolder;

public final class BillingVersionChecker {
    public static final BillingVersionChecker INSTANCE = new BillingVersionChecker();
    /**
     * Only read in this class, never changed by it, so checkOnce acts again on every call while
     * the flag holds true; it gates the work but does not limit how often it runs.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Does nothing unless initialized is already true, and it skips all work once FensaTix
     * marks this class as crashed.
     */
    public static final void checkOnce() {
        if (FensaTix.isCrashed(BillingVersionChecker.class)) {
            return;
        }
        try {
            if (initialized.get()) {
                // A version below 2, missing metadata or a disabled feature each lead to report.
                if (!INSTANCE.hasBillingVersionTwo() || !FeatureChecker.isEnabled(InstrumentCompanion.IapLoggingLib2)) {
                    BillingVersionReporter.report();
                    return;
                }

                BillingLogger.enableLogging(ApplicationContextHolder.getContext());
            }
        } catch (Throwable th) {
            FensaTix.reportCrash(BillingVersionChecker.class, th);
        }
    }

    public final boolean hasBillingVersionTwo() {
        if (FensaTix.isCrashed(this)) {
            return false;
        }
        try {
            Context context = ApplicationContextHolder.getContext();
            // Flag 128 is PackageManager.GET_META_DATA, which fills applicationInfo.metaData; if
            // metaData is still null, getString throws and the catch below returns false.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null) {
                return false;
            }
            String string = applicationInfo.metaData.getString("com.google.android.play.billingclient.version");
            if (string == null) {
                return false;
            }

            // Major version is the part before the first dot
            String versionPrefix = (String) StringsKt.U(string, new String[]{"."}, 3, 2).get(0);
            // A first element of "1" gives false, and "2" or "5" gives true; a non-numeric element
            // throws NumberFormatException and yields false below.
            return Integer.parseInt(versionPrefix) >= 2;

        } catch (Exception ignored) {
            return false;

        } catch (Throwable th) {
            FensaTix.reportCrash(this, th);
            return false;
        }
    }
}
