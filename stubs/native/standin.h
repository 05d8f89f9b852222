/*
 * What the native stand-ins read from one another's handles. The app hands the score player's handle
 * and the piano connector's handle to the AI judge (nativeAiAttachPlayer, nativeAiAttachMidi) and the
 * connector's handle to the player (nativePlayerAttachMidi); each of those handles begins with the
 * part below, so the libraries, loaded apart, can reach one another through it.
 */
#ifndef STANDIN_H
#define STANDIN_H

#define SCORE_NOTES 512

/* the score player's handle begins with this: the loaded score's notes (MIDI numbers), in order, and
 * how many of them a trial part lets be played (0: all); loads counts the scores loaded */
typedef struct {
    int count, trial_notes, loads;
    int notes[SCORE_NOTES];
} score_head;

/* the piano connector's handle begins with this: the judge attached to the piano, told each key */
typedef struct {
    void (*key)(void *judge, int down, int note);
    void *judge;
} piano_head;

#endif
