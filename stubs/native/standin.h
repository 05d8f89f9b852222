/*
 * What the native stand-ins (powerplayer.c, ai.c, midi.c; each built as its own library) reach in
 * one another's handles: the app hands the score player's handle and the piano connector's handle to
 * the AI judge (nativeAiAttachPlayer, nativeAiAttachMidi) and the connector's handle to the player
 * (nativePlayerAttachMidi). Each of those handles begins with the part below.
 */
#ifndef STANDIN_H
#define STANDIN_H

/* the head of the score player's handle: the judge loads a playback's score into it and reads the
 * loaded score back (its text; its notes as MIDI numbers, in order) */
typedef struct {
    int (*load)(void *p, const char *musicFile, const char *sheetFile, int autoStart);
    const char *(*score)(void *p);
    const int *(*notes)(void *p, int *count);
} player_api;

/* the head of the piano connector's handle: the judge attached to the piano, told each key pressed
 * or released, on the piano or on the screen's keyboard (through the player's noteOn/noteOff) */
typedef struct {
    void (*key)(void *judge, int down, int note);
    void *judge;
} piano_head;

#endif
