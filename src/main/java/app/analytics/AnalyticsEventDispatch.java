/*
 * Static hooks for player analytics callbacks. Each one takes an AnalyticsListener and, in all but
 * one method, an AnalyticsListener.a_2 event time, followed by that event's own data. Every method
 * body is empty, so nothing is read, forwarded to the listener or returned. Calling any of them
 * has no effect, needs no call order and shares no state with the others.
 */
package app.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.d1_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.i0_2;
import com.google.android.exoplayer2.m0_2;
import com.google.android.exoplayer2.n0_2;
import com.google.android.exoplayer2.r0_2;
import com.google.android.exoplayer2.source.h_2;
import com.google.android.exoplayer2.source.k_2;
import com.google.android.exoplayer2.t0_2;
import com.google.android.exoplayer2.u0_2;

import java.io.IOException;
import java.util.List;

/**
 * The class is abstract and has only static members, so calls go through the class name and no
 * instance is needed.
 */
public abstract class AnalyticsEventDispatch {
    /**
     * The j7.a_2 counters are never read, so a null listener or null counters raise no exception
     * here; the matching enable hook below behaves the same way.
     */
    public static void notifyDecoderDisabledG(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, j7.a_2 decoderCounters) {
    }

    public static void notifyDecoderEnabledF(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, j7.a_2 decoderCounters) {
    }

    /**
     * This differs from notifyDecoderInitializedD only by lacking the trailing duration argument.
     * Both ignore every parameter, so the timestamp is neither checked nor converted.
     */
    public static void notifyDecoderInitializedC(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, String decoderName, long initializedTimestampMs) {
    }

    public static void notifyDecoderInitializedD(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    /**
     * The i0_2 format and its j7.b_2 evaluation are accepted but not passed on, so the listener
     * gets no call from here.
     */
    public static void notifyDecoderInputFormatI(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, i0_2 format, j7.b_2 decoderReuseEvaluation) {
    }

    public static void notifyDecoderReleasedE(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, String decoderName) {
    }

    public static void notifyDroppedFramesJ(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, long droppedFrames) {
    }

    /**
     * This and the other hooks that take only an event time have identical empty bodies, so they
     * all have the same effect: none.
     */
    public static void notifyEventA(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventB(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventE(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventH0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventI0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventY(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventZ(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventWithDecoderA(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, i7.a_2 decoderCounters) {
    }

    public static void notifyEventWithParamsA0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, y7.c_2 videoDecoderOutputBufferRenderer) {
    }

    /**
     * An Exception passed here is neither rethrown nor logged, so the failure stops at this call;
     * the other Exception-taking hooks behave the same way.
     */
    public static void notifyEventWithErrorB(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, Exception audioSinkError) {
    }

    public static void notifyEventWithIntB0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int videoFrameProcessorMaxPendingFrameCount) {
    }

    public static void notifyEventWithFlagH(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean isRebuffering) {
    }

    public static void notifyEventWithFlagI(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean shuffleModeEnabled) {
    }

    public static void notifyEventWithFlagJ0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean decodeOnly) {
    }

    public static void notifyEventWithFlagK0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean auxEffectInfo) {
    }

    public static void notifyEventWithFlagN(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean playing) {
    }

    public static void notifyEventWithTimeO(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, long durationUs) {
    }

    public static void notifyEventWithTimeF0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, long newOutputBufferSize) {
    }

    public static void notifyEventWithTimeG0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, long newOutputBufferSize) {
    }

    public static void notifyEventWithFloat(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, float volume) {
    }

    public static void notifyEventWithIntC(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int audioSessionId) {
    }

    public static void notifyEventWithErrorD(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, Exception videoFrameProcessorReleaseError) {
    }

    public static void notifyEventWithIntLongF(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int droppedFrames, long elapsedMs) {
    }

    public static void notifyEventWithFlagIntZ(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean offloaded, int sessionId) {
    }

    /**
     * This takes an r0_2 rather than an Exception, as notifyEventWithErrorX does, and drops the
     * value unread.
     */
    public static void notifyEventWithErrorW(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, r0_2 audioSinkError) {
    }

    public static void notifyEventWithErrorX(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, r0_2 error) {
    }

    /**
     * The index and the two long times are not validated, so negative values or out-of-order times
     * pass without error.
     */
    public static void notifyEventWithIntLongM(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int inputIndex, long dtsUs, long presentationTimeUs) {
    }

    public static void notifyEventWithIntLongO(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int droppedFrames, long framesPending, long mediaTimeMs) {
    }

    public static void notifyEventWithErrorO0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, d1_2 decoderException) {
    }

    public static void notifyEventWithIntDecoderR(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int elapsedMs, j7.a_2 count) {
    }

    public static void notifyEventWithStringR0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, String mediaTimeMs, long count) {
    }

    public static void notifyEventWithIntDecoderS(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int elapsedMs, j7.a_2 count) {
    }

    public static void notifyEventWithStringS0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, String dtsUs, long presentationTimeUs, long timestamp) {
    }

    public static void notifyEventWithIntStringT(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int elapsedMs, String customAttribute, long queueSize) {
    }

    public static void notifyEventWithStringT0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, String mediaTimeMs) {
    }

    public static void notifyEventWithIntFormatU(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int elapsedMs, i0_2 count) {
    }

    public static void notifyEventWithCountersU0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, j7.a_2 dtsUs) {
    }

    public static void notifyEventWithCountersV0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, j7.a_2 droppedFrames) {
    }

    public static void notifyEventWithErrorV(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, f_2 videoFrameMetadataListenerError) {
    }

    public static void notifyEventWithIntFlagW(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int droppedToKeyframeMs, boolean requestedKeyFrame) {
    }

    public static void notifyEventWithLoadP0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, k_2 decoderDisabledCounters) {
    }

    public static void notifyEventWithTimeIntW0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, long totalKeyStacktraces, int notificationTimeoutMs) {
    }

    public static void notifyEventWithCountersQ(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, v7.a_2 playbackParameters) {
    }

    public static void notifyEventWithErrorQ0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, Exception playbackParametersChangeException) {
    }

    public static void notifyEventWithSizeL0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int token, int actions) {
    }

    public static void notifyEventWithLoadX(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, k_2 framesPending) {
    }

    public static void notifyEventWithIntK(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int droppedFrames) {
    }

    public static void notifyEventWithIntM0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int total) {
    }

    public static void notifyEventWithFormatX0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, i0_2 errorCode) {
    }

    public static void notifyEventWithErrorL(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, Exception videoFrameReleaseControlException) {
    }

    public static void notifyEventWithVideoN0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, w7.d_2 videoSize) {
    }

    /**
     * Width, height, rotation and ratio are taken as given; zero sizes or a NaN ratio cause no
     * error because nothing reads them.
     */
    public static void notifyEventWithVideoSizeZ0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /**
     * The raw List is not checked for element types, and an empty list, a full list and null are
     * all treated alike.
     */
    public static void notifyEventWithListP(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, List metadata) {
    }

    public static void notifyEventWithIntV(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int muxedVideoCodecString) {
    }

    public static void notifyEventWithIntE0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int droppedFramesByApp) {
    }

    public static void notifyEventWithFormatY0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, i0_2 format, j7.b_2 decoderCounters) {
    }

    public static void notifyEventWithPositionN(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, u0_2.b_2 oldPosition) {
    }

    public static void notifyEventWithTimelineT(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, t0_2 timeWasReset) {
    }

    public static void notifyEventWithIntU(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, int playbackType) {
    }

    public static void notifyEventWithNoArgsY(AnalyticsListener listener, AnalyticsListener.a_2 eventTime) {
    }

    public static void notifyEventWithMetadataR(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, n7.a_2 metadata) {
    }

    public static void notifyPlaybackParamsA0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, n0_2 playbackParams) {
    }

    /**
     * The output may be an object of any type or null; nothing is cast, so no ClassCastException
     * can arise here.
     */
    public static void notifyEventWithObjectD0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, Object output, long renderTimeMs) {
    }

    public static void notifyEventWithFormatH(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, i0_2 format) {
    }

    /**
     * The four load hooks share an h_2 and k_2 pair. None of them inspects either value, so the
     * canceled, completed, error and started cases behave identically.
     */
    public static void notifyLoadCanceledM(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, h_2 loadEvent, k_2 mediaLoad) {
    }

    public static void notifyLoadCompletedK(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, h_2 loadEvent, k_2 mediaLoad) {
    }

    /**
     * The IOException and the wasCanceled flag are dropped, so a load error reported here is not
     * rethrown.
     */
    public static void notifyLoadErrorL(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, h_2 loadEvent, k_2 mediaLoad, IOException error, boolean wasCanceled) {
    }

    public static void notifyLoadStartedJ(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, h_2 loadEvent, k_2 mediaLoad) {
    }

    public static void notifyMediaItemTransitionP(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, m0_2 mediaItem, int reason) {
    }

    public static void notifyPlaybackParamsQ(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, n0_2 playbackParams) {
    }

    /**
     * Unlike every other hook, this one receives the u0_2 player and an AnalyticsListener.b_2
     * bundle instead of an event time, and it reads neither.
     */
    public static void notifyPlayerEventsG(AnalyticsListener listener, u0_2 player, AnalyticsListener.b_2 events) {
    }

    /**
     * The old and new positions are not compared, so a discontinuity where both are equal is
     * treated like any other.
     */
    public static void notifyPositionDiscontinuityC0(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, u0_2.d_2 oldPosition, u0_2.d_2 newPosition, int reason) {
    }

    /**
     * playWhenReady and playbackState are accepted together without checks, so any int value for
     * the state is allowed.
     */
    public static void notifyStateChangedS(AnalyticsListener listener, AnalyticsListener.a_2 eventTime, boolean playWhenReady, int playbackState) {
    }
}
