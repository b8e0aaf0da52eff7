/* Stand-in (see CardStackView): the direction a card left the stack in. */
package com.yuyakaido.android.cardstackview;

public enum SwipeDirection {
    Left, Right, Top, Bottom
}
