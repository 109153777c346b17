/*
 * Holds the settings, commands and progress of one conversion job as public mutable fields, along
 * with the error kinds a job can end with. Equality looks only at mCommands, and
 * ConversionErrorType pairs each kind with whether it should be reported and retried.
 */
package com.mirovex.app.mediaconverter;

import java.util.Arrays;

/**
 * 변환 모듈
 */
class MediaAsset {
    /**
     * Static and mutable, so one value is shared by every instance rather than kept per job.
     */
    public static int TASK_ID = 1;
    public int id;
    public String action;
    public String activity;
    public String options;
    public String pkg;
    public int result; //결과코드
    /**
     * Starts as UNKOWN until a job records a more specific error.
     */
    public ConversionErrorType errorType = ConversionErrorType.UNKOWN; // 에러코드
    public boolean retry; //오류 시 재 시도 여부
    public boolean deleteInput; // Input  파일 지울지 여부.
    public long duration; //변환 되는 데 걸린 시간.
    public String meta;
    public String progressText;
    public String m_strSrc = null;
    public String m_strDest = null;
    public String mOutputFileName = null;
    public float m_fMax = 0.0f;
    public float m_fMin = 0.0f;
    public int m_iHeight = 0;
    public int m_iWidth = 0;
    public String m_strPreset = null;
    public boolean mIsAAC = false;
    public int m_iBitrate = 0;
    public boolean mIsAudio = false;

    public int m_iProgress = 0;
    public String   mTitle , mArtist , mAlbum;

    public int cmd;
    public String[] mCommands, input_file, mPostCommands;
    public String mOutputFile, mOriginalOutputFile;

    public ProcessHandler.ProcessListener postProcessListener;
    public MediaAsset() {
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof MediaAsset)
            return Arrays.equals(((MediaAsset) o).mCommands, mCommands);
        return false;
    }

    /**
     * Only WEBM_VIDEO_AUDIO_MISMATCH and PROCESS_KILLED ask for a retry, and both also ask to be
     * reported.
     */
    enum ConversionErrorType {
        INPUT_NOT_FOUND(false, false),// input file not found
        UNKOWN (true, false), // unknown error (NO RETRY)
        NOT_SUPPORTED(true, false), // not supported error (NO RETRY)
        NO_SPACE(false, false), // no space
        PERMISSION_DENIED(false, false), // permission denied
        NOT_FOUND(true, false), // not found
        NO_AUDIO(false, false),
        ATOM_NOT_FOUND(true, false),
        FRAME_LEFT(true, false),
        WEBM_VIDEO_AUDIO_MISMATCH(true, true),
        PROCESS_KILLED(true, true);
        private boolean needReport;
        private boolean needRetry;
        ConversionErrorType(boolean needReport, boolean needRetry) {
            this.needReport = needReport;
            this.needRetry = needRetry;
        }
        public boolean isNeedReport() {
            return needReport;
        }
        public boolean isNeedRetry() {
            return needRetry;
        }
    }
}
