package renrevel.library.midiconnector

// Commands of MidiConnector2.sendMessage.
enum class MidiCommand { SetProgram, SetTransposition, SetWindFinger, SetWindLight, SetOctaveOffset }
