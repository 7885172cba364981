/*
 * Writes events as UTF-8 JSON text files per session and collects stored report files in a fixed
 * order. persistEvent encodes the event and names the file "event" plus a ten-digit zero-padded
 * counter, with "_" appended for high priority. It writes the file, then lists the session
 * directory under store.c and trims the lowest-numbered unmarked event files beyond a limit read
 * from settings. The counter belongs to this instance and starts at zero. getAllReports gathers
 * files from three directories of the file store in descending name order.
 */
package crashlytics.events;

import android.util.Log;

import d6.k_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final e6.a_2 NO_OP_SERIALIZER = new e6.a_2();
    /**
     * Five characters of "event" plus ten counter digits, so comparing this prefix compares
     * counters as text.
     */
    public static final int PREFIX_LENGTH = 15;
    public static final ReverseNameComparator REVERSE_NAME_COMPARATOR = new ReverseNameComparator();
    public static final EventFileFilter EVENT_FILE_FILTER = new EventFileFilter();

    public final g6.g_2 fileStore;

    /**
     * Source of the sequence number in each event file name; getAndIncrement gives concurrent
     * persistEvent calls distinct numbers within this instance.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public final i6.f_2 settingsProvider;

    public EventStore(g6.g_2 fileStore, i6.d_2 settingsProvider) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
    }

    public static void deleteAll(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    /**
     * Reads the whole file in 8 KB chunks and decodes it as UTF-8; the stream is closed on both
     * the normal and the exception path.
     */
    public static String readText(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        FileInputStream input = new FileInputStream(file);
        try {
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            String text = new String(output.toByteArray(), UTF_8);
            input.close();
            return text;
        } catch (Throwable th) {
            input.close();
            throw th;
        }
    }

    /**
     * Replaces the file's contents with the text in UTF-8; closing the writer flushes buffered
     * characters before returning.
     */
    public static void writeText(File file, String text) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            writer.write(text);
            writer.close();
        } catch (Throwable th) {
            writer.close();
            throw th;
        }
    }

    /**
     * Files from store.e and store.f are merged and sorted together in descending name order;
     * store.d files are sorted on their own and placed after them.
     */
    public final ArrayList getAllReports() {
        ArrayList reports = new ArrayList();
        g6.g_2 store = this.fileStore;
        reports.addAll(g6.g_2.e(store.e.listFiles()));
        reports.addAll(g6.g_2.e(store.f.listFiles()));
        ReverseNameComparator reverseNameComparator = REVERSE_NAME_COMPARATOR;
        Collections.sort(reports, reverseNameComparator);
        List<File> reportFiles = g6.g_2.e(store.d.listFiles());
        Collections.sort(reportFiles, reverseNameComparator);
        reports.addAll(reportFiles);
        return reports;
    }

    public final void persistEvent(k_2 event, String sessionId, boolean isHighPriority) {
        g6.g_2 store = this.fileStore;
        // Upper bound on unmarked event files kept per session, taken from the settings provider's
        // current value.
        int maxEvents = ((i6.d_2) this.settingsProvider).h.get().a.a;
        NO_OP_SERIALIZER.getClass();
        c7.d_2 encoder = e6.a_2.a;
        encoder.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.a(event, stringWriter);
        } catch (IOException unused) {
        }
        String json = stringWriter.toString();
        // Example: the fourth call gets 3 and yields event0000000003, or event0000000003_ when
        // high priority.
        int andIncrement = this.eventCounter.getAndIncrement();
        String fileName = "event" + String.format(Locale.US, "%010d", Integer.valueOf(andIncrement))
                + (isHighPriority ? "_" : "");
        try {
            // A write failure is only logged; trimming below still runs.
            File eventFile = store.b(sessionId, fileName);
            writeText(eventFile, json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // Delete the oldest normal-priority events beyond the configured limit.
        CompleteEventFilter completeEventFilter = new CompleteEventFilter();
        store.getClass();
        File sessionDir = new File(store.c, sessionId);
        // Creates the session directory if it is absent, so listFiles has a directory to read.
        sessionDir.mkdirs();
        // Only names without a trailing underscore are counted here, so high-priority files are
        // never trimmed.
        List<File> events = g6.g_2.e(sessionDir.listFiles(completeEventFilter));
        Collections.sort(events, new EventPrefixComparator());
        int size = events.size();
        // Files go in ascending counter order, so the oldest come first. Example: maxEvents 2 and
        // five files means the first three go to g6.g_2.d and the loop returns once size reaches
        // 2.
        for (File eventFile : events) {
            if (size <= maxEvents) {
                return;
            }
            g6.g_2.d(eventFile);
            size--;
        }
    }
}
