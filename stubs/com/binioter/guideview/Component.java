// Stand-in for GuideView's Component (not served here): a piece of the guide overlay placed beside
// the highlighted target. Anchors: 1 left of, 2 above, 3 right of, 4 below, 5 over the target;
// the app also uses 6 and 7, which are taken here as the top and the bottom edge of the screen.
// Fit positions along that side: 16 start, 32 end, 48 centre. Offsets are in dp.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;
    int ANCHOR_SCREEN_TOP = 6;
    int ANCHOR_SCREEN_BOTTOM = 7;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
