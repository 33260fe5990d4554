/*
 * Records usage heartbeats and turns them into a compressed payload. flushHeartbeats stores the
 * current time and user agent on the background executor. getHeartbeatPayload later drains every
 * stored record into a JSON document that is gzipped and base64-encoded. getHeartbeatCode decides
 * whether a heartbeat is due now. Storage and the user agent come from Providers resolved only
 * when needed, and all three paths lock this controller, so its reads, clears and writes of
 * storage do not interleave. Payload building and recording are skipped while the device is
 * locked.
 */
package heartbeat;

import inject.Provider;

import compat.UnlockChecker;

import core.AppInfo;

import android.content.Context;
import android.util.Base64OutputStream;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import platform.UserAgentProvider;

import threading.BackgroundThread;

import components.Component;
import components.Dependency;
import components.QualifiedType;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartbeatController implements HeartbeatPayloadProvider, HeartbeatInfo {
    public final Executor backgroundExecutor;
    public final Context appContext;
    public final Provider storage;
    public final Set heartbeatSources;
    public final Provider userAgentProvider;

    public HeartbeatController(Provider storage, Set heartbeatSources, Executor backgroundExecutor, Provider userAgentProvider, Context context) {
        this.storage = storage;
        this.heartbeatSources = heartbeatSources;
        this.backgroundExecutor = backgroundExecutor;
        this.userAgentProvider = userAgentProvider;
        this.appContext = context;
    }

    /**
     * Convenience constructor whose storage provider builds a new HeartbeatStorage for the context
     * and app id on each get() call.
     */
    public HeartbeatController(Context context, String appId, Set heartbeatSources, Provider userAgentProvider, Executor backgroundExecutor) {
        this(() -> new HeartbeatStorage(context, appId), heartbeatSources, backgroundExecutor, userAgentProvider, context);
    }

    /**
     * Registers the controller under HeartbeatController, HeartbeatPayloadProvider and
     * HeartbeatInfo. The factory needs the context, the app id from AppInfo, the full
     * HeartbeatSourceTag set, a lazy UserAgentProvider and the Executor qualified with
     * BackgroundThread.
     */
    public static Component getComponent() {
        QualifiedType qualifiedExecutor = QualifiedType.of(BackgroundThread.class, Executor.class);

        return Component.builder(HeartbeatController.class, HeartbeatPayloadProvider.class, HeartbeatInfo.class)
                .dependency(Dependency.required(Context.class))
                .dependency(Dependency.required(AppInfo.class))
                .dependency(Dependency.requiredSet(HeartbeatSourceTag.class))
                .dependency(Dependency.requiredProvider(UserAgentProvider.class))
                .dependency(Dependency.requiredQualified(qualifiedExecutor))
                .factory(container -> {
                    return new HeartbeatController(
                            (Context) container.get(Context.class),
                            ((AppInfo) container.get(AppInfo.class)).getAppId(),
                            container.setOf(HeartbeatSourceTag.class),
                            container.getProvider(UserAgentProvider.class),
                            (Executor) container.get(qualifiedExecutor)
                    );
                })
                .build();
    }

    @Override
    public Task getHeartbeatPayload() {
        // Before the user unlocks the device, the task completes at once with an empty string and
        // storage is not touched.
        if (!UnlockChecker.isUnlocked(this.appContext)) {
            return Tasks.forResult("");
        }

        return Tasks.call(this.backgroundExecutor, () -> {

            // Uses the same monitor as getHeartbeatCode and the flush task, so no record can be
            // added between the read and the clear below.
            synchronized (this) {
                HeartbeatStorage heartbeatStorage = (HeartbeatStorage) storage.get();

                List heartbeats = heartbeatStorage.getHeartbeats();
                // Clearing right after the read puts each stored record into at most one payload
                // built by this controller.
                heartbeatStorage.clear();

                JSONArray heartbeatsPayload = new JSONArray();

                for (int i = 0; i < heartbeats.size(); i++) {
                    HeartbeatRecord record = (HeartbeatRecord) heartbeats.get(i);

                    JSONObject singlePayload = new JSONObject();
                    singlePayload.put("agent", record.getAgent());
                    // Each record becomes one entry such as {"agent": a, "dates": [...]}, and the
                    // wrapper below adds the "heartbeats" array and "version" "2".
                    singlePayload.put("dates", new JSONArray(record.getDates()));
                    heartbeatsPayload.put(singlePayload);
                }

                JSONObject heartbeatsPayloadWrapper = new JSONObject();
                heartbeatsPayloadWrapper.put("heartbeats", heartbeatsPayload);
                heartbeatsPayloadWrapper.put("version", "2");

                String rawJson = heartbeatsPayloadWrapper.toString();

                // The streams nest so JSON bytes pass through gzip, then base64, then into buffer.
                // The inner close writes the gzip trailer and the outer close flushes the last
                // base64 bytes, so buffer is complete only after both blocks end.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // 11 = URL_SAFE | NO_WRAP | NO_PADDING
                try (Base64OutputStream base64OutputStream = new Base64OutputStream(buffer, 11)) {
                    try (OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                        gzipOutputStream.write(rawJson.getBytes("UTF-8"));
                    }
                }

                // Base64 output is ASCII, so decoding the buffer as UTF-8 gives the encoded text
                // unchanged.
                return buffer.toString("UTF-8");
            }
        });
    }

    @Override
    public synchronized HeartbeatCode getHeartbeatCode(String key) {

        long now = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = (HeartbeatStorage) storage.get();

        // Asks storage whether a heartbeat is due at this moment; if so, it is marked sent before
        // GLOBAL is returned.
        if (!heartbeatStorage.shouldSend(now)) {
            return HeartbeatCode.NONE;
        }

        heartbeatStorage.markSent();
        return HeartbeatCode.GLOBAL;
    }

    public Task flushHeartbeats() {
        // With no registered heartbeat sources, the task completes with null and nothing is
        // recorded.
        if (this.heartbeatSources.size() <= 0) {
            return Tasks.forResult(null);
        }

        if (!UnlockChecker.isUnlocked(this.appContext)) {
            return Tasks.forResult(null);
        }

        return Tasks.call(backgroundExecutor, () -> {

            // Each flush appends one record of the current time and the user agent, which its
            // provider resolves inside the task.
            synchronized (this) {
                ((HeartbeatStorage) storage.get()).record(
                        System.currentTimeMillis(),
                        ((UserAgentProvider) userAgentProvider.get()).getUserAgent()
                );
                return null;
            }
        });
    }
}
