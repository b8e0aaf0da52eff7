/*
 * Feeds a RecyclerView with recommended dates, inflating one item layout per row and binding each
 * row through RecommendedDateViewHolder with a flag that marks the single selected row. Callers
 * replace the whole list with setRecommendedDates and move the highlight with
 * updateSelectedPosition. A tap does not change the selection here; it only hands the date and its
 * index to the listener, which decides whether to call updateSelectedPosition.
 */
package com.ralvevex.barbershop.booking.recommendeddate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.calendar.recommended.RecommendedDateViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class RecommendedDateAdapter extends RecyclerView.Adapter<RecommendedDateViewHolder> {

    private final MenuController menuController;
    private final RecommendedDateClickListener recommendedDateClickListener;
    /**
     * The adapter's own list: setRecommendedDates copies the caller's entries into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private final List<RecommendedDate> recommendedDates = new ArrayList<>();
    /**
     * Starts at NO_POSITION (-1), so no row index matches and no row is highlighted until a
     * selection is made.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public RecommendedDateAdapter(@NonNull MenuController menuController,
                                  @NonNull RecommendedDateClickListener onRecommendedDateItemClickListener) {
        this.menuController = menuController;
        this.recommendedDateClickListener = onRecommendedDateItemClickListener;
    }

    @Override
    public RecommendedDateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_recommended_date_blueberry, parent, false);
        return new RecommendedDateViewHolder(root, menuController);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendedDateViewHolder holder, final int position) {
        final RecommendedDate recommendedDate = recommendedDates.get(position);
        // Only the row whose index equals selectedPosition is drawn as primary; with
        // selectedPosition 2, rows 0, 1 and 3 bind with false.
        boolean forcePrimary = selectedPosition == position;
        holder.bindRecommendedDate(recommendedDate, forcePrimary);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index captured at bind time is used both to read the date and to report it
                // to the listener.
                recommendedDateClickListener.onRecommendedDateClick(recommendedDates.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendedDates.size();
    }

    public final void setRecommendedDates(@NonNull List<RecommendedDate> recommendedDates) {
        this.recommendedDates.clear();
        this.recommendedDates.addAll(recommendedDates);
        // With no per-item diff, every visible row is rebound after the list is replaced.
        notifyDataSetChanged();
    }

    /**
     * Both the new and the previous row are marked changed before the field is updated; their
     * rebind runs on a later layout pass and so already sees the new index. Moving from 1 to 4
     * redraws row 4 as primary and row 1 as plain.
     */
    public final void updateSelectedPosition(int position) {
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }

    public interface RecommendedDateClickListener {

        void onRecommendedDateClick(@NonNull RecommendedDate recommendedDate, int position);
    }
}
