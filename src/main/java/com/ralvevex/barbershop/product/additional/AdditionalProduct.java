/*
 * Models an additional product: a list of attached files, a visibility flag, a numeric id and a
 * name layered on the dimensions, prices and discount inherited from Product. The four own fields
 * are fixed at construction and read through getters, for example by
 * AdditionalProductKt.productPicture. For parceling, writeToParcel writes Product's part first and
 * then its own fields. CREATOR reads them back in that order: Product.CREATOR reads the first
 * part, and setCatalogPart attaches it to the new instance. equals, hashCode and toString look
 * only at the four fields declared here.
 */
package com.ralvevex.barbershop.product.additional;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.ValueProvider;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.product.option.ShippingPriceSource;
import com.ralvevex.barbershop.product.model.Product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public final class AdditionalProduct extends Product implements ValueProvider, ShippingPriceSource {
    @SerializedName("files")
    private final ArrayList<GeekFile> files;
    @SerializedName("isVisible")
    private final boolean isVisible;
    @SerializedName("productId")
    private final int productId;
    @SerializedName("productName")
    private final String productName;

    /**
     * Leaves files and productName null and productId 0, so callers of getFiles and getProductName
     * must handle null.
     */
    public AdditionalProduct() {
        this(null, false, 0, null);
    }

    public AdditionalProduct(ArrayList<GeekFile> files, boolean isVisible, int productId, String productName) {
        // Product's no-arg constructor supplies no dimensions and an empty, non-null price list,
        // so a fresh instance can be parceled before the catalog part is filled in.
        super();
        this.files = files;
        this.isVisible = isVisible;
        this.productId = productId;
        this.productName = productName;
    }

    public final String getProductName() {
        return productName;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this product, its
     * equals and its hashCode.
     */
    public final ArrayList<GeekFile> getFiles() {
        return files;
    }

    public final int getProductId() {
        return productId;
    }

    /**
     * Writes the catalog part (Product's fields) first, then the four fields declared here; files
     * may be null, so a presence flag comes before them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The 1/0 flag lets CREATOR tell a null list from an empty one: null writes only 0, while
        // an empty list writes 1 and then size 0.
        if (files != null) {
            parcel.writeInt(1);
            parcel.writeInt(files.size());
            for (GeekFile file : files) {
                file.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(isVisible ? 1 : 0);
        parcel.writeInt(productId);
        parcel.writeString(productName);
    }

    /**
     * Reads what writeToParcel writes, in its order. Without it the inherited creator would build a
     * plain Product.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<AdditionalProduct>() {
        @Override
        public AdditionalProduct createFromParcel(Parcel in) {
            // This must run first, because it consumes exactly the catalog values that
            // super.writeToParcel wrote and leaves the parcel at this class's files flag; any
            // other order would misalign every later read.
            Product base = (Product) Product.CREATOR.createFromParcel(in);
            ArrayList<GeekFile> files = null;
            if (in.readInt() != 0) {
                int filesSize = in.readInt();
                files = new ArrayList<>(filesSize);
                // Counts down from the written size, so a size of 0 gives an empty, non-null list.
                while (filesSize != 0) {
                    files.add(GeekFile.CREATOR.createFromParcel(in));
                    filesSize--;
                }
            }
            boolean isVisible = in.readInt() != 0;
            int productId = in.readInt();
            String productName = in.readString();
            AdditionalProduct product = new AdditionalProduct(files, isVisible, productId, productName);
            // The temporary base only carries the catalog values; setCatalogPart copies its
            // references over the defaults the constructor set.
            product.setCatalogPart(base);
            return product;
        }

        @Override
        public AdditionalProduct[] newArray(int size) {
            return new AdditionalProduct[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof AdditionalProduct)) {
            return false;
        }

        AdditionalProduct product = (AdditionalProduct) other;
        // Dimensions, prices and discount are not compared, so two products with the same files,
        // flag, id and name are equal even if their catalog parts differ.
        return Objects.equals(files, product.files)
                && isVisible == product.isVisible
                && productId == product.productId
                && Objects.equals(productName, product.productName);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, combined with the usual 31 multiplier, so equal
        // objects hash alike; a null files or name contributes 0.
        int result = files != null ? files.hashCode() : 0;
        result = 31 * result + (isVisible ? 1 : 0);
        result = 31 * result + Integer.hashCode(productId);
        result = 31 * result + (productName != null ? productName.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AdditionalProduct(files=" + files + ", isVisible=" + isVisible + ", productId=" + productId
                + ", productName=" + productName + ")";
    }
}
