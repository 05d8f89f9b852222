/*
 * Stand-in for the native library "ai" (the AI judge's engine, renrevel.library.ai.Ai.INativeAi),
 * plus the log sink the MIDI bridge calls (messages go to stderr). It keeps an engine handle with
 * the mode, input mode, state (AiState ordinal: 0 Started, 1 Paused, 2 Stopped), loop flag,
 * playback id, remind delay and accompaniment volume the Kotlin side sets, and reports each state
 * change through the registered State callback, so start/pause/stop run. Playbacks are kept in the
 * work directory the app sets, one file a practice named by its id (the time it started, what
 * GetPlaybackId answers): the score of the attached player when the practice stops. Setting a
 * playback id (SetPlayback and its variants) loads that score into the attached player, which then
 * reports Prepared, and ends the playback's download through the registered download callback (the
 * id and the kept file, else the url it was given; sizes 0: there is no playback service). There is
 * no recogniser (no microphone) and no upload. It judges keys: attached to the piano connector
 * (nativeAiAttachMidi) it is told each key pressed on the piano or on the screen's keyboard
 * (standin.h), reports each key pressed as a detected note (key-detection callback) and, unless
 * paused, compares it with the next note of the attached player's score: a right key moves on, a wrong one is an extra note and the expected one missed (chord-notes-played
 * callback). After the last note it keeps the run's playback and reports the run, with the playback id:
 * in follow and free mode the follow report and the score (the share of keys right, of 100; a free run,
 * the ladder's grading, gets it as its total and accuracy score, complete, with no timing judged), in the
 * other modes the stuck-mode report. Every other call is accepted and answers 0.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>
#include "standin.h" /* the heads of the player's and the connector's handles */

typedef void (*state_cb)(void *p, int state);
typedef void (*zip_cb)(void *p, long long id, const char *url, int size, int parts, int part, int total, int done, int status, int error);
typedef void (*keys_cb)(void *p, int *notes, int count);
typedef void (*chord_cb)(void *p, int count, int *right, int rightCount, int *missed, int missedCount, int *extra, int extraCount);
typedef void (*report_cb)(void *p, int *report, int size, long long time, const char *inputMode);
typedef void (*score_cb)(void *p, int mode, int success, int score, int *values, int size, long long time, const char *html);

enum { STARTED, PAUSED, STOPPED };
enum { FOLLOW = 0, FREE = 2 }; /* FollowMode ordinals: Follow, FollowStuck, Free, Growup, Stuck, ... */

typedef struct {
    state_cb state_callback;
    zip_cb zip_callback;
    chord_cb chord;
    keys_cb key_detection;
    report_cb stuck_report, follow_report;
    score_cb report_score;
    piano_head *piano; /* the piano connector it is attached to */
    int cursor, right, wrong; /* the run: the next note of the score, the keys right and wrong */
    const player_api **player;
    int mode, input_mode, state, loop, remind_delay, replaying, pending;
    long long playback_id;
    char url[1024];
    double accompaniment_volume;
} engine;

static char work_dir[512];

static void playback_path(long long id, char *path, size_t n) { snprintf(path, n, "%s/%lld", work_dir, id); }

/* A playback set and not yet loaded: loaded once its file and a player are there, and reported. */
static void replay(engine *e) {
    char path[600];
    if (!e || !e->pending) return;
    playback_path(e->playback_id, path, sizeof path);
    int kept = access(path, R_OK) == 0;
    if (kept && !e->player) return;
    e->pending = 0;
    if (kept) (*e->player)->load(e->player, path, NULL, 0);
    if (e->zip_callback) e->zip_callback(e, e->playback_id, kept ? path : e->url, 0, 0, 0, 0, 0, 0, 0);
}

static void set_playback(engine *e, long long id, const char *url) {
    if (!e) return;
    snprintf(e->url, sizeof e->url, "%s", url ? url : "");
    e->playback_id = id;
    e->replaying = e->pending = 1;
    replay(e);
}

void nativeAiLog(void *p, const char *msg) {
    (void)p;
    fprintf(stderr, "%s\n", msg ? msg : "");
}

void *nativeAiCreate(const char *modelPath, const char *classifierPath, int sampleRate, int bufferSize) {
    engine *e = calloc(1, sizeof(engine));
    if (e) e->state = STOPPED;
    return e;
}

void nativeAiDetachMidi(engine *e) {
    if (e && e->piano && e->piano->judge == e) e->piano->key = NULL, e->piano->judge = NULL;
    if (e) e->piano = NULL;
}

void nativeAiDestroy(engine *e) { nativeAiDetachMidi(e); free(e); }

static void set_state(engine *e, int state) {
    if (!e) return;
    e->state = state;
    if (e->state_callback) e->state_callback(e, state);
}

/* the practice's playback: the score of the attached player, kept under its id */
static void keep(engine *e) {
    char path[600];
    const char *score = e && e->player && !e->replaying && e->state != STOPPED ? (*e->player)->score(e->player) : NULL;
    playback_path(e ? e->playback_id : 0, path, sizeof path);
    FILE *f = score && work_dir[0] ? fopen(path, "w") : NULL;
    if (f) { fputs(score, f); fclose(f); }
}

/* the run's report: in follow and free mode the follow report and the score, else the stuck-mode report */
static void report(engine *e, int total) {
    int percent = e->right + e->wrong > 0 ? e->right * 100 / (e->right + e->wrong) : 0;
    keep(e);
    if (e->mode == FOLLOW || e->mode == FREE) {
        int run[10] = { 1, percent, 0, e->right, e->wrong, total, 0, e->wrong, e->right, total };
        int values[6] = { 0, percent, 100, e->wrong, 0, e->wrong }, scores[6] = { percent, 0, percent, 100, 0, 0 };
        if (e->follow_report) e->follow_report(e, run, 10, e->playback_id, "midi");
        if (e->report_score) e->report_score(e, e->mode, 1, percent, e->mode == FREE ? scores : values, 6, e->playback_id, "");
    } else {
        int run[9] = { 1, percent, 0, e->right, total, e->wrong, 0, e->wrong, total };
        if (e->stuck_report) e->stuck_report(e, run, 9, e->playback_id, "midi");
    }
}

/* a key pressed on the attached piano: judged against the next note of the attached player's score */
static void judge(void *judge, int down, int note) {
    engine *e = judge;
    if (down && e && e->key_detection) e->key_detection(e, &note, 1); /* each key pressed, a detected note */
    int count = 0;
    const int *notes = e && down && e->state != PAUSED && e->player ? (*e->player)->notes(e->player, &count) : NULL;
    if (!notes || e->cursor >= count) return;
    int expected = notes[e->cursor];
    if (note == expected) {
        e->right++;
        e->cursor++;
        if (e->chord) e->chord(e, 1, &note, 1, NULL, 0, NULL, 0);
    } else {
        e->wrong++;
        if (e->chord) e->chord(e, 1, NULL, 0, &expected, 1, &note, 1);
    }
    if (e->cursor == count) report(e, count);
}

void nativeAiSetStateCallback(engine *e, state_cb cb) { if (e) e->state_callback = cb; }
void nativeAiStart(engine *e) {
    struct timespec t;
    clock_gettime(CLOCK_REALTIME, &t);
    if (e && !e->replaying && e->state == STOPPED) e->playback_id = (long long)t.tv_sec * 1000 + t.tv_nsec / 1000000;
    if (e && e->state == STOPPED) e->cursor = e->right = e->wrong = 0;
    set_state(e, STARTED);
}
void nativeAiResume(engine *e) { set_state(e, STARTED); }
void nativeAiRestart(engine *e) {
    if (e) e->cursor = e->right = e->wrong = 0;
    set_state(e, STARTED);
}
void nativeAiPause(engine *e) { if (e && e->state == STARTED) set_state(e, PAUSED); }
void nativeAiStop(engine *e, int autoUpload) {
    keep(e);
    set_state(e, STOPPED);
}
int nativeAiGetState(engine *e) { return e ? e->state : STOPPED; }
int nativeAiIsStarted(engine *e) { return e && e->state != STOPPED; }
int nativeAiIsPaused(engine *e) { return e && e->state == PAUSED; }
void nativeAiSetMode(engine *e, int mode) { if (e) e->mode = mode; }
int nativeAiGetMode(engine *e) { return e ? e->mode : 0; }
void nativeAiSetInputMode(engine *e, int mode) { if (e) e->input_mode = mode; }
void nativeAiSetLoop(engine *e, int loop) { if (e) e->loop = loop; }
int nativeAiIsLoop(engine *e) { return e && e->loop; }
void nativeAiSetPlayback(engine *e, long long id) { set_playback(e, id, ""); }
void nativeAiPractiseMessies(engine *e, long long id) { set_playback(e, id, ""); }
void nativeAiSetPlaybackZipUrl(engine *e, long long id, const char *url) { set_playback(e, id, url); }
void nativeAiPractiseMessiesWithZipUrl(engine *e, long long id, const char *url) { set_playback(e, id, url); }
void nativeAiSetPlaybackWorkDirectory(const char *workPath) {
    snprintf(work_dir, sizeof work_dir, "%s", workPath ? workPath : "");
    mkdir(work_dir, 0700);
}
void nativeAiAttachPlayer(engine *e, void *player) { if (e) { e->player = player; replay(e); } }
void nativeAiDetachPlayer(engine *e) { if (e) e->player = NULL; }
void nativeAiSetPlaybackZipDownloadCallback(engine *e, zip_cb cb) { if (e) e->zip_callback = cb; }
long long nativeAiGetPlaybackId(engine *e) { return e ? e->playback_id : 0; }
void nativeAiSetRemindDelayTime(engine *e, int ms) { if (e) e->remind_delay = ms; }
int nativeAiGetRemindDelayTime(engine *e) { return e ? e->remind_delay : 0; }
void nativeAiSetAccompanimentVolume(engine *e, double v) { if (e) e->accompaniment_volume = v; }
double nativeAiGetAccompanimentVolume(engine *e) { return e ? e->accompaniment_volume : 0; }

/* accepted, no effect */
int nativeAiGetRecentDuration(void *pointer) { return 0; }
int nativeAiGetTotalChords(void *pointer) { return 0; }
void nativeAiSetAccompaniment(void *pointer, const char *mp3Path) { }
int nativeAiGetMessyCount(void *pointer, long long uid) { return 0; }
void nativeAiSkipNextWhileStuckMode(void *pointer) { }
void nativeAiInitScrollPos(void *pointer) { }
void nativeAiSetUid(void *pointer, long long l) { }
void nativeAiAttachMidi(engine *e, piano_head *piano) {
    nativeAiDetachMidi(e);
    if (!e || !piano) return;
    e->piano = piano;
    e->cursor = e->right = e->wrong = 0; /* a new run */
    piano->key = judge;
    piano->judge = e;
}
void nativeAiStartDetect(void *pointer) { }
void nativeAiEndDetect(void *pointer) { }
void nativeAiSetAIProp(void *pointer, int isAI) { }
void nativeAiWaterfallStuckModeMoveChord(void *pointer, int beatDurationMs) { }
void nativeAiHeartBroken(void *pointer, int i) { }
int nativeAiGetCurrentChord(void *pointer) { return 0; }
void nativeAiDisplayPlayback(void *pointer) { }
void nativeAiEnableComboStars(void *pointer, int enable) { }
void nativeAiEnableAccompany(void *pointer, int enable) { }
void nativeAiPractiseMessy(void *p0, long long p1, int p2, int p3, int ordinal) { }
void nativeAiEnableMetronome(void *pointer, int enable) { }
void nativeAiSetScoreId(void *pointer, long long scoreId) { }
void nativeAiEnableMetronomeFlash(void *pointer, int enable) { }
void nativeAiEnableComboAnimation(void *pointer, int enableMusicFlash) { }
int nativeAiGetCurrMessyStep(void *pointer, long long uid, int messsyIndex) { return 0; }
void nativeAiCursor2Messy(void *pointer, long long playbackId, int cursor) { }
void nativeAiEnableDebug(void *pointer, int enable) { }
void nativeAiEnablePhraseMessy(void *pointer, int enable) { }
void nativeAiEnablePitchShift(void *pointer, int enable) { }
void nativeAiEnableUploadMp3(void *pointer, int enable) { }
long long nativeAiFindPlaybackById(long long playbackId) { return 0; }
long long nativeAiFindPlaybackByScoreId(long long scoreId) { return 0; }
int nativeAiGetAudioSessionId(void *pointer) { return 0; }
int nativeAiGetChordsPlayed(void *pointer) { return 0; }
int nativeAiGetCurrMessy(void *pointer, long long playbackId) { return 0; }
int nativeAiGetEndIndex(void *pointer) { return 0; }
int nativeAiGetEndMeasure(void *pointer) { return 0; }
int nativeAiGetNotesPlayed(void *pointer) { return 0; }
int nativeAiGetStartIndex(void *pointer) { return 0; }
int nativeAiGetStartMeasure(void *pointer) { return 0; }
int nativeAiGetTotalDuration(void *pointer) { return 0; }
int nativeAiGetTotalNotes(void *pointer) { return 0; }
int nativeAiHasReported(void *pointer) { return 0; }
void nativeAiInitCursor(void *pointer) { }
void nativeAiInput(void *pointer, float *samples, int offset, int length) { }
int nativeAiIsPractisingPhraseMessy(void *pointer) { return 0; }
int nativeAiIsRecording(void *pointer) { return 0; }
void nativeAiLightIfStuckFailed(void *pointer, int value) { }
void nativeAiMarkMessyStep(void *pointer, long long playbackId, int messyIndex, int step, int marked) { }
void nativeAiOnPauseRecording(void *pointer) { }
void nativeAiOnResumeRecording(void *pointer) { }
void nativeAiPauseDetect(void *pointer) { }
void nativeAiPlaybackMessy(void *pointer, long long playbackId, int messyIndex) { }
void nativeAiPracticeMessy(void *pointer, long long playbackId, int currMessy, int nextMessy) { }
void nativeAiPractisePhraseMessy(void *pointer, int start, int end) { }
void nativeAiReset(void *pointer) { }
void nativeAiResumeDetect(void *pointer) { }
void nativeAiSaveDetectResult(void *pointer) { }
int nativeAiSeekToChord(void *pointer, int chordIndex) { return 0; }
void nativeAiSetAudioSessionId(void *pointer, int audioSessionId) { }
void nativeAiSetDetectingNote(void *pointer, int note) { }
void nativeAiSetPlaybackMP3(void *pointer, const char *mp3Path, int p2, int p3, int p4) { }
void nativeAiSetServiceType(void *pointer, const char *serviceType) { }

void nativeAiSetUploadProgressCallback(void *pointer, void *uploadProgressCallback) { }
void nativeAiSetCenterCDetectCallback(void *pointer, void *centerCDetectCallback) { }
void nativeAiSetColorResetCallback(void *pointer, void *colorResetCallback) { }
void nativeAiSetKeyDetectionCallback(engine *e, keys_cb cb) { if (e) e->key_detection = cb; }
void nativeAiSetReportNotesCallback(void *pointer, void *playbackNoteCallback) { }
void nativeAiSetStaticStuckModeRemindCallback(void *pointer, void *staticStuckModeRemindCallback) { }
void nativeAiSetReportScoreCallback(engine *e, score_cb cb) { if (e) e->report_score = cb; }
void nativeAiSetPlaybackTrackCallback(void *pointer, void *playbackTrackCallback) { }
void nativeAiSetStuckModeRemindCallback(void *pointer, void *stuckModeRemindCallback) { }
void nativeAiSetFollowModeChordMatchCallback(void *pointer, void *followModeChordMatchCallback) { }
void nativeAiSetStuckModeReportCallback(engine *e, report_cb cb) { if (e) e->stuck_report = cb; }
void nativeAiSetChordNotesPlayedCallback(engine *e, chord_cb cb) { if (e) e->chord = cb; }
void nativeAiSetStuckModeNotesRepeatedErrorCallback(void *pointer, void *stuckModeNotesRepeatedErrorCallback) { }
void nativeAiSetFollowModeReportCallback(engine *e, report_cb cb) { if (e) e->follow_report = cb; }
void nativeAiSetNoteCallback(void *pointer, void *noteCallback) { }
void nativeAiSetColorRemoveCallback(void *pointer, void *colorRemoveCallback) { }
void nativeAiSetShowStarsCallback(void *pointer, void *showStarsCallback) { }
void nativeAiSetRecognizingMeasureCallback(void *pointer, void *recognizingMeasureCallback) { }
void nativeAiSetColorAddCallback(void *pointer, void *colorAddCallback) { }
void nativeAiSetStuckModeChordSkippedCallback(void *pointer, void *stuckModeSkipCallback) { }
void nativeAiSetStuckModeFlashCursorCallback(void *pointer, void *stuckModeFlashCursorCallback) { }
void nativeAiSetLoopABCallback(void *pointer, void *loopABCallback) { }
void nativeAiSetMessyPracticeStepCallback(void *pointer, void *practiseMessyCallback) { }
void nativeAiSetPhrasePracticeStepCallback(void *pointer, void *practicePhraseStepCallback) { }
void nativeAiSetMessyPracticeCallback(void *pointer, void *practiseMessyCallback) { }
void nativeAiSetNoteHitRateCallback(void *pointer, void *noteHitRateCallback) { }
void nativeAiSetTrialEndCallback(void *pointer, void *trialEndCallback) { }
