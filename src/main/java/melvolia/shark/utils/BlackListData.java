/*
 * A plain holder of one entry's name, contact and type, with one getter and setter each; every
 * field starts null.
 */
package melvolia.shark.utils;

/**
 * One tblBlackList row.
 */
public class BlackListData {
	String name, contact, type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
