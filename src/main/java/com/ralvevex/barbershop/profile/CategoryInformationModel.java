/*
 * Pairs a fixed category type with a mutable selected value that starts at 0.
 */
package com.ralvevex.barbershop.profile;

public final class CategoryInformationModel {

    private final int categoryType;
    private int selectedValue;

    public CategoryInformationModel(int categoryType) {
        this.categoryType = categoryType;
    }

    public final int getCategoryType() {
        return categoryType;
    }

    public final void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final int getSelectedValue() {
        return this.selectedValue;
    }

    /**
     * Equality looks only at categoryType, so two models with different selected values are still
     * equal. hashCode follows the same rule, so changing selectedValue never changes an instance's
     * hash.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CategoryInformationModel) {
                CategoryInformationModel that = (CategoryInformationModel)other;
                if (this.categoryType == that.categoryType) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return Integer.hashCode(this.categoryType);
    }

    /**
     * Leaves out selectedValue, so two models with different selections print the same.
     */
    public String toString() {
        return "CategoryInformationModel(categoryType=" + this.categoryType + ")";
    }
}
