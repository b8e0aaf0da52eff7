/*
 * Describes a user entry in a conversation list, filled by Gson from the JSON keys id, firstName,
 * lastName, memberType and imageName. It declares no constructor and no setters, so its fields are
 * set only by reflection such as Gson's. Otherwise they keep their defaults.
 */
package com.ralvevex.barbershop.chat.model.newuser;

import com.ralvevex.barbershop.chat.model2.BaseConversationModel;

import com.google.gson.annotations.SerializedName;

public final class NewUserConversationModel extends BaseConversationModel {

	@SerializedName("id") private int userId;
	@SerializedName("firstName") private String firstName;
	@SerializedName("lastName") private String lastName;
	/**
	 * Has no getter; toString, equals and hashCode are the only code here that reads it.
	 */
	@SerializedName("memberType") private int memberType;
	@SerializedName("imageName") private String imageName;

	public int getId() {
		return userId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getImageName() {
		return imageName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Fixed at 1, unlike the viewType field of ChatConversationModel, which defaults to 0, so the
	 * two entry kinds can be told apart by view type.
	 */
	@Override
	public int getViewType() {
		return 1;
	}

	@Override
	public String toString() {
		return "NewUserConversationModel(firstName=" + firstName + ", id=" + userId + ", imageName=" + imageName +
				", lastName=" + lastName + ", memberType=" + memberType + ")";
	}

	@Override
	public int hashCode() {
		int result = firstName != null ? firstName.hashCode() : 0;
		result = 31 * result + userId;
		result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
		result = 31 * result + memberType;
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof NewUserConversationModel)) {
			return false;
		}

		NewUserConversationModel that = (NewUserConversationModel) o;

		// All five fields take part here, matching hashCode. A null string is equal only to null.
		return (firstName != null ? firstName.equals(that.firstName) : that.firstName == null)
				&& userId == that.userId
				&& (imageName != null ? imageName.equals(that.imageName) : that.imageName == null)
				&& (lastName != null ? lastName.equals(that.lastName) : that.lastName == null)
				&& memberType == that.memberType;
	}
}
