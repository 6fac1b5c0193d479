// Stand-in for BlurView (eightbitlab.com.blurview, not served by any registry): only the members this app calls.
package eightbitlab.com.blurview;

/**
 * A way to blur (no blur is rendered by this stand-in).
 */
public interface BlurAlgorithm {
}
