/*
 * Base row binding for a purchase: it formats the order date and maps the status code to a label
 * and a text color, leaving id and total price to subclasses. Each status color comes from an
 * abstract getter, so subclasses choose the palette while this class decides which status uses
 * which getter. Subclasses reach the id and price views through the final getters; the two shown
 * subclasses call super.bind first and then fill those views.
 */
package com.ralvevex.barbershop.purchase.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.util.DateTimeUtils;

public abstract class PurchaseViewHolder extends RecyclerView.ViewHolder {

    private TextView purchaseDate;
    private TextView purchaseId;
    private TextView purchaseTotalPrice;
    private TextView purchaseStatus;

    public PurchaseViewHolder(View root) {
        super(root);
        purchaseDate = (TextView) root.findViewById(R.id.purchase_date);
        purchaseId = (TextView) root.findViewById(R.id.purchase_id);
        purchaseTotalPrice = (TextView) root.findViewById(R.id.purchase_total_price);
        purchaseStatus = (TextView) root.findViewById(R.id.purchase_status);
    }

    public void bind(PurchaseModel purchaseModel) {
        purchaseDate.setText(DateTimeUtils.formatDotDate(purchaseModel.getOrderedDate()));
        //id and total price could be formatted differently for different cases: Substance and BlueBerry
        //so, set these values in implementation
        switch (purchaseModel.getStatus()) {
            // Status codes 0 to 3 map to new, in progress, delivered and returned; any other value
            // matches no case, so the status view keeps the text and color from whatever was bound
            // before.
            case 0:
                purchaseStatus.setTextColor(getNewColor());
                purchaseStatus.setText(R.string.NEW);
                break;
            case 1:
                purchaseStatus.setTextColor(getInProgressColor());
                purchaseStatus.setText(R.string.IN_PROGRESS);
                break;
            case 2:
                purchaseStatus.setTextColor(getDeliveredColor());
                purchaseStatus.setText(R.string.DELIVERED);
                break;
            case 3:
                purchaseStatus.setTextColor(getReturnedColor());
                purchaseStatus.setText(R.string.RETURNED);
                break;
        }
    }

    protected abstract int getNewColor();

    protected abstract int getInProgressColor();

    protected abstract int getDeliveredColor();

    protected abstract int getReturnedColor();

    protected final TextView getTotalPriceView() {
        return purchaseTotalPrice;
    }

    protected final TextView getIdView() {
        return purchaseId;
    }
}
