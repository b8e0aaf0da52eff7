/*
 * Stand-in for the card-stack-view library (com.yuyakaido.android:card-stack-view), which no
 * registry serves here: a stack of the adapter's views, the top one shown. A tap on it reports a
 * click, a drag reports its progress, a horizontal fling swipes it away (left or right) and the
 * next card comes up; a drag let go without a fling moves back. Only the members the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

/**
 * The top card never moves on screen and no cards are drawn behind it: a drag only reports
 * fractions of the view's size, and only a mostly horizontal fling removes the card, so Top and
 * Bottom are never reported; the library drags the card with the finger, swipes it once it passes
 * a threshold and can also swipe up or down.
 */
public class CardStackView extends FrameLayout {

    /** Told what happens to the top card. */
    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }

    private ArrayAdapter<?> adapter;
    private CardEventListener listener;
    private boolean swipeEnabled = true;
    private int topIndex;
    private boolean flung;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showTop();
        }
    };

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && adapter != null && topIndex < adapter.getCount()) {
                    listener.onCardClicked(topIndex);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (listener != null && e1 != null && getWidth() > 0 && getHeight() > 0) {
                    listener.onCardDragging((e2.getX() - e1.getX()) / getWidth(), (e2.getY() - e1.getY()) / getHeight());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || adapter == null || topIndex >= adapter.getCount()
                        || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                flung = true;
                topIndex++;
                showTop();
                if (listener != null) {
                    listener.onCardSwiped(velocityX < 0 ? SwipeDirection.Left : SwipeDirection.Right);
                }
                return true;
            }
        });
    }

    /** Shows the adapter's cards from the first one. */
    public void setAdapter(ArrayAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        topIndex = 0;
        showTop();
    }

    public void setCardEventListener(CardEventListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public int getTopIndex() {
        return topIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flung = false;
        }
        boolean handled = gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !flung && listener != null) {
            // Fires on every release that ended without a swipe, a plain tap included, not only
            // after a drag the card returns from.
            listener.onCardMovedToOrigin();
        }
        return handled || super.onTouchEvent(event);
    }

    private void showTop() {
        removeAllViews();
        if (adapter != null && topIndex < adapter.getCount()) {
            View card = adapter.getView(topIndex, null, this);
            addView(card);
        }
    }
}
