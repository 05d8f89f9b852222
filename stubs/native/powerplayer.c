/*
 * Stand-in for the native library "powerplayer": the score player's engine behind
 * renrevel.library.quamedex.QuameDex.INativePlayer (JNA) and the JNI functions of
 * renrevel.library.quamedex.Security. signatureValidate is the licence check and always refuses
 * (throws SecurityException); getCurrentProduct answers product 0.
 *
 * Behind the check (tests name a test-only shadow of Security), the player is a plain stand-in: it
 * makes no sound, renders nothing and judges nothing. It keeps a handle with the values its setters
 * set (so the getters read them back) and the callbacks it is given; loading reads the file it is
 * asked for (getXmlData hands back its text, the score JSON the sheet view draws) and reports
 * Prepared; start, pause and reset report Playing, Paused and Stopped through the state callback.
 * A start from the score's start with a count-in set (CountDownMode BeatsWithSound3: three beats at the
 * tempo) is a run: it reports Counting down and each beat of it (count-down callback: the beat, from 1, and
 * the beats), then Playing, and played to the end of its length, End (a start then plays it from its start).
 * Its clock is the wall clock while playing; the length is a nominal 2 s per measure of the loaded
 * score (its "num" entries; 60 s where it finds none), and the key follows its first "fifths".
 * It keeps the score's notes (each note element's "step" and "octave", raised or lowered by its "alter",
 * else by the key signature, its last "fifths" before it), gives their range in the
 * piano's white keys, gives them as the waterfall's notes, and hands them to the AI judge attached to it; keys played on the screen's
 * keyboard (noteOn, noteOff) go to the judge attached to the piano connector (standin.h).
 * A score that is a trial part (its "trial_measures") pauses when those measures are played and
 * reports the trial's end. A demo video that can be read reports a plain first frame.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <pthread.h>
#include <unistd.h>

JNIEXPORT void JNICALL
Java_renrevel_library_quamedex_Security_signatureValidate(JNIEnv *env, jobject self, jobject context) {
    (void)self; (void)context;
    jclass ex = (*env)->FindClass(env, "java/lang/SecurityException");
    if (ex) (*env)->ThrowNew(env, ex, "signature not valid");
}

JNIEXPORT jint JNICALL
Java_renrevel_library_quamedex_Security_getCurrentProduct(JNIEnv *env, jobject self, jobject context) {
    (void)env; (void)self; (void)context;
    return 0;
}

void nativeAiLog(void *p, const char *msg) {
    (void)p;
    fprintf(stderr, "%s\n", msg ? msg : "");
}

/* PlayerState ordinals (PlayerState.kt) */
enum { NONE, INIT, PREPARED, COUNTING_DOWN, PLAYING, PAUSED, STOPPED, END };

typedef void (*state_cb)(void *p, int state, int measure);
typedef void (*tempo_cb)(void *p, int tempo);

#define SLOTS 32
#include "standin.h" /* the heads of the handles the stand-ins share */

typedef struct {
    const player_api *api;
    state_cb on_state;
    tempo_cb on_tempo;
    void *callbacks[24];
    void *midi;
    char *xml;
    char tonality[8], original_tonality[8];
    int state, measures, duration, loaded, elapsed, generation, watching, destroyed, first_frame, waterfall_given, run;
    long long started;
    int send_wind_key, send_wind_light, mute, enabled_track, enabled_channel, transposition, tempo,
        initial_tempo, loop_all, auto_pedal, accompaniment_mute, metronome_on, disabled_repeat,
        demo_video_mute, trial_measures, ai_trial_measures, countdown_mode, changed_octave,
        single_line, waterfall, jianpu;
    float volume, accompaniment_volume, metronome_volume, speed, demo_video_volume, lyric_volume;
    float track_volume[SLOTS], channel_volume[SLOTS], accompaniment_channel_volume[SLOTS];
    int channel_mute[SLOTS];
    int notes[512], note_count; /* the loaded score's notes (MIDI numbers), in order */
} player;

static long long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return (long long)t.tv_sec * 1000 + t.tv_nsec / 1000000;
}

static int current_time(player *p) {
    if (!p) return 0;
    int t = p->elapsed + (p->state == PLAYING ? (int)(now_ms() - p->started) : 0);
    return t < p->duration ? t : p->duration;
}

static void set_state(player *p, int state);

/* while it plays, the end of a trial part's measures (2 s each) pauses it at its start and is reported (trial-end
 * callback, seek 0); a run's end of its length is reported (End) */
static void *watch_trial(void *arg) {
    player *p = arg;
    for (int generation = p->generation; p->generation == generation && p->state == PLAYING; usleep(50000)) {
        if (p->trial_measures <= 0 || current_time(p) < p->trial_measures * 2000) {
            if (p->run && current_time(p) >= p->duration) { set_state(p, END); break; }
            continue;
        }
        set_state(p, PAUSED);
        p->elapsed = 0; /* the trial part played: back to its start */
        if (p->callbacks[13]) ((void (*)(void *, int))p->callbacks[13])(p, 0);
        break;
    }
    if (__sync_sub_and_fetch(&p->watching, 1) == 0 && p->destroyed) { free(p->xml); free(p); }
    return NULL;
}

/* the count-in of its CountDownMode (ordinal: None, BeatsWithSound3, Fixed): BeatsWithSound3 is three beats */
static int countdown_beats(player *p) { return p->countdown_mode == 1 ? 3 : 0; }
static int beat_ms(player *p) { return 60000 / (p->tempo > 0 ? p->tempo : 120); }

/* counting in: each beat reported (count-down callback: the beat, from 1, and the beats), a beat apart, then it plays */
static void *count_in(void *arg) {
    player *p = arg;
    int generation = p->generation, beats = countdown_beats(p);
    for (int beat = 1; beat <= beats && p->generation == generation; beat++) {
        if (p->callbacks[8]) ((void (*)(void *, int, int))p->callbacks[8])(p, beat, beats);
        for (long long end = now_ms() + beat_ms(p); now_ms() < end && p->generation == generation; ) usleep(10000);
    }
    if (p->generation == generation) set_state(p, PLAYING);
    if (__sync_sub_and_fetch(&p->watching, 1) == 0 && p->destroyed) { free(p->xml); free(p); }
    return NULL;
}

static void set_state(player *p, int state) {
    if (p->state == PLAYING) p->elapsed = current_time(p);
    if (state == PLAYING) p->started = now_ms();
    if (state == STOPPED) p->elapsed = p->run = 0;
    p->state = state;
    p->generation++;
    if (p->on_state) p->on_state(p, state, 0);
    if (state == PLAYING || state == COUNTING_DOWN) {
        pthread_t t;
        __sync_add_and_fetch(&p->watching, 1);
        if (pthread_create(&t, NULL, state == PLAYING ? watch_trial : count_in, p) == 0) pthread_detach(t); else __sync_sub_and_fetch(&p->watching, 1);
    }
}

static int ok_slot(int i) { return i >= 0 && i < SLOTS; }

void nativePlayerSetTmpDir(const char *path) { (void)path; }

int nativePlayerLoad(player *p, const char *musicFile, const char *sheetFile, int autoStart);
const char *nativePlayerGetXmlData(player *p);
static const int *score_notes(void *p, int *count) { *count = ((player *)p)->note_count; return ((player *)p)->notes; }
static const player_api api = { (int (*)(void *, const char *, const char *, int))nativePlayerLoad,
                                (const char *(*)(void *))nativePlayerGetXmlData, score_notes };

void *nativePlayerCreate(void) {
    player *p = calloc(1, sizeof(player));
    if (!p) return NULL;
    p->api = &api;
    p->state = INIT;
    p->volume = p->accompaniment_volume = p->metronome_volume = p->speed = p->demo_video_volume = p->lyric_volume = 1;
    for (int i = 0; i < SLOTS; i++) p->track_volume[i] = p->channel_volume[i] = p->accompaniment_channel_volume[i] = 1;
    p->tempo = p->initial_tempo = 120;
    strcpy(p->tonality, "C");
    strcpy(p->original_tonality, "C");
    return p;
}

int nativePlayerInit(player *p) { return p != NULL; }
void nativePlayerDestroy(player *p) {
    if (!p) return;
    p->state = NONE;
    p->generation++;
    if (p->watching) p->destroyed = 1; /* the trial watch frees it as it ends */
    else { free(p->xml); free(p); }
}
void nativePlayerLog(player *p, const char *message) { nativeAiLog(p, message); }
void nativeSetPlayerProp(player *p, int multiline, int waterfall) { if (p) { p->single_line = !multiline; p->waterfall = waterfall; } }
void nativePlayerSetSingleLineMode(player *p, int single) { if (p) p->single_line = single; }
void nativePlayerSwitchToWaterfallMode(player *p, int waterfall) { if (p) p->waterfall = waterfall; }
void nativePlayerSetJianpuMode(player *p, int mode) { if (p) p->jianpu = mode; }
void nativePlayerAttachMidi(player *p, void *midi) { if (p) p->midi = midi; }
void nativePlayerDetachMidi(player *p) { if (p) p->midi = NULL; }
void nativePlayerSetupSoundfont(player *p, const char *a, const char *b, const char *c) { (void)p; (void)a; (void)b; (void)c; }
void nativePlayerSetupProgramSoundfont(player *p, int program, const char *file) { (void)p; (void)program; (void)file; }

/* the callbacks: state and tempo are reported, the rest are kept */
void nativePlayerSetStateCallback(player *p, state_cb cb) { if (p) p->on_state = cb; }
void nativePlayerSetTempoChangeCallback(player *p, tempo_cb cb) { if (p) p->on_tempo = cb; }
#define KEEP_CALLBACK(name, slot) void name(player *p, void *cb) { if (p) p->callbacks[slot] = cb; }
KEEP_CALLBACK(nativePlayerSetNoteCallback, 0)
KEEP_CALLBACK(nativePlayerSetCursorCallback, 1)
KEEP_CALLBACK(nativePlayerSetScrollCallback, 2)
KEEP_CALLBACK(nativePlayerSetScrollToCallback, 3)
KEEP_CALLBACK(nativePlayerSetScrollFromToCallback, 4)
KEEP_CALLBACK(nativePlayerSetScrollByMeasureCallback, 5)
KEEP_CALLBACK(nativePlayerSetMeasureCallback, 6)
KEEP_CALLBACK(nativePlayerSetSeekChangeCallback, 7)
KEEP_CALLBACK(nativePlayerSetCountDownCallback, 8)
KEEP_CALLBACK(nativePlayerSetNotifyEventCallback, 9)
KEEP_CALLBACK(nativeDebuggerSetErrorCallback, 10)
KEEP_CALLBACK(nativeDebuggerSetStatusCallback, 11)
KEEP_CALLBACK(nativePlayerSetPhraseCallback, 12)
KEEP_CALLBACK(nativePlayerSetTrialEndCallback, 13)
KEEP_CALLBACK(nativePlayerSetMp3ProgressCallback, 14)
KEEP_CALLBACK(nativePlayerSetLyricProgressCallback, 15)
KEEP_CALLBACK(nativePlayerSetDcgFingerCallback, 16)
KEEP_CALLBACK(nativePlayerSetLyricsSentenceCallback, 17)
KEEP_CALLBACK(nativePlayerSetLyricsSliceCallback, 18)
KEEP_CALLBACK(nativePlayerSetDemoVideoFrameCallback, 19)

/* values the setters keep and the getters read back */
#define VALUE(type, set, get, field) \
    void set(player *p, type v) { if (p) p->field = v; } \
    type get(player *p) { return p ? p->field : 0; }
VALUE(int, nativePlayerSetSendWindKey, nativePlayerIsSendWindKey, send_wind_key)
VALUE(int, nativePlayerSetSendWindLight, nativePlayerIsSendWindLight, send_wind_light)
VALUE(int, nativePlayerSetMute, nativePlayerIsMute, mute)
VALUE(int, nativePlayerSetEnabledTrack, nativePlayerGetEnabledTrack, enabled_track)
VALUE(int, nativePlayerSetEnabledChannel, nativePlayerGetEnabledChannel, enabled_channel)
VALUE(int, nativePlayerSetLoopAll, nativePlayerIsLoopAll, loop_all)
VALUE(int, nativePlayerSetInitialTempo, nativePlayerGetInitialTempo, initial_tempo)
VALUE(int, nativePlayerSetAutoPedal, nativePlayerIsAutoPedal, auto_pedal)
VALUE(int, nativePlayerSetAccompanimentMute, nativePlayerIsAccompanimentMute, accompaniment_mute)
VALUE(int, nativePlayerSetMetronomeOn, nativePlayerIsMetronomeOn, metronome_on)
VALUE(int, nativePlayerSetDisabledRepeat, nativePlayerIsDisabledRepeat, disabled_repeat)
VALUE(float, nativePlayerSetVolume, nativePlayerGetVolume, volume)
VALUE(float, nativePlayerSetAccompanimentVolume, nativePlayerGetAccompanimentVolume, accompaniment_volume)
VALUE(float, nativePlayerSetMetronomeVolume, nativePlayerGetMetronomeVolume, metronome_volume)
VALUE(float, nativePlayerSetSpeed, nativePlayerGetSpeed, speed)
int nativePlayerSetDemoVideoMute(player *p, int v) { if (p) p->demo_video_mute = v; return p != NULL; }
int nativePlayerIsDemoVideoMute(player *p) { return p ? p->demo_video_mute : 0; }
int nativePlayerSetDemoVideoVolume(player *p, float v) { if (p) p->demo_video_volume = v; return p != NULL; }
float nativePlayerGetDemoVideoVolume(player *p) { return p ? p->demo_video_volume : 0; }
int nativePlayerSetLyricVolume(player *p, float v) { if (p) p->lyric_volume = v; return p != NULL; }
float nativePlayerGetLyricVolume(player *p) { return p ? p->lyric_volume : 0; }
void nativePlayerSetTransposition(player *p, short v) { if (p) p->transposition = v; }
int nativePlayerGetTransposition(player *p) { return p ? p->transposition : 0; }
void nativePlayerSetTempo(player *p, int tempo) {
    if (!p) return;
    p->tempo = tempo;
    if (p->on_tempo) p->on_tempo(p, tempo);
}
int nativePlayerGetTempo(player *p) { return p ? p->tempo : 0; }
void nativePlayerSetTrackVolume(player *p, int i, float v) { if (p && ok_slot(i)) p->track_volume[i] = v; }
float nativePlayerGetTrackVolume(player *p, int i) { return p && ok_slot(i) ? p->track_volume[i] : 0; }
void nativePlayerSetChannelVolume(player *p, int i, float v) { if (p && ok_slot(i)) p->channel_volume[i] = v; }
float nativePlayerGetChannelVolume(player *p, int i) { return p && ok_slot(i) ? p->channel_volume[i] : 0; }
void nativePlayerSetChannelMute(player *p, int i, int v) { if (p && ok_slot(i)) p->channel_mute[i] = v; }
int nativePlayerIsChannelMute(player *p, int i) { return p && ok_slot(i) ? p->channel_mute[i] : 0; }
void nativePlayerSetAccompanimentChannelVolume(player *p, int i, float v) { if (p && ok_slot(i)) p->accompaniment_channel_volume[i] = v; }
float nativePlayerGetAccompanimentChannelVolume(player *p, int i) { return p && ok_slot(i) ? p->accompaniment_channel_volume[i] : 0; }
void nativePlayerSetTrialMeasureCount(player *p, int ai, int bar) { if (p) { p->ai_trial_measures = ai; p->trial_measures = bar; } }
int nativePlayerGetTrialMeasureCount(player *p) { return p ? p->trial_measures : 0; }
int nativePlayerGetAiTrialMeasureCount(player *p) { return p ? p->ai_trial_measures : 0; }
void nativePlayerSetCountDownMode(player *p, int mode, int sound) { (void)sound; if (p) p->countdown_mode = mode; }
int nativePlayerGetCountdownDuration(player *p) { return p ? countdown_beats(p) * beat_ms(p) : 0; }
int nativePlayerChangeOctave(player *p, int octave) { if (p) p->changed_octave = octave; return p != NULL; }
int nativePlayerGetChangedOctave(player *p) { return p ? p->changed_octave : 0; }
int nativePlayerChangeTonality(player *p, const char *t) {
    if (!p || !t) return 0;
    snprintf(p->tonality, sizeof p->tonality, "%s", t);
    return 1;
}
const char *nativePlayerGetTonality(player *p) { return p ? p->tonality : NULL; }
const char *nativePlayerGetOriginalTonality(player *p) { return p ? p->original_tonality : NULL; }

/* loading and playing */
static int count(const char *s, const char *what) {
    int n = 0;
    for (const char *q = s; (q = strstr(q, what)) != NULL; q += strlen(what)) n++;
    return n;
}

int nativePlayerLoad(player *p, const char *musicFile, const char *sheetFile, int autoStart) {
    (void)sheetFile;
    if (!p || !musicFile) return 0;
    FILE *f = fopen(musicFile, "rb");
    if (!f) return 0;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *data = malloc(n + 1);
    if (n <= 0 || !data || fread(data, 1, n, f) != (size_t)n) { fclose(f); free(data); return 0; } /* no score in an empty file */
    fclose(f);
    data[n] = 0;
    free(p->xml);
    p->xml = data;
    p->measures = count(data, "\"num\":");
    p->duration = p->measures > 0 ? p->measures * 2000 : 60000;
    static const char *keys[] = { "Cb", "Gb", "Db", "Ab", "Eb", "Bb", "F", "C", "G", "D", "A", "E", "B", "F#", "C#" };
    const char *fifths = strstr(data, "\"fifths\":");
    if (fifths) fifths += strcspn(fifths + 9, "-0123456789") + 9; /* the number, also within {"fifths":n} */
    int k = fifths ? atoi(fifths) : 0;
    snprintf(p->original_tonality, sizeof p->original_tonality, "%s", keys[(k >= -7 && k <= 7 ? k : 0) + 7]);
    strcpy(p->tonality, p->original_tonality);
    static const int steps[] = { 0, 2, 4, 5, 7, 9, 11 }; /* step 1..7: C..B */
    static const char sharps[] = "4152637"; /* the steps a key signature alters: sharps from the start, flats from the end */
    p->note_count = 0;
    const char *key_at = data; /* the key of a note: the last "fifths" before it */
    for (const char *q = data; (q = strstr(q, "\"step\":")) != NULL && p->note_count < 512; q += 7) {
        const char *o = strstr(q, "\"octave\":"), *s = q, *end = q, *a, *f;
        int step = atoi(q + 7);
        for (; (f = strstr(key_at, "\"fifths\":")) != NULL && f < q; key_at = f + 9) k = atoi(f + 9 + strcspn(f + 9, "-0123456789"));
        if (!o || step < 1 || step > 7) continue;
        /* the note element around it: its own alter (the sounding one, as the renderer keeps it), else the key's */
        for (int depth = 0; s > data && (depth > 0 || *s != '{'); s--) depth += (*s == '}') - (*s == '{');
        for (int depth = 0; *end && (depth > 0 || *end != '}'); end++) depth += (*end == '{') - (*end == '}');
        int in_key = (int)(strchr(sharps, '0' + step) - sharps);
        int alter = (a = strstr(s, "\"alter\":")) && a < end && a[8] != 'n' ? atoi(a + 8) : k > in_key ? 1 : -k > 6 - in_key ? -1 : 0;
        p->notes[p->note_count++] = 12 * (atoi(o + 9) + 1) + steps[step - 1] + alter;
    }
    const char *trial = strstr(data, "\"trial_measures\":"); /* a trial part: how many of its measures may be played */
    p->trial_measures = trial ? atoi(trial + 17) : 0;
    p->loaded = 1;
    p->waterfall_given = 0; /* the waterfall's notes change with the score */
    p->elapsed = p->run = 0;
    set_state(p, PREPARED);
    if (autoStart) set_state(p, PLAYING);
    return 1;
}

int nativePlayerIsReady(player *p) { return p && p->loaded; }
void nativePlayerPreparePlay(player *p) { if (p && p->loaded) set_state(p, PREPARED); }
void nativePlayerStart(player *p) {
    if (!p || !p->loaded || p->state == COUNTING_DOWN) return;
    if (p->state == END) p->elapsed = 0; /* played to its end: from its start again */
    if (current_time(p) == 0) p->run = countdown_beats(p) > 0; /* from its start: a run when it counts in */
    set_state(p, p->run && current_time(p) == 0 ? COUNTING_DOWN : PLAYING);
}
void nativePlayerPause(player *p) { if (p && p->state == PLAYING) set_state(p, PAUSED); }
void nativePlayerResetPlay(player *p) { if (p) set_state(p, STOPPED); }
int nativePlayerGetState(player *p) { return p ? p->state : NONE; }
const char *nativePlayerGetXmlData(player *p) { return p ? p->xml : NULL; }
int nativePlayerGetDuration(player *p) { return p ? p->duration : 0; }
int nativePlayerGetCurrentTime(player *p) { return current_time(p); }
void nativePlayerSeekTo(player *p, float second) {
    if (!p) return;
    int t = (int)(second * 1000);
    p->elapsed = t < 0 ? 0 : t < p->duration ? t : p->duration;
    p->started = now_ms();
}
int nativePlayerGetCurrentTick(player *p) { return p && p->duration ? current_time(p) * 480 / 500 : 0; }
/* the range of the score's notes as indices of the piano's white keys (0: A0, 23: middle C) */
static int white_index(int note) {
    static const int black[] = { 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0 };
    int n = -1;
    for (int k = 21; k <= note && k <= 108; k++) n += !black[k % 12];
    return n < 0 ? 0 : n;
}
void nativePlayerGetNoteRange(player *p, int *low, int *high) {
    int lo = 60, hi = 60;
    for (int i = 0; p && i < p->note_count; i++) {
        if (i == 0 || p->notes[i] < lo) lo = p->notes[i];
        if (i == 0 || p->notes[i] > hi) hi = p->notes[i];
    }
    if (low) *low = white_index(lo);
    if (high) *high = white_index(hi);
}

/* accepted, with nothing of the engine's behind them */
const char *nativePlayerGetMidiData(player *p) { (void)p; return NULL; }
const char *nativePlayerGetFingerXmlData(player *p) { (void)p; return NULL; }
void *nativeReadXml(const char *fileName) { (void)fileName; return NULL; }
void nativeReleaseXml(void *device) { (void)device; }
int nativePlayerGetUnEmptyTrackCount(player *p) { (void)p; return 0; }
int nativePlayerGetAllTrackCount(player *p) { (void)p; return 0; }
int nativePlayerGetChannelCount(player *p) { (void)p; return 0; }
void *nativePlayerGetChannels(player *p, int *n) { (void)p; if (n) *n = 0; return NULL; }
const char *nativePlayerGetChannelName(player *p, int c) { (void)p; (void)c; return NULL; }
void *nativePlayerGetChannelTracks(player *p, int c, int *n) { (void)p; (void)c; if (n) *n = 0; return NULL; }
int nativePlayerGetChannelProgram(player *p, int c) { (void)p; (void)c; return 0; }
int nativePlayerGetSupportedTracks(player *p, int c) { (void)p; (void)c; return 0; }
/* the waterfall's notes: the score's notes in order, spread evenly over its length (it reads no note values);
 * 12 ints each: type 0 (a note), time, duration, measure, note, track 1, then zeros. They are built and reported
 * changed once a loaded score (the caller keeps them and asks every frame). */
void *nativePlayerGetWaterfallEvents(player *p, int *n, int *time, int *duration, int *changed) {
    static int events[512 * 12];
    int count = p ? p->note_count : 0, build = p && !p->waterfall_given;
    if (build) {
        memset(events, 0, sizeof events);
        for (int i = 0; i < count; i++) {
            int *e = events + i * 12;
            e[1] = p->duration * i / count;
            e[2] = p->duration / count;
            e[3] = p->measures * i / count;
            e[4] = p->notes[i];
            e[5] = 1;
        }
        p->waterfall_given = 1;
    }
    if (n) *n = count;
    if (time) *time = current_time(p);
    if (duration) *duration = p ? p->duration : 0;
    if (changed) *changed = build;
    return build && count ? events : NULL;
}
int nativePlayerReleaseLyric(player *p) { (void)p; return 1; }
int nativePlayerLoadLyric(player *p, const char *l) { /* loaded when there is a lyric file to read */
    FILE *f = p && l ? fopen(l, "rb") : NULL;
    if (f) fclose(f);
    return f != NULL;
}
int nativePlayerPlayLyric(player *p, int from, int rel) { (void)p; (void)from; (void)rel; return 0; }
int nativePlayerStopLyric(player *p) { (void)p; return 0; }
int nativePlayerGetLyricPlayerState(player *p) { (void)p; return 0; }
int nativePlayerGetLyricsSentenceCount(player *p) { (void)p; return 0; }
const char *nativePlayerGetLyricsSentence(player *p, int s) { (void)p; (void)s; return NULL; }
int nativePlayerGetNextLyricsSentence(player *p) { (void)p; return -1; }
void *nativePlayerGetLyricsState(player *p) { (void)p; return NULL; }
int nativePlayerPlayLyricAlone(player *p, int m, int i) { (void)p; (void)m; (void)i; return 0; }
int nativePlayerPauseLyricAlone(player *p) { (void)p; return 0; }
int nativePlayerStopLyricAlone(player *p) { (void)p; return 0; }
int nativePlayerIsLyricPlaying(player *p) { (void)p; return 0; }
void nativePlayerEnableAllTones(player *p, int e) { (void)p; (void)e; }
static void tell_judge(player *p, int down, int note) {
    piano_head *piano = p ? p->midi : NULL;
    if (piano && piano->key) piano->key(piano->judge, down, note);
}
void nativePlayerNoteOn(player *p, short note, short velocity) { (void)velocity; tell_judge(p, 1, note); }
void nativePlayerNoteOff(player *p, short note) { tell_judge(p, 0, note); }
void nativePlayerSendControlEvent(player *p, int t, int c, int v) { (void)p; (void)t; (void)c; (void)v; }
void nativePlayerMapChannel2OtherInstrument(player *p, int c, int t) { (void)p; (void)c; (void)t; }
int nativePlayerGetCurrentChord(player *p) { (void)p; return 0; }
int nativePlayerGetCurrentPhrase(player *p) { (void)p; return 0; }
int nativePlayerGetLastPhrase(player *p) { (void)p; return 0; }
int nativePlayerSwitchToPhrase(player *p, int i) { (void)p; (void)i; return 0; }
int nativePlayerScrollToFirstPlayChord(player *p) { (void)p; return 0; }
int nativePlayerGetCountdownBeatTime(player *p) { (void)p; return 0; }
int nativePlayerHasHarmony(player *p) { (void)p; return 0; }
void nativePlayerMoveToNextChord(player *p) { (void)p; }
int nativePlayerMoveChord(player *p, int t) { (void)p; (void)t; return 0; }
void nativePlayerSetMidiKeyboardVolume(player *p, float v) { (void)p; (void)v; }
void nativePlayerEnableDebug(player *p, int e) { (void)p; (void)e; }
long long nativePlayerGetPhraseData(player *p, int i) { (void)p; (void)i; return 0; }
const char *nativePlayerGetChromaticByProgram(player *p, int program) { (void)p; (void)program; return NULL; }
void nativePlayerSetAccompanimentOffsetTime(player *p, int s) { (void)p; (void)s; }
int nativePlayerPlayMetronome(player *p, int e) { (void)p; (void)e; return 0; }
void nativePlayerSetMetronomeBpm(player *p, float bpm) { (void)p; (void)bpm; }
void nativePlayerSetMetronomeBeat(player *p, int mode, int sound) { (void)p; (void)mode; (void)sound; }
void nativePlayerStartMetronome(player *p, int s) { (void)p; (void)s; }
const char *nativePlayerGetAccompanimentTypes(player *p) { (void)p; return NULL; }
const char *nativePlayerGetAccompanimentTypeName(player *p, const char *t) { (void)p; (void)t; return NULL; }
int nativePlayerGetAccompanimentPreludeDuration(player *p) { (void)p; return 0; }
int nativePlayerGetAccompanimentPreludeRemain(player *p) { (void)p; return 0; }
int nativePlayerGetAccompanimentChannelCount(player *p) { (void)p; return 0; }
int nativePlayerHasAccompaniment(player *p) { (void)p; return 0; }
void nativePlayerSetAccompanimentTypeVolume(player *p, const char *t, float v) { (void)p; (void)t; (void)v; }
void nativePlayerLoopABMeasure(player *p, int b, int m) { (void)p; (void)b; (void)m; }
void nativePlayerLoopABCancel(player *p) { (void)p; }
void nativePlayerLoopABMeasureAndIndex(player *p, int bi, int b, int mi, int m) { (void)p; (void)bi; (void)b; (void)mi; (void)m; }
void nativePlayerEnableLoopABPreStart(player *p, int e) { (void)p; (void)e; }
void nativePlayerEnableLoopABPostEnd(player *p, int e) { (void)p; (void)e; }
void nativePlayerStopAtTrialEnd(player *p, int e) { (void)p; (void)e; }
void nativePlayerSetInstrumentFifths(player *p, int f) { (void)p; (void)f; }
const char *nativePlayerGetBlackKeys(player *p) { (void)p; return NULL; }
void nativePlayerIgnoreTempoChange(player *p, int e) { (void)p; (void)e; }
void nativePlayerScrollToBeginAtEnd(player *p, int e) { (void)p; (void)e; }
int nativePlayerGetDemoVideoFirstFrame(player *p) { return p && p->first_frame; }
/* a demo video that can be read shows its first frame (a plain dark 16 x 9 frame: nothing is decoded) */
int nativePlayerLoadDemoVideo(player *p, const char *path, int stop) {
    (void)stop;
    FILE *f = p && path ? fopen(path, "rb") : NULL;
    if (!f) return 0;
    fclose(f);
    static unsigned char frame[16 * 9 * 4];
    for (int i = 3; i < (int)sizeof frame; i += 4) frame[i] = 255;
    p->first_frame = 1;
    if (p->callbacks[19]) ((void (*)(void *, void *, int, int, int, int))p->callbacks[19])(p, frame, sizeof frame, 16, 9, 0);
    return 1;
}
int nativePlayerPlaySoundEffect(player *p, const char *path, int mix) { (void)p; (void)path; (void)mix; return 0; }
void nativePlayerMp3SeekTo(player *p, int s) { (void)p; (void)s; }
int nativePlayerLoadMp3(player *p, const char *f) { (void)p; (void)f; return 0; }
void nativePlayerPrepareMp3Player(player *p) { (void)p; }
int nativePlayerGetMp3Duration(player *p) { (void)p; return 0; }
int nativePlayerGetMp3Time(player *p) { (void)p; return 0; }
void nativePlayerSetDemoVideoTimestampDelta2Midi(player *p, int s) { (void)p; (void)s; }
int nativePlayerSetDcgFingerType(player *p, int note, int type) { (void)p; (void)note; (void)type; return 0; }
void nativePlayerSetMidiChannelMode(player *p, int mode) { (void)p; (void)mode; }
void nativePlayerPlaceTo(player *p, int x, int y, int e) { (void)p; (void)x; (void)y; (void)e; }
void nativePlayerSoundOnPlaceTo(player *p, int e) { (void)p; (void)e; }
void nativePlayerSetSystemAudioVolume(player *p, float v) { (void)p; (void)v; }
int nativePlayerPlayCountdownSound(player *p, int d, int b) { (void)p; (void)d; (void)b; return 0; }
int nativePlayerGetCountdownBeatCountWithMode(player *p, int m) { (void)p; (void)m; return 0; }
int nativePlayerGetCountdownBeatTimeWithMode(player *p, int m) { (void)p; (void)m; return 0; }
int nativePlayerGetCountdownDurationWithMode(player *p, int m) { (void)p; (void)m; return 0; }
void nativePlayerShowCursorLine(player *p, int s) { (void)p; (void)s; }
int nativePlayerSeekToFirstPlayChord(player *p) { (void)p; return 0; }
int nativePlayerSeekToChord(player *p, int i) { (void)p; (void)i; return 0; }
const char *nativePlayerGetPhraseDesc(player *p, int i) { (void)p; (void)i; return NULL; }
int nativePlayerGetPhrasesCount(player *p) { (void)p; return 0; }
const char *nativePlayerGetPhrasesJson(player *p) { (void)p; return NULL; }
int nativePlayerIsAutoFingerSupported(player *p) { (void)p; return 0; }
