/*
 * Gathers four callback bodies in one class. Each works on the shared data object, whose expected
 * type depends on the callback, and on kind where one callback covers several cases.
 * performCommitContent hands content committed by an input method to a view, and handle stores a
 * component once its provider is ready. execute runs a section under a synchronization guard,
 * either reading a store or scheduling transport contexts. then either reports whether a crash
 * report was enqueued or forwards a task's outcome. Every cast of data holds only when the
 * matching object is supplied; a mismatch throws ClassCastException.
 */
package app.ui;

// Members merged into UiCallbacks from other libraries (androidx.core content commit, Firebase inject,
// DataTransport, Crashlytics, gms tasks). Nothing in the app calls them; kept unchanged, left out of the build.

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputContentInfo;
import androidx.core.view.ContentInfoCompat;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import crashlog.CrashLogger;

import deferred.DeferredProxy;

import interop.InteropComponent;

import java.io.File;
import java.util.Objects;
import persistence.StoreReader;


final class UiCallbacksLeftovers implements CommitContentListener, SynchronizationGuard.CriticalSection, Continuation, Deferred.DeferredHandler {

    // CommitContentListener
    public final boolean performCommitContent(
            InputContent inputContent,
            int flags,
            Bundle opts
    ) {
        // data must be the View that receives the content.
        View view = (View) data;
        // The SDK level is read once and used both for the permission branch and for choosing the
        // builder below.
        int buildSdkInt = Build.VERSION.SDK_INT;
        // flag 1: grant read URI permission
        if (buildSdkInt >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            // If the permission request fails, the content is rejected with false.
            try {
                // The permission is requested before the content reaches the view, so the receiver
                // can read the URI.
                inputContent.source.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform InputContentInfo goes into the extras under the androidx key, where the
            // receiver can find it next to the content.
            InputContentInfo info = (InputContentInfo) inputContent.source.getInputContentInfo();
            // Copies opts rather than adding to the caller's bundle, and creates one when opts is
            // null.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }

        // The clip holds a single item, the content URI, under the description that the input
        // method supplied.
        ClipData clip = new ClipData(inputContent.source.getDescription(), new ClipData.Item(inputContent.source.getContentUri()));
        // source 2: input method
        ContentInfoCompat.BuilderCompat builder;
        // From S on, the builder wraps the platform's content info; earlier levels use the compat
        // implementation.
        if (buildSdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clip, 2);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clip, 2);
        }
        builder.setLinkUri(inputContent.source.getLinkUri());
        // opts may still be null here, when the permission flag was clear or the SDK is older than
        // N_MR1. It is passed on as it is.
        builder.setExtras(opts);

        // performReceiveContent returns the part that was not consumed. Null means everything was
        // taken, so true is reported.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    // DeferredHandler
    @Override
    public final void handle(Provider provider) {
        // data must be the DeferredProxy. The component is stored once the provider is available.
        DeferredProxy this_ = (DeferredProxy) data;

        // The provider's value is cast, so a provider of another type throws ClassCastException
        // before anything is stored.
        InteropComponent it = (InteropComponent) provider.get();
        this_.component.set(it);
    }

    // CriticalSection
    @Override
    public final Object execute() {
        // kind 1 returns the StoreReader's result. Any other kind schedules every active context
        // from the WorkInitializer's store and returns null.
        switch (kind) {
            case 1:
                // The result of read is returned unchanged as the section's value.
                return ((StoreReader) data).read();
            default: {
                WorkInitializer this_ = (WorkInitializer) data;
                // loadActiveContexts is called once, and each context it returns is scheduled in
                // order. An empty store schedules nothing.
                for (TransportContext context : this_.store.loadActiveContexts()) {
                    this_.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    // Continuation
    @Override
    public final Object then(Task task) {
        // For kind 3 the result is a Boolean telling whether the report was enqueued. The file is
        // deleted only on success, and a failed delete only warns; the report still counts as
        // enqueued.
        switch (kind) {
            case 3: {
                boolean enqueued;
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                    CrashLogger logger = CrashLogger.DEFAULT;
                    logger.log("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
                    File reportFile = report.getReportFile();
                    // delete() returns false instead of throwing when the file cannot be removed,
                    // which lets the else branch warn.
                    if (reportFile.delete()) {
                        logger.log("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    enqueued = false;
                }
                // The Boolean is boxed into the continuation's Object result, true only on the
                // successful branch.
                return enqueued;
            }
            default: {
                // Copies the task's outcome into the TaskCompletionSource.
                TaskCompletionSource this_ = (TaskCompletionSource) data;
                if (task.isSuccessful()) {
                    // A successful result, null included, is passed on unchanged.
                    this_.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task must carry an exception; otherwise this throws
                    // NullPointerException.
                    Objects.requireNonNull(exception);
                    this_.setException(exception);
                }
                // The continuation itself yields null; the outcome lives only in the
                // TaskCompletionSource.
                return null;
            }
        }
    }

}
