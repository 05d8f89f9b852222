package renrevel.library.quamedex

// The products the player library serves (Security / ProductRegistry); the ordinal is the native id.
enum class Product { ADULT, SHEETREADER, LEBAOER }
