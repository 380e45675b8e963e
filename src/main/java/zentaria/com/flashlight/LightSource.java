/*
 * Declares LightSource, an enum of three constants: SCREEN, LED and SCREEN_AND_LED.
 */
package zentaria.com.flashlight;

public enum LightSource {

    SCREEN, LED, SCREEN_AND_LED

}
