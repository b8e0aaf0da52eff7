/*
 * Extends the catalog product with cart data: Gson-mapped lists of additional products,
 * components, descriptions and files, plus picked components and a selected quantity.
 * calculatePrice adds the cost of the non-free picked components in one currency to the price of
 * the base product or of its selected dimension. The field constructor requires non-null values
 * for everything except barcode and descriptions, and the mask constructor substitutes a default
 * for each argument whose bit is set. The Parcel form writes the base class's part first and then
 * the fields of this class in one fixed order; ProductCreator reads them back in that order and
 * then attaches the base part to the new product.
 */
package com.ralvevex.barbershop.model.store.cart.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.Marker;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.product.additional.AdditionalProduct;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.cart.price.Price;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Product extends com.ralvevex.barbershop.product.model.Product
        implements Marker {
    @SerializedName("additionalProducts")
    private final ArrayList<AdditionalProduct> additionalProducts;
    @SerializedName("barcode")
    private final String barcode;
    @SerializedName("components")
    private final ArrayList<Component> components;
    @SerializedName("descriptions")
    private final ArrayList<Description> descriptions;
    @SerializedName("files")
    private final ArrayList<GeekFile> files;
    @SerializedName("id")
    private final int id;
    @SerializedName("isAnyComponent")
    private final boolean isAnyComponent;
    @SerializedName("isWished")
    private boolean isWished;
    @SerializedName("name")
    private final String name;
    @SerializedName("numberOfFreeComponents")
    private final int numberOfFreeComponents;

    private final ArrayList<Component> pickedComponents;

    @SerializedName("productsForSet")
    private final ArrayList<AdditionalProduct> productsForSet;
    @SerializedName("quantity")
    private final int quantity;
    @SerializedName("categoryName")
    private final String categoryName;
    @SerializedName("isDeleted")
    private final boolean isDeleted;
    /**
     * Used as the multiplier for the base price in calculatePrice when no dimension is selected.
     */
    private int selectedQuantity;

    public Product(ArrayList<AdditionalProduct> additionalProducts, String barcode, ArrayList<Component> components,
                   ArrayList<Description> descriptions, ArrayList<GeekFile> files, int id, boolean isAnyComponent,
                   boolean isWished, String name, int numberOfFreeComponents, ArrayList<AdditionalProduct> productsForSet,
                   int quantity, String categoryName, boolean isDeleted, int selectedQuantity,
                   ArrayList<Component> pickedComponents) {
        // Only the lists and strings checked here must be non-null; barcode and descriptions may
        // be null, and writeToParcel handles that.
        super();
        Intrinsics.checkParameterIsNotNull(additionalProducts, "additionalProducts");
        Intrinsics.checkParameterIsNotNull(components, "components");
        Intrinsics.checkParameterIsNotNull(files, "files");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(productsForSet, "productsForSet");
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
        Intrinsics.checkParameterIsNotNull(pickedComponents, "pickedComponents");
        this.additionalProducts = additionalProducts;
        this.barcode = barcode;
        this.components = components;
        this.descriptions = descriptions;
        this.files = files;
        this.id = id;
        this.isAnyComponent = isAnyComponent;
        this.isWished = isWished;
        this.name = name;
        this.numberOfFreeComponents = numberOfFreeComponents;
        this.productsForSet = productsForSet;
        this.quantity = quantity;
        this.categoryName = categoryName;
        this.isDeleted = isDeleted;
        this.selectedQuantity = selectedQuantity;
        this.pickedComponents = pickedComponents;
    }

    public Product() {
        // Mask 65535 is 0xFFFF, which sets all sixteen bits from 0x1 to 0x8000, so every argument
        // is replaced. Lists become new empty ArrayLists, barcode and descriptions stay null,
        // numbers become 0, flags become false, and both names become empty strings. Gson calls a
        // no-arg constructor when one exists, so it starts from these defaults for any field the
        // JSON lacks.
        this(null, null, null, null, null,  0, false, false, null, 0,
                null, 0, null, false, 0, null, 65535, null);
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public Product(ArrayList<AdditionalProduct> additionalProducts, String barcode, ArrayList<Component> components,
                   ArrayList<Description> descriptions, ArrayList<GeekFile> files, int id, boolean isAnyComponent,
                   boolean isWished, String name, int numberOfFreeComponents, ArrayList<AdditionalProduct> productsForSet,
                   int quantity, String categoryName, boolean isDeleted, int selectedQuantity,
                   ArrayList<Component> pickedComponents, int mask, DefaultConstructorMarker marker) {
        // The bits follow argument order, from 0x1 for additionalProducts to 0x8000 for
        // pickedComponents. Every default passes the field constructor's non-null checks, because
        // only barcode and descriptions default to null.
        this((mask & 1) != 0 ? new ArrayList<AdditionalProduct>() : additionalProducts,
                (mask & 2) != 0 ? null : barcode,
                (mask & 4) != 0 ? new ArrayList<Component>() : components,
                (mask & 8) != 0 ? null : descriptions,
                (mask & 0x10) != 0 ? new ArrayList<GeekFile>() : files,
                (mask & 0x20) != 0 ? 0 : id,
                (mask & 0x40) != 0 ? false : isAnyComponent,
                (mask & 0x80) != 0 ? false : isWished,
                (mask & 0x100) != 0 ? "" : name,
                (mask & 0x200) != 0 ? 0 : numberOfFreeComponents,
                (mask & 0x400) != 0 ? new ArrayList<AdditionalProduct>() : productsForSet,
                (mask & 0x800) != 0 ? 0 : quantity,
                (mask & 0x1000) != 0 ? "" : categoryName,
                (mask & 0x2000) != 0 ? false : isDeleted,
                (mask & 0x4000) != 0 ? 0 : selectedQuantity,
                (mask & 0x8000) != 0 ? new ArrayList<Component>() : pickedComponents);
    }

    /**
     * The getters return the backing lists, not copies, so a caller's changes show up in
     * calculatePrice and in what writeToParcel writes.
     */
    public final ArrayList<AdditionalProduct> getAdditionalProducts() {
        return additionalProducts;
    }

    public final String getBarcode() {
        return barcode;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final ArrayList<Component> getComponents() {
        return components;
    }

    public final ArrayList<Description> getDescriptions() {
        return descriptions;
    }

    public final ArrayList<GeekFile> getFiles() {
        return files;
    }

    public final int getId() {
        return id;
    }

    public final boolean isAnyComponent() {
        return isAnyComponent;
    }

    public final String getName() {
        return name;
    }

    public final int getNumberOfFreeComponents() {
        return numberOfFreeComponents;
    }

    public final ArrayList<Component> getPickedComponents() {
        return pickedComponents;
    }

    public final ArrayList<AdditionalProduct> getProductsForSet() {
        return productsForSet;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final int getSelectedQuantity() {
        return selectedQuantity;
    }

    public final boolean isDeleted() {
        return isDeleted;
    }

    public final boolean isWished() {
        return isWished;
    }

    public final void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public final void setWished(boolean isWished) {
        this.isWished = isWished;
    }

    /** The files as attachments (media cards and feed posts read them under this name). */
    public final ArrayList<GeekFile> getAttachments() {
        return files;
    }

    public final int getDiscountPercent() {
        // The discount is cast to int, so any fractional part is dropped toward zero; for example,
        // 12.9 gives 12.
        return (int) getDiscount();
    }

    public final void setDiscountEnabled(boolean enabled) {
        // This only forwards to the base class's setDiscountApplied and keeps no state here.
        setDiscountApplied(enabled);
    }

    public final boolean hasDimensions() {
        // Returns false both when the base class has no dimension list and when that list is
        // empty.
        return getDimensions() != null && !getDimensions().isEmpty();
    }

    @Override
    public Object clone() {
        return super.clone();
    }

    // Price of the product itself plus the non-free picked components in the given currency.
    public double calculatePrice(int currency) {
        // A selected dimension overrides the base price: its own price is multiplied by its cart
        // quantity and selectedQuantity is ignored. Otherwise the base price is multiplied by
        // selectedQuantity.
        Dimension dimension = getSelectedDimension();
        double productPrice =  (dimension != null) ?
                dimension.getPrice(currency) * dimension.getQuantityInCartValue() :
                getPrice(currency) * selectedQuantity;

        double componentsPrice = 0.0;
        // Example: with no dimension, getPrice(1) = 10.0 and selectedQuantity 2 give 20.0. One
        // picked component that has a 3.5 price for currency 1 and a getSelectedNotFreeCount of 2
        // adds 7.0, so the total is 27.0.
        for (Component component : pickedComponents) {
            // Only the first price with the requested currencyId counts. A component with no such
            // price adds 0.0 instead of failing, and the price's isFree flag is not checked here.
            Price price = component
                    .getPrices()
                    .stream()
                    .filter(it -> it.getCurrencyId() == currency)
                    .findFirst()
                    .orElse(null);
            double value = price == null ? 0.0 : price.getValue();
            componentsPrice += component.getSelectedNotFreeCount() * value;
        }
        return productPrice + componentsPrice;
    }

    public static final class ProductCreator implements Parcelable.Creator<Product> {

        @Override
        public Product createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The catalog part (prices, dimensions, discount) comes first, as writeToParcel puts it.
            com.ralvevex.barbershop.product.model.Product base = (com.ralvevex.barbershop.product.model.Product)
                    com.ralvevex.barbershop.product.model.Product.CREATOR.createFromParcel(in);
            // Each list is read as a count followed by that many items, counting down to zero; a
            // negative count makes the ArrayList constructor throw IllegalArgumentException.
            int additionProductsSize = in.readInt();
            List<AdditionalProduct> additionalProducts = new ArrayList<>(additionProductsSize);
            while (additionProductsSize != 0) {
                // Additional products are read through readParcelable with this class's loader to
                // match writeParcelable, which stores each item's class name before its data. The
                // other element types are read directly with their CREATORs.
                additionalProducts.add(in.readParcelable(Product.class.getClassLoader()));
                additionProductsSize--;
            }
            String barcode = in.readString();
            int componentsSize = in.readInt();
            List<Component> components = new ArrayList<>(componentsSize);
            while (componentsSize != 0) {
                components.add((Component) Component.CREATOR.createFromParcel(in));
                componentsSize--;
            }
            List<Description> descriptions = null;
            // A 0 flag means descriptions was null when written, so null and an empty list come
            // back as different values.
            if (in.readInt() != 0) {
                int descriptionsSize = in.readInt();
                descriptions = new ArrayList<>(descriptionsSize);
                while (descriptionsSize != 0) {
                    descriptions.add((Description) Description.CREATOR.createFromParcel(in));
                    descriptionsSize--;
                }
            }
            int filesSize = in.readInt();
            List<GeekFile> files = new ArrayList<>(filesSize);
            while (filesSize != 0) {
                files.add(GeekFile.CREATOR.createFromParcel(in));
                filesSize--;
            }
            int id = in.readInt();
            boolean isAnyComponent = in.readInt() != 0;
            boolean isWished = in.readInt() != 0;
            String name = in.readString();
            int numberOfFreeComponents = in.readInt();
            int productsForSetSize = in.readInt();
            List<AdditionalProduct> productsForSet = new ArrayList<>(productsForSetSize);
            while (productsForSetSize != 0) {
                productsForSet.add(in.readParcelable(Product.class.getClassLoader()));
                productsForSetSize--;
            }
            int quantity = in.readInt();
            String categoryName = in.readString();
            boolean isDeleted = in.readInt() != 0;
            int selectedQuantity = in.readInt();
            int pickedComponentsSize = in.readInt();
            List<Component> pickedComponents = new ArrayList<>(pickedComponentsSize);
            while (pickedComponentsSize != 0) {
                pickedComponents.add((Component) Component.CREATOR.createFromParcel(in));
                pickedComponentsSize--;
            }
            // The raw ArrayList casts hold because every list above was built as an ArrayList. The
            // constructor's null checks pass as long as name and categoryName were non-null when
            // written.
            Product product = new Product((ArrayList) additionalProducts, barcode, (ArrayList) components,
                    (ArrayList) descriptions, (ArrayList) files, id, isAnyComponent, isWished,
                    name, numberOfFreeComponents, (ArrayList) productsForSet, quantity,
                    categoryName, isDeleted, selectedQuantity, (ArrayList) pickedComponents);
            // The base part read first is handed to the new product only after construction,
            // through setCatalogPart.
            product.setCatalogPart(base);
            return product;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The base class's part must be written first, because ProductCreator reads it before any
        // field of this class; every later write must stay in the same order as the reads there.
        super.writeToParcel(parcel, i);
        parcel.writeInt(additionalProducts.size());
        for (AdditionalProduct additionalProduct : additionalProducts) {
            // These items are written with writeParcelable, so each one's class name goes with it.
            // The components, descriptions and files below are written without a class name and
            // read back with a fixed CREATOR.
            parcel.writeParcelable(additionalProduct, i);
        }
        parcel.writeString(barcode);
        parcel.writeInt(components.size());
        for (Component component : components) {
            component.writeToParcel(parcel, 0);
        }
        if (descriptions != null) {
            // The 1 or 0 presence flag written before the count lets a null descriptions list be
            // told apart from an empty one.
            parcel.writeInt(1);
            parcel.writeInt(descriptions.size());
            for (Description description : descriptions) {
                description.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(files.size());
        for (GeekFile mediaFile : files) {
            mediaFile.writeToParcel(parcel, 0);
        }
        parcel.writeInt(id);
        parcel.writeInt(isAnyComponent ? 1 : 0);
        parcel.writeInt(isWished ? 1 : 0);
        parcel.writeString(name);
        parcel.writeInt(numberOfFreeComponents);
        parcel.writeInt(productsForSet.size());
        for (AdditionalProduct additionalProduct : productsForSet) {
            parcel.writeParcelable(additionalProduct, i);
        }
        parcel.writeInt(quantity);
        parcel.writeString(categoryName);
        parcel.writeInt(isDeleted ? 1 : 0);
        parcel.writeInt(selectedQuantity);
        parcel.writeInt(pickedComponents.size());
        for (Component component : pickedComponents) {
            component.writeToParcel(parcel, 0);
        }
    }

    /**
     * Android looks up CREATOR on the parcelled object's class. This field hides the base class's
     * CREATOR, so cart products come back as this type with their cart fields.
     */
    public static final Parcelable.Creator CREATOR = new ProductCreator();
}
