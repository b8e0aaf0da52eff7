/*
 * Helpers over a cart Product, and a WishModel, that read its files and descriptions, manage its
 * picked components, merge refreshed prices, and compute stock and free-component counts. Most of
 * them only read the product. removePickedSubProduct, fillPickedSubProducts,
 * setupComponentFreeStatus and updatePrices change it in place. fillPickedSubProducts rebuilds the
 * picked list from the components whose selected count is above zero, and removePickedSubProduct
 * takes one entry out by product id. availableFreeComponents combines two private helpers: the
 * free allowance minus the free units already selected, counted only when some component has a
 * free price.
 */
package com.ralvevex.barbershop.cart.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.component.ComponentExtensionsKt;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.cart.dimension.DimensionExtensionsKt;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.shop.file.GeekFileKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CartExtensionsKt {

    /**
     * Returns the first attached file, or null when the file list is empty. A null receiver throws
     * through the parameter check.
     */
    public static final GeekFile firstFile(Product $this$firstFile) {
        Intrinsics.checkNotNullParameter($this$firstFile, "$this$firstFile");
        return CollectionsKt.firstOrNull($this$firstFile.getFiles());
    }

    /**
     * Picture name taken from the product's files; the private overload below holds the selection
     * rule.
     */
    public static final String productPicture(Product $this$productPicture) {
        Intrinsics.checkNotNullParameter($this$productPicture, "$this$productPicture");
        return productPicture($this$productPicture.getFiles());
    }

    /** A wished product's picture, by the same rule as a product's. */
    public static final String productPicture(WishModel wish) {
        return productPicture(wish.getFiles());
    }

    /**
     * Returns the image name of the first file whose attachment type is IMAGE, YOUTUBE, YOUKU or
     * VIDEO, scanning in list order. Files of other types are skipped. An empty list, or a list
     * with no match, yields null. Example: files typed [other, VIDEO, IMAGE] give the VIDEO file's
     * image name.
     */
    private static String productPicture(List<GeekFile> files) {
        Iterator<GeekFile> iterator = files.iterator();
        Object obj = null;
        while (iterator.hasNext()) {
            GeekFile file = iterator.next();
            if ((GeekFileKt.typeOfAttachment(file) == AttachmentType.IMAGE || GeekFileKt.typeOfAttachment(file) == AttachmentType.YOUTUBE || GeekFileKt.typeOfAttachment(file) == AttachmentType.YOUKU || GeekFileKt.typeOfAttachment(file) == AttachmentType.VIDEO)) {
                obj = file;
                // Stopping at the first hit means an earlier video or video-link file wins over a
                // later image.
                break;
            }
        }
        if (obj != null) {
            return ((GeekFile)obj).getImageName();
        }
        return null;
    }

    /**
     * Only the first description is used: its title, a blank line, then its text. A null or empty
     * description list gives null. Example: title "Care" and text "Daily" give "Care\n\nDaily". A
     * null title or text is joined as the word null by string concatenation.
     */
    public static final String simpleDescription(Product $this$simpleDescription) {
        Intrinsics.checkNotNullParameter($this$simpleDescription, "$this$simpleDescription");
        List<Description> descriptions = $this$simpleDescription.getDescriptions();
        if (descriptions != null) {
            Description firstDescription = CollectionsKt.firstOrNull(descriptions);
            if (firstDescription != null) {
                return firstDescription.getTitle() + "\n\n" + firstDescription.getText();
            }
        }
        return null;
    }

    /**
     * Joins every description as title, newline, text, with one blank line between entries. A null
     * or empty list gives null. Example: entries (A, a) and (B, b) build "A\na\n\nB\nb\n\n", and
     * the final trim leaves "A\na\n\nB\nb".
     */
    public static final String listFormattedDescription(Product $this$listFormattedDescription) {
        Intrinsics.checkNotNullParameter($this$listFormattedDescription, "$this$listFormattedDescription");
        Collection collection = $this$listFormattedDescription.getDescriptions();
        // This emptiness check means at least one entry is appended, so the builder holds at least
        // two characters and cutting two below cannot go negative.
        if (collection != null && !collection.isEmpty()) {
            StringBuilder descriptionText = new StringBuilder();
            List descriptions = $this$listFormattedDescription.getDescriptions();
            if (descriptions != null && !((Collection)descriptions).isEmpty()) {
                Iterator iterator = descriptions.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    Description it = (Description)element;
                    descriptionText.append(it.getTitle());
                    descriptionText.append("\n");
                    descriptionText.append(it.getText());
                    descriptionText.append("\n");
                    descriptionText.append("\n");
                }
            }
            // drop the trailing blank line
            descriptionText.setLength(descriptionText.length() - 2);
            return descriptionText.toString();
        }
        return null;
    }

    /**
     * Removes the first picked component whose product id equals the given component's id.
     * Matching is by id, so a different instance with the same id still finds the entry. When
     * nothing matches, the list is unchanged.
     */
    public static final void removePickedSubProduct(Product $this$removePickedSubProduct, Component subProductModel) {
        Intrinsics.checkNotNullParameter($this$removePickedSubProduct, "$this$removePickedSubProduct");
        Intrinsics.checkNotNullParameter(subProductModel, "subProductModel");
        Iterator<Component> iterator = $this$removePickedSubProduct.getPickedComponents().iterator();

        Object element;
        // Linear search: element ends up as the first match, or null once the iterator runs out.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
            Component it = (Component)element;
            if (subProductModel.getProductId() == it.getProductId()) {
                break;
            }
        } while (true);
        final Component subProduct = (Component)element;
        if (subProduct != null) {
            $this$removePickedSubProduct.getPickedComponents().remove(subProduct);
        }
    }

    /**
     * For every component, passes each price's isFree result to that price's setFreeStatus.
     */
    public static final void setupComponentFreeStatus(Product $this$setupComponentFreeStatus) {
        Intrinsics.checkNotNullParameter($this$setupComponentFreeStatus, "$this$setupComponentFreeStatus");
        Iterator<Component> iterator = $this$setupComponentFreeStatus.getComponents().iterator();
        while (iterator.hasNext()) {
            Iterable<Price> prices = iterator.next().getPrices();
            Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prices, 10));
            for (Price price : prices) {
                boolean isFree = price.isFree();
                price.setFreeStatus(isFree);
                results.add(Unit.INSTANCE);
            }
        }
    }

    /**
     * Copies the discount flag, the discount percent and the prices from newModel into this
     * product. It then refreshes the selected dimension from the newModel dimension with the same
     * id. The price list is replaced by a new list built by calling copyWithDefaults on each of
     * newModel's prices.
     */
    public static final void updatePrices(Product $this$updatePrices, Product newModel) {
        Intrinsics.checkNotNullParameter($this$updatePrices, "$this$updatePrices");
        Intrinsics.checkNotNullParameter(newModel, "newModel");
        $this$updatePrices.setDiscountEnabled(newModel.isDiscountApplied());
        $this$updatePrices.setDiscount(newModel.getDiscountPercent());
        Iterable<Price> prices = newModel.getPrices();
        ArrayList<Price> copiedPrices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prices, 10));
        Iterator<Price> priceIterator = prices.iterator();
        while (priceIterator.hasNext()) {
            Price it = priceIterator.next();
            Price price = Price.copyWithDefaults(it, 0.0, 0, false, false, 15, null);
            copiedPrices.add(price);
        }
        $this$updatePrices.setPrices(copiedPrices);
        Dimension dimension = $this$updatePrices.getSelectedDimension();
        // When there is no selected dimension, when newModel has no dimensions, or when no id
        // matches, only the product-level fields change.
        if (dimension != null) {
            Iterable<Dimension> dimensions = newModel.getDimensions();
            if (dimensions != null) {
                Iterator<Dimension> dimensionIterator = dimensions.iterator();
                Dimension found = null;
                while (dimensionIterator.hasNext()) {
                    Dimension it = dimensionIterator.next();
                    if (dimension.getId() == it.getId()) {
                        found = it;
                        break;
                    }
                }
                Dimension updatedDimension = found;
                if (updatedDimension != null) {
                    DimensionExtensionsKt.updatePrices(dimension, updatedDimension);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Sums getSelectedFreeCount over all components, giving how many free units are already
     * chosen. An empty component list gives 0.
     */
    private static final int countPickedComponents(Product $this$countPickedComponents) {
        Iterator<Component> iterator = $this$countPickedComponents.getComponents().iterator();
        int sum = 0;
        while (iterator.hasNext()) {
            Component it = iterator.next();
            sum += it.getSelectedFreeCount();
        }
        return sum;
    }

    // true when any component has at least one free price
    private static final boolean hasFreeComponents(Product $this$hasFreeComponents) {
        ArrayList<Component> components = $this$hasFreeComponents.getComponents();
        if (!components.isEmpty()) {
            Iterator<Component> iterator = components.iterator();
            while (iterator.hasNext()) {
                Component it = iterator.next();
                ArrayList<Price> prices = it.getPrices();
                if (!prices.isEmpty()) {
                    Iterator<Price> priceIterator = prices.iterator();
                    while (priceIterator.hasNext()) {
                        Price price = priceIterator.next();
                        if (price.isFree()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Remaining free picks: the allowance minus the free units already selected, floored at 0. It
     * is also 0 when no component has a free price. Example: allowance 3, one free unit selected
     * and a free price present gives 2; allowance 2 with two selected gives 0.
     */
    public static final int availableFreeComponents(Product $this$availableFreeComponents) {
        Intrinsics.checkNotNullParameter($this$availableFreeComponents, "$this$availableFreeComponents");
        int numberOfFree = $this$availableFreeComponents.getNumberOfFreeComponents() - countPickedComponents($this$availableFreeComponents);
        if (numberOfFree <= 0 || !hasFreeComponents($this$availableFreeComponents)) {
            return 0;
        }
        return numberOfFree;
    }

    /**
     * Stock of the selected dimension when one is chosen, otherwise the product-level quantity.
     */
    public static final int availableQuantity(Product $this$availableQuantity) {
        Intrinsics.checkNotNullParameter($this$availableQuantity, "$this$availableQuantity");
        Dimension dimension = $this$availableQuantity.getSelectedDimension();
        return dimension != null ? dimension.getQuantityValue() : $this$availableQuantity.getQuantity();
    }

    /**
     * First dimension, in list order, that DimensionExtensionsKt.isOutOfStock reports as in stock.
     * Returns null when the dimensions are null or empty, or when every one is out of stock.
     */
    public static final Dimension firstAvailableDimension(Product $this$firstAvailableDimension) {
        Intrinsics.checkNotNullParameter($this$firstAvailableDimension, "$this$firstAvailableDimension");
        Iterable<Dimension> dimensions = $this$firstAvailableDimension.getDimensions();
        if (dimensions != null) {
            Iterator<Dimension> iterator = dimensions.iterator();
            while (iterator.hasNext()) {
                Dimension it = iterator.next();
                if (!DimensionExtensionsKt.isOutOfStock(it)) {
                    return it;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * With dimensions, the product is out of stock when the summed stock minus cart quantity over
     * all dimensions is 0 or less. Without dimensions, it is out of stock once the selected
     * quantity reaches the product quantity. Example: dimensions (5 in stock, 5 in cart) and (2,
     * 0) sum to 2, so the product is not out of stock.
     */
    public static final boolean isOutOfStock(Product $this$isOutOfStock) {
        Intrinsics.checkNotNullParameter($this$isOutOfStock, "$this$isOutOfStock");
        if ($this$isOutOfStock.isAnyDimension()) {
            int sum = 0;
            Iterable<Dimension> dimensions = $this$isOutOfStock.getDimensions();
            // A null dimension list leaves the sum at 0, so such a product counts as out of stock.
            if (dimensions != null) {
                Iterator<Dimension> iterator = dimensions.iterator();
                while (iterator.hasNext()) {
                    Dimension it = iterator.next();
                    // Negative differences are added as they are, not clamped, so a surplus in one
                    // dimension offsets an overfilled one.
                    int result = it.getQuantityValue() - it.getQuantityInCartValue();
                    sum += result;
                }
            }
            if (sum <= 0) {
                return true;
            }
        } else if ($this$isOutOfStock.getSelectedQuantity() >= $this$isOutOfStock.getQuantity()) {
            return true;
        }
        return false;
    }

    public static final void fillPickedSubProducts(Product $this$fillPickedSubProducts) {
        Intrinsics.checkNotNullParameter($this$fillPickedSubProducts, "$this$fillPickedSubProducts");
        // Clearing first means a repeated call rebuilds the same list instead of adding
        // duplicates.
        $this$fillPickedSubProducts.getPickedComponents().clear();

        ArrayList<Component> selectedComponents = new ArrayList<>();
        Iterator<Component> iterator = $this$fillPickedSubProducts.getComponents().iterator();
        while (iterator.hasNext()) {
            Component it = iterator.next();
            // Only components whose selectedCount is above zero are kept, in component order.
            if (ComponentExtensionsKt.selectedCount(it) > 0) {
                selectedComponents.add(it);
            }
        }
        for (Component component : selectedComponents) {
            $this$fillPickedSubProducts.getPickedComponents().add(component);
        }
    }
}
