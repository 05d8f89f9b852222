/*
 * The licence a practice overlay (bracket, highlighted range) is drawn under. The overlay code
 * only passes it along, and every caller passes none.
 */
package app.score

class PermissionHelper
