// Stand-in for the image loader the photo picker library draws its thumbnails with; the stand-in
// picker shows no thumbnails, so it holds nothing.
package util;

public class PickerImageEngine {
}
