// Stand-in for HighLight (zhy.com.highlight, not served by any registry): only the members this app calls.
package zhy.com.highlight.shape;

import zhy.com.highlight.HighLight;

/**
 * A rectangular lit area (not drawn by this stand-in).
 */
public class RectLightShape implements HighLight.LightShape {
}
