/*
 * Gives each stored animation style index its name; index 0 is "none".
 */
package app.settings;

/**
 * The page animation styles; AppSettings stores an index into styles.
 */
public class AnimationStyles {
    public static final String[] styles = {"none", "slide", "fade", "zoom", "cube"};
}
