// Stand-in for MPAndroidChart 3.0.x's Highlight: the touched point handed to a marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
