/*
 * Declares FlashMode, an enum with exactly two constants: FLASHLIGHT and STROBE.
 */
package zentaria.com.flashlight;

public enum FlashMode {
    FLASHLIGHT, STROBE
}
