package app.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.viewbinding.ViewBinding;

import analytics.Analytics;

import app.auth.ViewUtils;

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
import java.io.Serializable;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import persistence.StoreReader;

import studio.ralrivik.talkai.chat.ChatFragment;
import studio.ralrivik.talkai.databinding.FragmentChatBinding;
import studio.ralrivik.talkai.settings.SettingsFragment;

/**
 * Each callback casts data to the type it needs, and some also switch on kind. An instance is only
 * usable for the callback matching what it was built with; any other call throws
 * ClassCastException.
 */
public final class UiCallbacks implements CommitContentListener, SynchronizationGuard.CriticalSection, Continuation, Deferred.DeferredHandler, OnApplyWindowInsetsListener, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    // selects which behaviour the shared callbacks run
    public final int kind;
    public final Object data;

    public UiCallbacks(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    // CommitContentListener
    public final boolean performCommitContent(
            InputContent inputContent,
            int flags,
            Bundle opts
    ) {
        // data must be the View that receives the content.
        View view = (View) data;
        int buildSdkInt = Build.VERSION.SDK_INT;
        // flag 1: grant read URI permission
        if (buildSdkInt >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            // If the permission request fails, the content is rejected with false.
            try {
                inputContent.source.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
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

        ClipData clip = new ClipData(inputContent.source.getDescription(), new ClipData.Item(inputContent.source.getContentUri()));
        // source 2: input method
        ContentInfoCompat.BuilderCompat builder;
        if (buildSdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clip, 2);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clip, 2);
        }
        builder.setLinkUri(inputContent.source.getLinkUri());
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
                return ((StoreReader) data).read();
            default: {
                WorkInitializer this_ = (WorkInitializer) data;
                for (TransportContext context : this_.store.loadActiveContexts()) {
                    this_.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    // OnApplyWindowInsetsListener
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ChatFragment this_ = (ChatFragment) data;

        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Window window = this_.requireActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        View decorView = window.getDecorView();
        boolean isImeVisible = false;
        WindowInsetsCompat compatRootWindowInsets;
        int sdkInt = Build.VERSION.SDK_INT;
        // Root insets are null when the decor view has none yet. The keyboard then counts as
        // hidden and the trigger is removed.
        if (sdkInt >= 23) {
            compatRootWindowInsets = ViewCompat.Api23Impl.getRootWindowInsets(decorView);
        } else {
            compatRootWindowInsets = ViewCompat.Api21Impl.getRootWindowInsets(decorView);
        }
        if (compatRootWindowInsets != null) {
            // type 8: IME insets
            isImeVisible = compatRootWindowInsets.mImpl.isVisible(8);
        }
        if (isImeVisible) {
            ViewBinding binding = this_.binding;
            // Throws if the binding is gone, for example after the fragment's view is destroyed.
            Intrinsics.checkNotNull(binding);
            View view = ((FragmentChatBinding) binding).hideKeyboardTrigger;
            Intrinsics.checkNotNullExpressionValue(view, "binding.hideKeyboardTrigger");
            ViewUtils.show(view);
        } else {
            ViewBinding binding = this_.binding;
            Intrinsics.checkNotNull(binding);
            View view = ((FragmentChatBinding) binding).hideKeyboardTrigger;
            Intrinsics.checkNotNullExpressionValue(view, "binding.hideKeyboardTrigger");
            view.setVisibility(View.GONE);
        }
        // The insets are passed on to the decor view, and its result is returned instead of the
        // unchanged insets.
        return WindowInsetsCompat.toWindowInsetsCompat(this_.requireActivity().getWindow().getDecorView().onApplyWindowInsets(insets.toWindowInsets()), null);
    }

    // OnPreferenceClickListener
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment this_ = (SettingsFragment) data;

        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");
        Analytics.logEvent("settings_click_privacy");
        Intent intent = null;
        try {
            String url = "https://privacy-policy.example/";
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the viewer start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this_.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Serializable newValue) {
        Preference.OnPreferenceChangeListener this_ = (Preference.OnPreferenceChangeListener) data;

        Intrinsics.checkNotNullParameter(preference, "preference");
        // The new value is logged before the change is delegated.
        Analytics.logEvent("settings_click_voice_auto_speak", new Pair<>("newValue", newValue));
        // With null data the change is always accepted.
        return this_ != null ? ((UiCallbacks) this_).onPreferenceChange(preference, newValue) : true;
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
                return enqueued;
            }
            default: {
                // Copies the task's outcome into the TaskCompletionSource.
                TaskCompletionSource this_ = (TaskCompletionSource) data;
                if (task.isSuccessful()) {
                    this_.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task must carry an exception; otherwise this throws
                    // NullPointerException.
                    Objects.requireNonNull(exception);
                    this_.setException(exception);
                }
                return null;
            }
        }
    }

}
